// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Ray tests for projectiles and aimed abilities. */
public class ProjectileUtil {
    /** getEntityHitResult(level, shooter, from, to, box, filter): the nearest entity in the box whose (slightly grown) hitbox the segment crosses. */
    @Nullable
    public static EntityHitResult m_37304_(Level level, Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
        double best = Double.MAX_VALUE;
        EntityHitResult result = null;
        for (Entity e : level.m_6249_(shooter, box, filter)) {
            AABB hitbox = e.m_20191_().m_82400_(0.3);
            Optional<Vec3> clip = hitbox.m_82371_(from, to);
            if (clip.isPresent()) {
                double d = from.m_82557_(clip.get());
                if (d < best) {
                    best = d;
                    result = new EntityHitResult(e, clip.get());
                }
            }
        }
        return result;
    }

    /** getHitResultOnMoveVector(projectile, filter): what the projectile hits moving by its velocity this tick. */
    public static HitResult m_278158_(Entity projectile, Predicate<Entity> filter) {
        Level level = projectile.m_9236_();
        Vec3 from = projectile.m_20182_();
        Vec3 to = from.m_82549_(projectile.m_20184_());
        HitResult hit = level.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        if (hit.m_6662_() != HitResult.Type.MISS) to = hit.m_82450_();
        AABB box = projectile.m_20191_();
        AABB swept = new AABB(Math.min(box.f_82288_, box.f_82288_ + to.f_82479_ - from.f_82479_),
                Math.min(box.f_82289_, box.f_82289_ + to.f_82480_ - from.f_82480_),
                Math.min(box.f_82290_, box.f_82290_ + to.f_82481_ - from.f_82481_),
                Math.max(box.f_82291_, box.f_82291_ + to.f_82479_ - from.f_82479_),
                Math.max(box.f_82292_, box.f_82292_ + to.f_82480_ - from.f_82480_),
                Math.max(box.f_82293_, box.f_82293_ + to.f_82481_ - from.f_82481_)).m_82400_(1.0);
        EntityHitResult entity = m_37304_(level, projectile, from, to, swept, filter);
        return entity != null ? entity : hit;
    }
}
