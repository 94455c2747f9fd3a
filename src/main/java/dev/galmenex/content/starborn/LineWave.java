package dev.galmenex.content.starborn;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.util.function.Predicate;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * A directed wave swept across the ground from {@code origin}: a band
 * {@code length} blocks long along {@code (dirX,dirZ)} and {@code halfWidth}
 * each side of it, advancing {@code speed} blocks per tick. Every entity the
 * band touches is passed to the supplied {@link Shockwave.Hit} once.
 */
public final class LineWave implements GroundWave {
    private final ServerLevel level;
    private final Vec3 origin;
    private final double dirX, dirZ;
    private final double groundY;
    private final float length;
    private final float speed;
    private final float halfWidth;
    private final Predicate<LivingEntity> victims;
    private final Shockwave.Hit hit;
    private final ParticleOptions front;
    private final ParticleOptions trail;

    /**
     * Entity ids already hit by this wave. The set is never cleared, so an entity is struck at
     * most once over the wave's whole run.
     */
    private final IntSet struck = new IntOpenHashSet();
    private float travelled;

    /**
     * @param hit applied once per entity caught in the band; {@code nx,nz} is the
     *            wave direction.
     * @param front particle along the wave front; {@code trail} behind it (nullable).
     */
    public LineWave(ServerLevel level, Vec3 origin, double dirX, double dirZ, double groundY,
                    float length, float speed, float halfWidth,
                    Predicate<LivingEntity> victims, Shockwave.Hit hit,
                    ParticleOptions front, ParticleOptions trail) {
        this.level = level; this.origin = origin; this.dirX = dirX; this.dirZ = dirZ;
        this.groundY = groundY; this.length = length; this.speed = speed; this.halfWidth = halfWidth;
        this.victims = victims; this.hit = hit; this.front = front; this.trail = trail;
    }

    @Override
    public boolean tick() {
        float prev = travelled;
        // Clamped so the front stops at exactly length, which can shorten the last step. With
        // length 10 and speed 4 the front is at 4, 8 and then 10, over three ticks.
        travelled = Math.min(length, travelled + speed);

        // Perpendicular axis.
        double px = -dirZ, pz = dirX;
        // The direction is not normalized here. Distances are in blocks only when (dirX,dirZ) is a
        // unit vector.
        double fx = origin.f_82479_ + dirX * travelled, fz = origin.f_82481_ + dirZ * travelled;

        // Draw the front as a band, plus a sparse trail behind it.
        int across = Math.max(3, (int) ((halfWidth * 2.0) / 0.8));
        // At least 3 gaps, otherwise about one per 0.8 blocks of width. A halfWidth of 2 gives
        // (int)(4/0.8) = 5 gaps, so 6 particles across the front.
        for (int i = 0; i <= across; i++) {
            double o = -halfWidth + (2.0 * halfWidth) * i / across;
            level.m_8767_(front, fx + px * o, groundY + 0.15 + level.f_46441_.m_188500_() * 0.6,
                    fz + pz * o, 1, 0.05, 0.1, 0.05, 0.01);
        }
        if (trail != null) {
            for (int i = 0; i < 3; i++) {
                double o = (level.f_46441_.m_188500_() * 2 - 1) * halfWidth;
                // Samples the stretch swept this tick, prev to prev+speed. On the clamped final
                // tick this can reach past the front.
                double t = prev + level.f_46441_.m_188500_() * speed;
                level.m_8767_(trail, origin.f_82479_ + dirX * t + px * o, groundY + 0.1,
                        origin.f_82481_ + dirZ * t + pz * o, 1, 0.1, 0.05, 0.1, 0.0);
            }
        }

        // Strike: entities inside the band's rectangle, once each.
        double margin = halfWidth + 1.0;
        // A coarse prefilter that covers this tick's swept segment. It is padded by halfWidth+1 on
        // both horizontal axes, so diagonal directions stay inside it. The exact band test
        // follows.
        AABB box = new AABB(
                Math.min(origin.f_82479_ + dirX * prev, fx) - margin, groundY - 1.0, Math.min(origin.f_82481_ + dirZ * prev, fz) - margin,
                Math.max(origin.f_82479_ + dirX * prev, fx) + margin, groundY + 2.6, Math.max(origin.f_82481_ + dirZ * prev, fz) + margin);
        for (LivingEntity e : level.m_6443_(LivingEntity.class, box, victims)) {
            if (struck.contains(e.m_19879_())) continue;
            double rx = e.m_20185_() - origin.f_82479_, rz = e.m_20189_() - origin.f_82481_;
            double along = rx * dirX + rz * dirZ;
            double side = Math.abs(rx * px + rz * pz);
            double reach = e.m_20205_() * 0.5;
            // 0.6 blocks of slack plus half the entity's width at each end lets an entity
            // straddling the segment's edges count.
            if (along < prev - 0.6 - reach || along > travelled + 0.6 + reach) continue;
            if (side > halfWidth + reach) continue;
            // Entities more than 0.9 above the ground are skipped but not recorded. A later tick
            // can still hit them if they land inside the band.
            if (e.m_20186_() - groundY > 0.9) continue;
            struck.add(e.m_19879_());
            hit.apply(e, dirX, dirZ);
        }

        // The tick that reaches length still draws and strikes before reporting completion.
        return travelled >= length;
    }
}
