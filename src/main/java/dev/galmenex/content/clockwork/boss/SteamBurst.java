/*
 * Lays out ground circles that each show a DangerZone disc and later burst, damaging and lifting
 * non-clockwork creatures inside. start plans a first wave around the target, all bursting at
 * TELEGRAPH. From phase 1 on, tick adds a ring of five circles and a ring of seven around the boss
 * at that same tick, bursting later. add keeps lastBurst at the latest burst tick, which sets when
 * the end stage starts and when tick reports the attack finished. stop removes any disc still
 * shown and clears the list.
 */
package dev.galmenex.content.clockwork.boss;

import dev.galmenex.content.clockwork.ClockworkSounds;
import dev.galmenex.content.clockwork.DangerZone;
import dev.galmenex.content.entity.boss.BossAttack;
import dev.galmenex.registry.ModTags;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Steam burst.
 *
 * <p>Marks damage circles on the ground at and around the target that burst with hot
 * steam after the telegraph. From the second phase on, the Matron also lays out an inner
 * and an outer ring of later bursts around itself.
 */
public final class SteamBurst implements BossAttack<GearMatron> {

    /**
     * Timeline: the first wave bursts at tick 26, the inner ring at 26 + 24 = 50, the outer ring
     * at 26 + 36 = 62. The attack ends 12 ticks after the last burst, at 38 or up to 74 with
     * rings.
     */
    private static final int TELEGRAPH = 26, RING_DELAY_INNER = 24, RING_DELAY_OUTER = 36, RECOVER = 12;
    private static final double RADIUS = 2.3;
    private static final float DAMAGE = 6;

    private static final class Circle {
        final Vec3 centre;
        final double radius;
        // Attack tick from which the circle is shown.
        final int shownFrom;
        // Attack tick at which the circle bursts.
        final int bursts;
        /**
         * Set after the circle bursts so later ticks skip it. The circle stays in the list until
         * stop.
         */
        boolean done;
        /**
         * Created lazily on the first tick the circle is shown.
         */
        DangerZone zone;

        Circle(Vec3 centre, double radius, int shownFrom, int bursts) {
            this.centre = centre;
            this.radius = radius;
            this.shownFrom = shownFrom;
            this.bursts = bursts;
        }
    }

    private final List<Circle> circles = new ArrayList<>();
    /**
     * Latest burst tick of any planned circle. It drives the stage-2 tick, the end tick and the
     * back vents.
     */
    private int lastBurst;

    @Override
    public String id() {
        return "steam_burst";
    }

    @Override
    public int animationId() {
        return 2;
    }

    @Override
    public boolean canStart(GearMatron boss, LivingEntity target) {
        return boss.allows(id()) && boss.m_20270_(target) < 26.0F;
    }

    @Override
    public int weight(GearMatron boss) {
        return 12;
    }

    @Override
    public int cooldown() {
        return 110;
    }

    @Override
    public void start(GearMatron boss, LivingEntity target) {
        boss.consumed(id());
        circles.clear();
        boss.setStage(0);
        boss.m_21573_().m_26573_();
        planFirstWave(boss, target);
        GearMatron.trace(boss, "steam_burst start, circles=" + circles.size());
        // All first-wave circles burst at TELEGRAPH, so this assignment matches what add already
        // recorded.
        lastBurst = TELEGRAPH;
        boss.m_9236_().m_6263_(null, boss.m_20185_(), boss.m_20186_(), boss.m_20189_(),
                ClockworkSounds.STEAM.get(), SoundSource.HOSTILE, 1.4f, 0.7f);
        boss.m_9236_().m_6263_(null, boss.m_20185_(), boss.m_20186_(), boss.m_20189_(),
                ClockworkSounds.WINDUP.get(), SoundSource.HOSTILE, 1.2f, 0.6f);
    }

