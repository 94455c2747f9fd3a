// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity.ai.goal.target;

import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Every ten ticks or so, targets the nearest valid entity of a class within follow range. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> f_26048_;
    @Nullable private final Predicate<LivingEntity> selector;
    @Nullable protected LivingEntity f_26050_;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, mustSee, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, @Nullable Predicate<LivingEntity> selector) {
        super(mob, mustSee);
        this.f_26048_ = targetType;
        this.selector = selector;
    }

    @Override
    public boolean m_8036_() {
        // The chance stays one in ten here; the public class draws from a tick-delay-reduced
        // interval instead.
        if (f_26135_.m_217043_().m_188503_(10) != 0) return false;
        f_26050_ = null;
        double range = m_7623_();
        double best = range * range;
        for (T e : f_26135_.m_9236_().m_6443_(f_26048_, f_26135_.m_20191_().m_82377_(range, 4.0, range), x -> true)) {
            if (!canAttack(e) || (selector != null && !selector.test(e))) continue;
            if (f_26136_ && !f_26135_.m_142582_(e)) continue;
            double d = f_26135_.m_20280_(e);
            if (d < best) { best = d; f_26050_ = e; }
        }
        return f_26050_ != null;
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(f_26050_);
        super.m_8056_();
    }
}
