/*
 * Defines a mob that circles a bound ArchonEntity at a fixed horizontal radius with a vertical
 * bob. It removes itself once its owner cannot be found, the owner fails m_6084_(), or its life
 * counter runs out. bind sets the owner UUID and starting angle; until it is called, owner is
 * null, and the first qualifying m_8119_ call removes the star. Owner, angle and remaining life
 * are written to and read back from the entity tag, so the orbit state carries across saving.
 */
package dev.galmenex.content.boss;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * A star that orbits its bound Archon until the boss is gone or its lifetime
 * runs out.
 */
public class AnchorStar extends Mob {

    /**
     * Horizontal distance from the boss: at angle 0 the star sits at the boss's x plus 4.6 and at
     * the boss's z.
     */
    private static final double ORBIT_RADIUS = 4.6;
    /**
     * 30 × 50 = 1500, counted down once per m_8119_ call that finds a live owner.
     */
    private static final int LIFETIME = 30 * 50;

    private UUID owner;
    /**
     * In radians. At +0.065 per call, a full circle takes 2π / 0.065 ≈ 97 calls.
     */
    private double angle;
    private int life = LIFETIME;

    public AnchorStar(EntityType<? extends AnchorStar> type, Level level) {
        super(type, level);
        m_20242_(true);
        f_19794_ = true; // orbit freely through blocks
        m_21557_(true);
        f_21364_ = 0;
        m_21530_();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 18.0)
                .m_22268_(Attributes.f_22278_, 1.0)
                .m_22268_(Attributes.f_22277_, 8.0);
    }

    /**
     * Keeps the boss's UUID instead of the entity, which is what lets the binding be saved. The
     * boss is looked up again on every call.
     */
    public void bind(ArchonEntity boss, double startAngle) {
        this.owner = boss.m_20148_();
        this.angle = startAngle;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Nothing below runs when f_46443_ is true, so removal, the countdown and the movement all
        // happen only on the other side.
        if (m_9236_().f_46443_) {
            return;
        }

        // A null owner, or a level that is not a ServerLevel, yields null, and the star removes
        // itself.
        Entity e = owner == null ? null : (m_9236_() instanceof ServerLevel sl ? sl.m_8791_(owner) : null);
        ArchonEntity boss = e instanceof ArchonEntity a ? a : null;
        // --life is evaluated only when the boss is present and live. A fresh star therefore moves
        // 1499 times and is removed on call 1500, when life reaches 0.
        if (boss == null || !boss.m_6084_() || --life <= 0) {
            m_146870_();
            return;
        }

        angle += 0.065;
        // Gives an offset between −1.1 and 1.1 around half of boss.m_20206_() above
        // boss.m_20186_(). Adding angle to the phase puts stars at different angles out of step
        // with each other.
        double bob = Math.sin(f_19797_ * 0.11 + angle) * 1.1;
        m_6034_(boss.m_20185_() + Math.cos(angle) * ORBIT_RADIUS,
                boss.m_20186_() + boss.m_20206_() * 0.5 + bob,
                boss.m_20189_() + Math.sin(angle) * ORBIT_RADIUS);
    }

    /**
     * The three listed types return false without reaching Mob's handling; every other source is
     * passed to super.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // A few environmental damage types never hurt the anchor.
        if (!source.m_276093_(DamageTypes.f_268671_) && !source.m_276093_(DamageTypes.f_268612_)
                && !source.m_276093_(DamageTypes.f_268722_)) {
            return super.m_6469_(source, amount);
        }
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public void m_5997_(double x, double y, double z) {}

    @Override
    public boolean m_7301_(MobEffectInstance effect) {
        return false;
    }

    @Override
    public boolean m_6785_(double distance) {
        return false;
    }

    @Override
    public boolean m_6060_() {
        return false;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Owner is written only once bind has set it, while Angle and Life are always written.
        if (owner != null) {
            tag.m_128362_("Owner", owner);
        }
        tag.m_128347_("Angle", angle);
        tag.m_128405_("Life", life);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A tag without Owner leaves owner null, so the star removes itself on its next qualifying
        // call. A missing Life restarts the full LIFETIME.
        owner = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
        angle = tag.m_128459_("Angle");
        life = tag.m_128441_("Life") ? tag.m_128451_("Life") : LIFETIME;
    }
}