    @Override
    public boolean tick(GearMatron boss, LivingEntity target, int ticks) {
        ServerLevel server = (ServerLevel) boss.m_9236_();
        boss.m_21563_().m_24960_(target, 8, 8);

        // Rings are planned before the loop below, so new circles join the list before it is
        // iterated. A ring circle starts with 24 or 36 ticks left and gets its disc the same tick.
        if (ticks == TELEGRAPH && boss.phase() >= 1) planRings(boss);
        if (ticks == TELEGRAPH) boss.setStage(1);

        for (Circle c : circles) {
            if (c.done || ticks < c.shownFrom) continue;
            int left = c.bursts - ticks;
            // The disc's last argument is the ticks left until the burst, counted from the tick it
            // first appears.
            if (c.zone == null && left > 0)
                c.zone = DangerZone.disc(server, c.centre, c.radius, left);
            // Once the burst tick is reached, the disc is removed before the burst runs, and the
            // circle is marked done.
            if (left <= 0) {
                if (c.zone != null) c.zone.m_146870_();
                burst(server, boss, c);
                c.done = true;
                continue;
            }
            if (ticks % 6 == 0)
                server.m_8767_(ParticleTypes.f_123796_, c.centre.f_82479_, c.centre.f_82480_ + 0.15, c.centre.f_82481_,
                        1, c.radius * 0.35, 0.03, c.radius * 0.35, 0.01);
        }

        // Steam vents from the boss' back until the last burst.
        if (ticks < lastBurst && ticks % 5 == 0) {
            Vec3 back = boss.backward();
            server.m_8767_(ParticleTypes.f_123796_, boss.m_20185_() + back.f_82479_ * 0.5,
                    boss.m_20186_() + 2.3, boss.m_20189_() + back.f_82481_ * 0.5, 2, 0.5, 0.1, 0.5, 0.03);
        }
        // With no rings, stage 2 comes at tick 30 and the attack ends at 38.
        if (ticks == lastBurst + 4) boss.setStage(2);
        return ticks >= lastBurst + RECOVER;
    }

    @Override
    public void stop(GearMatron boss) {
        boss.setStage(0);
        for (Circle c : circles) if (c.zone != null) c.zone.m_146870_();
        circles.clear();
    }

    /**
     * Every circle uses RADIUS, and add raises lastBurst when the new burst tick is later.
     */
    private void add(Vec3 centre, int shownFrom, int bursts) {
        circles.add(new Circle(centre, RADIUS, shownFrom, bursts));
        lastBurst = Math.max(lastBurst, bursts);
    }

    /**
     * Tests the flat distance from the centre of the arena's centre block against arenaRadius
     * minus margin. Example: radius 12 and margin 1 allow points up to 11 away.
     */
    private static boolean insideArena(GearMatron boss, Vec3 p, double margin) {
        double dx = p.f_82479_ - (boss.arenaCenter().m_123341_() + 0.5);
        double dz = p.f_82481_ - (boss.arenaCenter().m_123343_() + 0.5);
        double limit = boss.arenaRadius() - margin;
        return dx * dx + dz * dz <= limit * limit;
    }

    // One circle on the target, pulled inside the arena, plus two or three random ones around it, clear of the boss.
    private void planFirstWave(GearMatron boss, LivingEntity target) {
        // All circles sit at the boss' height, not the target's.
        double y = boss.m_20186_();
        Vec3 t = new Vec3(target.m_20185_(), y, target.m_20189_());
        if (!insideArena(boss, t, 1.0)) {
            Vec3 c = new Vec3(boss.arenaCenter().m_123341_() + 0.5, y, boss.arenaCenter().m_123343_() + 0.5);
            Vec3 toward = c.m_82546_(t);
            // Moves the point toward the centre by exactly the overshoot. Example: radius 12,
            // target 14 away: moved 3 to land 11 away, on the margin-1 limit.
            t = t.m_82549_(toward.m_82541_().m_82490_(Math.max(0, toward.m_82553_() - (boss.arenaRadius() - 1.0))));
        }
        add(t, 0, TELEGRAPH);

        int extra = boss.phase() == 0 ? 2 : 3;
        // i counts placed circles, tries counts attempts. After 24 attempts fewer than 2 or 3
        // extra circles may be placed.
        for (int i = 0, tries = 0; i < extra && tries < 24; tries++) {
            double angle = boss.m_217043_().m_188500_() * Math.PI * 2;
            // Candidates fall 4.2 to 6.8 blocks from the target circle, at a random angle.
            double dist = 4.2 + boss.m_217043_().m_188500_() * 2.6;
            Vec3 p = new Vec3(t.f_82479_ + Math.cos(angle) * dist, y, t.f_82481_ + Math.sin(angle) * dist);
            if (!insideArena(boss, p, 1.2)) continue;
            boolean apart = true;
            // A candidate must be at least 5.6 from every circle placed so far, and more than 3.8
            // from the boss.
            for (Circle c : circles) apart &= c.centre.m_82554_(p) >= 5.6;
            if (!apart || p.m_82554_(boss.m_20182_()) <= 3.8) continue;
            add(p, 0, TELEGRAPH);
            i++;
        }
    }

