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
 * A ring that expands across the ground on the server tick. It advances, draws
 * itself and reports who it struck; what a strike does is the {@link Hit}'s
 * concern.
 *
 * <p>A wave strikes each entity once, as it passes beneath, and remembers them.
 */
public final class Shockwave implements GroundWave {
    private final ServerLevel level;
    private final Vec3 centre;
    private final double groundY;
    private final float maxRadius;
    private final float speed;
    private final float thickness;
    private final Predicate<LivingEntity> victims;
    private final Hit hit;
    private final ParticleOptions ringParticle;
    private final ParticleOptions fillParticle;

    /**
     * Ids of entities already struck. The set is never cleared, so each entity is hit at most once
     * per wave.
     */
    private final IntSet struck = new IntOpenHashSet();
    private float radius;

    public Shockwave(ServerLevel level, Vec3 centre, double groundY, float maxRadius, float speed, float thickness,
                     Predicate<LivingEntity> victims, Hit hit, ParticleOptions ringParticle, ParticleOptions fillParticle) {
        this.level = level;
        this.centre = centre;
        this.groundY = groundY;
        this.maxRadius = maxRadius;
        this.speed = speed;
        this.thickness = thickness;
        this.victims = victims;
        this.hit = hit;
        this.ringParticle = ringParticle;
        this.fillParticle = fillParticle;
        // Starts at 0.6, so the first tick's ring sits at 0.6 + speed.
        this.radius = 0.6F;
    }

    /** Advance one tick, draw, and strike. Returns {@code true} once it has run its course. */
    @Override
    public boolean tick() {
        radius += speed;
        double y = groundY + 0.15;
        // About four particles per block of radius, clamped to between 8 and 30. A radius of 5
        // gives 20 points.
        int points = Math.min(30, Math.max(8, (int) (radius * 4)));
        // A random starting angle each tick, so successive rings don't place particles at the same
        // spots.
        double phase = level.f_46441_.m_188500_() * Math.PI * 2;
        for (int i = 0; i < points; i++) {
            double a = phase + i * (Math.PI * 2 / points);
            level.m_8767_(ringParticle, centre.f_82479_ + Math.cos(a) * radius, y, centre.f_82481_ + Math.sin(a) * radius, 1, 0.05, 0.05, 0.05, 0.02);
            // Every other ring point adds a fill particle at 70% of the radius.
            if (fillParticle != null && (i & 1) == 0) {
                double fillRadius = radius * 0.7;
                level.m_8767_(fillParticle, centre.f_82479_ + Math.cos(a) * fillRadius, y, centre.f_82481_ + Math.sin(a) * fillRadius, 1, 0.1, 0.02, 0.1, 0.01);
            }
        }

        // A square prefilter padded 1.5 beyond the radius. The exact distance test below decides
        // the hit.
        AABB box = new AABB(centre.f_82479_ - radius - 1.5, groundY - 1, centre.f_82481_ - radius - 1.5,
                centre.f_82479_ + radius + 1.5, groundY + 2.6, centre.f_82481_ + radius + 1.5);
        for (LivingEntity e : level.m_6443_(LivingEntity.class, box, victims)) {
            if (struck.contains(e.m_19879_())) {
                continue;
            }
            double dx = e.m_20185_() - centre.f_82479_;
            double dz = e.m_20189_() - centre.f_82481_;
            double d = Math.sqrt(dx * dx + dz * dz);
            // Hits when the horizontal distance lies within thickness plus half the entity's width
            // of the ring. With radius 4, thickness 0.5 and width 0.6, that is 3.2 ≤ d ≤ 4.8.
            // Entities more than 0.9 above the ground are left unrecorded and can be caught on a
            // later tick.
            if (Math.abs(d - radius) <= thickness + e.m_20205_() * 0.5 && (e.m_20186_() - groundY) <= 0.9) {
                struck.add(e.m_19879_());
                // Push radially outward from the centre.
                double inv = d < 1e-4 ? 0 : 1.0 / d;
                hit.apply(e, dx * inv, dz * inv);
            }
        }
        // The radius is not clamped, so the last ring can land up to one speed step beyond
        // maxRadius.
        return radius >= maxRadius;
    }

    /** Current ring radius. */
    public float radius() {
        return radius;
    }

    /**
     * Applied once to each entity a wave strikes; {@code (nx,nz)} is the
     * horizontal push direction.
     */
    @FunctionalInterface
    public interface Hit {
        /**
         * From Shockwave, (nx,nz) is a unit vector or (0,0). From LineWave, it is dirX and dirZ
         * exactly as they were passed.
         */
        void apply(LivingEntity victim, double nx, double nz);
    }
}
