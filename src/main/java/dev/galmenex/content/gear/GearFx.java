package dev.galmenex.content.gear;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Shared particle shapes for the gear: rings, shockwaves, lines, bursts,
 * arcs and spirals.
 *
 * <p>Every helper here runs on a {@link ServerLevel}.
 */
public final class GearFx {

    private GearFx() {
    }

    /** Star-silver. */
    public static final DustParticleOptions STAR_DUST =
            new DustParticleOptions(new Vector3f(0.55F, 0.88F, 1.0F), 1.0F);
    /** Deep violet. */
    public static final DustParticleOptions UMBRA_DUST =
            new DustParticleOptions(new Vector3f(0.45F, 0.22F, 0.75F), 1.2F);
    /** Brass gold. */
    public static final DustParticleOptions GOLD_DUST =
            new DustParticleOptions(new Vector3f(1.0F, 0.8F, 0.3F), 1.0F);

    /**
     * A ring laid flat at {@code y}.
     *
     * <p>Count is taken literally: the caller chooses how many particles the
     * ring costs, whatever its radius.
     */
    public static void ring(ServerLevel level, ParticleOptions pop, Vec3 c,
                            double radius, int count, double y) {
        // A count of 0 draws nothing. The angle step is a full turn over count, so a count of 8
        // puts particles 45 degrees apart.
        for (int i = 0; i < count; i++) {
            double a = i * (Math.PI * 2.0) / count;
            // The height comes from y alone; the y of c is ignored.
            level.m_8767_(
                    pop, c.f_82479_ + Math.cos(a) * radius, y, c.f_82481_ + Math.sin(a) * radius, 1, 0, 0, 0, 0);
        }
    }

    /**
     * An expanding ring: each particle is sent outward around the circle with
     * the given speed and upward lift.
     */
    public static void shockwave(ServerLevel level, ParticleOptions pop, Vec3 c,
                                 int count, double speed, double lift) {
        // A count of 0 draws nothing. Every particle starts at one point 0.1 above c and spreads
        // only through its direction.
        for (int i = 0; i < count; i++) {
            double a = i * (Math.PI * 2.0) / count;
            // A count of 0 makes the offsets a direction and the last argument a speed.
            level.m_8767_(pop, c.f_82479_, c.f_82480_ + 0.1, c.f_82481_, 0,
                    Math.cos(a), lift, Math.sin(a), speed);
        }
    }

    /** Particles laid in a straight line, roughly {@code spacing} apart. */
    public static void line(ServerLevel level, ParticleOptions pop, Vec3 from, Vec3 to, double spacing) {
        double len = from.m_82554_(to);
        // At least one step, so a zero-length line still draws. Length 5 with spacing 2 gives n =
        // 3: four particles about 1.67 apart.
        int n = Math.max(1, (int) Math.ceil(len / spacing));
        // The loop runs to n inclusive, so both endpoints are drawn, n + 1 particles in all.
        for (int i = 0; i <= n; i++) {
            double t = (double) i / n;
            level.m_8767_(
                    pop,
                    from.f_82479_ + (to.f_82479_ - from.f_82479_) * t,
                    from.f_82480_ + (to.f_82480_ - from.f_82480_) * t,
                    from.f_82481_ + (to.f_82481_ - from.f_82481_) * t,
                    1,
                    0,
                    0,
                    0,
                    0);
        }
    }

    /** A quick cloud of particles from a point. */
    public static void burst(
            ServerLevel level, ParticleOptions pop, Vec3 c, int count, double spread, double speed) {
        level.m_8767_(pop, c.f_82479_, c.f_82480_, c.f_82481_, count, spread, spread, spread, speed);
    }

    /**
     * A lateral arc through {@code centre}, perpendicular to {@code fwd}, with
     * its ends bowed back along {@code fwd}.
     */
    public static void arc(
            ServerLevel level,
            ParticleOptions pop,
            Vec3 centre,
            Vec3 fwd,
            double halfWidth,
            int count,
            double bend) {
        // The side axis is perpendicular to both fwd and straight up. When fwd is near vertical
        // that result is near zero, so the x axis is used instead.
        Vec3 side = fwd.m_82537_(new Vec3(0, 1, 0));
        if (side.m_82556_() < 1.0e-6) {
            side = new Vec3(1, 0, 0);
        }
        side = side.m_82541_();
        for (int i = 0; i < count; i++) {
            // A single particle sits in the middle. Otherwise the first and last land exactly on
            // the two ends.
            double t = count == 1 ? 0.5 : (double) i / (count - 1);
            double u = t * 2.0 - 1.0; // -1..1
            // The pull back along fwd grows with u squared: none at the centre, bend times
            // halfWidth at each end. With halfWidth 2 and bend 0.5, the ends sit 1 back. fwd is
            // not normalised, so its length scales the bow.
            Vec3 p = centre.m_82549_(side.m_82490_(u * halfWidth)).m_82549_(fwd.m_82490_(-bend * u * u * halfWidth));
            level.m_8767_(pop, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0, 0, 0, 0);
        }
    }

    /** A spiral column rising from {@code base}. */
    public static void spiral(
            ServerLevel level,
            ParticleOptions pop,
            Vec3 base,
            double radius,
            double height,
            int count,
            double turns) {
        for (int i = 0; i < count; i++) {
            // t stops short of 1, so the last particle sits at (count - 1) / count of the height
            // and never reaches the top.
            double t = (double) i / count;
            double a = t * turns * Math.PI * 2.0;
            level.m_8767_(
                    pop,
                    base.f_82479_ + Math.cos(a) * radius,
                    base.f_82480_ + t * height,
                    base.f_82481_ + Math.sin(a) * radius,
                    1,
                    0,
                    0,
                    0,
                    0);
        }
    }

    /** A fleeting sparkle. */
    public static void glint(ServerLevel level, Vec3 c) {
        level.m_8767_(ParticleTypes.f_123810_, c.f_82479_, c.f_82480_, c.f_82481_, 2, 0.15, 0.15, 0.15, 0.01);
    }
}