    // Inner and outer ring around the boss, bursting after the first wave.
    private void planRings(GearMatron boss) {
        double y = boss.m_20186_();
        Vec3 c = boss.m_20182_();
        // One random rotation shared by both rings. The outer ring adds a further half step (PI/7)
        // so its circles sit between spokes.
        double offset = boss.m_217043_().m_188500_() * Math.PI * 2;
        for (int i = 0; i < 5; i++) {
            double a = offset + i * Math.PI * 2 / 5;
            Vec3 p = new Vec3(c.f_82479_ + Math.cos(a) * 5.0, y, c.f_82481_ + Math.sin(a) * 5.0);
            // Ring points that land within 0.8 of the arena edge are skipped, so rings near a wall
            // can have fewer than 5 or 7 circles.
            if (insideArena(boss, p, 0.8)) add(p, TELEGRAPH, TELEGRAPH + RING_DELAY_INNER);
        }
        for (int i = 0; i < 7; i++) {
            double a = offset + (Math.PI / 7) + i * Math.PI * 2 / 7;
            Vec3 p = new Vec3(c.f_82479_ + Math.cos(a) * 8.8, y, c.f_82481_ + Math.sin(a) * 8.8);
            if (insideArena(boss, p, 0.8)) add(p, TELEGRAPH, TELEGRAPH + RING_DELAY_OUTER);
        }
        GearMatron.trace(boss, "steam rings planned, circles now " + circles.size());
        boss.m_9236_().m_6263_(null, boss.m_20185_(), boss.m_20186_(), boss.m_20189_(),
                ClockworkSounds.STEAM.get(), SoundSource.HOSTILE, 1.4f, 0.6f);
    }

    // Steam release: damages and lifts every living entity inside the circle except clockwork mobs.
    private static void burst(ServerLevel server, GearMatron boss, Circle c) {
        // The box spans the circle's square footprint, one block below to 2.5 above the centre;
        // the circular test follows.
        AABB area = new AABB(c.centre.f_82479_ - c.radius, c.centre.f_82480_ - 1, c.centre.f_82481_ - c.radius,
                c.centre.f_82479_ + c.radius, c.centre.f_82480_ + 2.5, c.centre.f_82481_ + c.radius);
        for (LivingEntity victim : boss.livingIn(area)) {
            // Clockwork mobs are immune.
            if (victim.m_6095_().m_204039_(ModTags.EntityTypes.CLOCKWORK)) continue;

            // Victim inside the circle horizontally.
            double dx = victim.m_20185_() - c.centre.f_82479_, dz = victim.m_20189_() - c.centre.f_82481_;
            if (dx * dx + dz * dz > c.radius * c.radius) continue;
            // Only when zap returns true does the victim get the upward 0.5 velocity and the
            // trace.
            if (boss.zap(victim, DAMAGE)) {
                GearMatron.trace(boss, "steam hit " + victim.m_7755_().getString() + " hp=" + victim.m_21223_());
                victim.m_5997_(0, 0.5, 0);
                victim.f_19864_ = true;
            }
        }
        server.m_6263_(null, c.centre.f_82479_, c.centre.f_82480_, c.centre.f_82481_,
                ClockworkSounds.STEAM.get(), SoundSource.HOSTILE, 1.5f, 0.85f + boss.m_217043_().m_188501_() * 0.2f);
        server.m_8767_(ParticleTypes.f_123796_, c.centre.f_82479_, c.centre.f_82480_ + 0.4, c.centre.f_82481_,
                26, c.radius * 0.45, 0.35, c.radius * 0.45, 0.07);
        server.m_8767_(ParticleTypes.f_123759_, c.centre.f_82479_, c.centre.f_82480_ + 0.3, c.centre.f_82481_,
                8, c.radius * 0.4, 0.2, c.radius * 0.4, 0.05);
        server.m_8767_(ParticleTypes.f_123777_, c.centre.f_82479_, c.centre.f_82480_ + 0.3, c.centre.f_82481_,
                2, c.radius * 0.3, 0.1, c.radius * 0.3, 0.02);

        // Leaves a steam cloud at the circle with the same radius, whether or not anyone was hit.
        boss.addSteamCloud(c.centre, c.radius, 50);
    }
}
