/*
 * Defines the Archon boss's four attacks and registers them on an AttackScheduler. Each attack
 * supplies an id, an animation id, a start gate, a phase-dependent weight and a cooldown. start
 * resets the attack's per-use fields and places warning markers through the boss's hazards. tick
 * receives a tick count t and returns true once the attack is done: t below a warning or charge
 * constant is the wind-up, and later ticks play the effect. HandSweep and ChimeSlam also override
 * stop, which clears the beam, numerals, wedge markers or wave id they hold.
 */
package dev.galmenex.content.boss.archon;

import dev.galmenex.Galmenex;
import dev.galmenex.content.boss.ArchonEntity;
import dev.galmenex.content.boss.BossContent;
import dev.galmenex.content.entity.boss.AttackScheduler;
import dev.galmenex.content.entity.boss.BossAttack;
import dev.galmenex.content.entity.boss.BossFx;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The Archon's four attacks: slam, sweep, volley and mite summon.
 */
public final class ArchonAttacks {

    private ArchonAttacks() {}

    /**
     * Chains add calls, each returning the scheduler, so the four attacks are registered in slam,
     * sweep, volley, summon order.
     */
    public static void register(AttackScheduler<ArchonEntity> scheduler) {
        scheduler.add(new ChimeSlam())
                .add(new HandSweep())
                .add(new StarVolley())
                .add(new MiteCall());
    }

    /**
     * CHIME SLAM — three ring warnings on the floor, then a shockwave ring expands outward
     * from the floor centre, hitting each player near the floor once as it passes.
     */
    static final class ChimeSlam implements BossAttack<ArchonEntity> {

        /**
         * The shockwave starts at t == WARN, and the three warning rings placed in start last
         * exactly WARN ticks.
         */
        private static final int WARN = 28;
        private static final int TRAVEL = 36;

        /**
         * Holds the UUIDs of players already struck in this use, so each player takes at most one
         * hit per slam; start clears it.
         */
        private final Set<UUID> hit = new HashSet<>();
        private UUID wave;

        @Override public String id() { return "chime_slam"; }
        @Override public int animationId() { return 1; }
        @Override public boolean canStart(ArchonEntity boss, LivingEntity target) { return true; }
        /**
         * Weights are 12 before phase 2 and 7 from phase 2 on.
         */
        @Override public int weight(ArchonEntity boss) { return boss.phase() >= 2 ? 7 : 12; }
        @Override public int cooldown() { return 140; }

        @Override
        public void start(ArchonEntity boss, LivingEntity target) {
            hit.clear();
            wave = null;
            // Hover above the floor centre before the strike.
            boss.goTo(boss.arena().floorCenter().m_82520_(0, 4.2, 0), 0.5D);
            boss.unlockFacing();
            boss.bell(0.55F, 3.0F);
            ServerLevel level = boss.serverLevel();
            Vec3 c = boss.arena().floorCenter();
            // The mark sizes are diameters, so the three warning rings span 14, 28 and 42 blocks
            // across the floor centre.
            for (double r : new double[] {7, 14, 21}) {
                boss.hazards().mark(level, c, Telegraph.RING, r * 2.0, r * 2.0, 0, WARN);
            }
        }

        @Override
        public boolean tick(ArchonEntity boss, LivingEntity target, int t) {
            ServerLevel level = boss.serverLevel();
            ArchonArena arena = boss.arena();
            Vec3 origin = arena.floorCenter();
            if (t < WARN) {
                // The first bell rang in start; this second one rings partway through the 28-tick
                // warning.
                if (t == 15) boss.bell(0.8F, 2.0F); // the warning bell
                return false;
            }
            // s counts ticks since the shockwave began, so s == 0 is the first strike tick.
            int s = t - WARN;
            if (s == 0) {
                boss.bell(0.5F, 4.0F);
                level.m_6263_(null, origin.f_82479_, origin.f_82480_, origin.f_82481_, SoundEvents.f_11913_,
                        SoundSource.HOSTILE, 1.2F, 0.6F);
                BossFx.shake(level, origin, 40, 0.7F, 16);
                // Wave marker, grown below to follow the expanding ring.
                wave = boss.hazards().mark(level, origin, Telegraph.RING_HOT,
                        6.2, 6.2, 0, TRAVEL + 4);
                // The boss is exposed for 60 ticks after the strike only in phases 0 to 2.
                if (boss.phase() < 3) boss.exposeFor(60);
            }
            // Growth is delayed to s == 2, after the marker is created at s == 0. It then grows
            // from 6.2 to a 59-block diameter over TRAVEL - 2 = 34 ticks, ending near twice the
            // final ring radius of 29.5.
            if (s == 2 && wave != null) {
                double end = 59;
                Telegraph.scaleTo(level, wave, end, end, 0, TRAVEL - 2);
            }
            // The ring grows 0.8 blocks per tick from 1.5. At s = 35, r = 29.5 and the ring still
            // runs; at s = 36 (TRAVEL), r = 30.3 and the attack ends.
            double r = 1.5 + s * 0.8;
            if (r > 29.5) return true;
            for (ServerPlayer p : boss.participants()) {
                double dx = p.m_20185_() - origin.f_82479_, dz = p.m_20189_() - origin.f_82481_;
                double d = Math.sqrt(dx * dx + dz * dz);
                // The ±1.3 band is 2.6 blocks wide, wider than the 0.8-block step per tick, so a
                // player standing still cannot fall between two ring positions. Players not near
                // the floor are skipped.
                if (Math.abs(d - r) > 1.3 || !arena.nearFloor(p)) continue;
                // Set.add returns false for a UUID already present, which skips players who were
                // hit earlier in this slam.
                if (!hit.add(p.m_20148_())) continue;
                boss.strike(p, 13.0F);
                // k scales the horizontal offset to a push of length 0.8 away from the centre. A
                // player within 1e-4 of the centre gets no horizontal push instead of a division
                // by zero.
                double k = d < 1e-4 ? 0 : 0.8 / d;
                p.m_5997_(dx * k, 0.4, dz * k);
                p.f_19864_ = true;
                level.m_8767_(ParticleTypes.f_175830_,
                        p.m_20185_(), p.m_20186_() + 0.3, p.m_20189_(), 14, 0.4, 0.2, 0.4, 0.2);
            }
            // Particles are drawn on even ticks only. The count grows with the radius and is
            // capped at 30, e.g. r = 10 gives 10 + 13 = 23.
            if (s % 2 == 0) {
                BossFx.ring(level, ParticleTypes.f_175830_,
                        origin, r, Math.min(30, 10 + (int) (r * 1.3)), origin.f_82480_ + 0.15);
            }
            return false;
        }

        @Override
        public void stop(ArchonEntity boss) {
            // Only the wave id is dropped here. Markers placed with a lifetime are left to their
            // own duration.
            wave = null;
        }
    }

    /**
     * HAND SWEEP — a beam from the arena centre sweeps through an arc, its reach clipped by
     * blocks. From phase 3 a second beam runs opposite the first.
     */
    static final class HandSweep implements BossAttack<ArchonEntity> {

        /**
         * The wind-up lasts 40 ticks. During it, facing is held at the start bearing and the
         * markers and numerals are set up on t == 0.
         */
        private static final int WARN = 40;
        /** Beam reach from the centre. */
        private static final double LENGTH = 26.5;
        /**
         * A player counts as in the beam when within this sideways distance of the beam's centre
         * line.
         */
        private static final double HALF_WIDTH = 1.55;

        private final Set<UUID> hit = new HashSet<>();
        /**
         * start is the first beam bearing in degrees, total is the arc swept and speed is the
         * degrees swept per tick. All three are set in start from the phase.
         */
        private double start, total, speed;
        private int rays;
        /**
         * One flag for each of the twelve numerals, at 30-degree steps around the arena.
         */
        private boolean[] lit = new boolean[12];
        /**
         * Wedge marker ids indexed by beam, then by 30-degree wedge. Eight columns suffice because
         * the largest arc, 240, needs 240 / 30 = 8 wedges.
         */
        private UUID[][] wedges = new UUID[2][8];

        @Override public String id() { return "hand_sweep"; }
        @Override public int animationId() { return 2; }
        @Override public boolean canStart(ArchonEntity boss, LivingEntity target) { return true; }
        @Override public int weight(ArchonEntity boss) { return boss.phase() == 0 ? 15 : 11; }
        @Override public int cooldown() { return 160; }

        @Override
        public void start(ArchonEntity boss, LivingEntity target) {
            hit.clear();
            int phase = boss.phase();
            // Phase 0 gives a 150-degree arc at 2.2 degrees per tick, so the sweep lasts about 68
            // ticks. The start bearing is then 45 degrees before the target's bearing, plus up to
            // 12 degrees of jitter either way. Phases above 3 use the phase-3 entries.
            total = new double[] {150, 180, 240, 210}[Math.min(phase, 3)];
            speed = new double[] {2.2, 2.5, 2.9, 2.6}[Math.min(phase, 3)];
            rays = phase >= 3 ? 2 : 1;
            // Start a little before the target's bearing, with some random jitter.
            start = boss.arena().angle(target.m_20182_())
                    - total * 0.3 + (boss.m_217043_().m_188500_() - 0.5) * 24.0;
            boss.goTo(boss.arena().floorCenter().m_82520_(0, 8.5, 0), 0.5D);
            // The boss faces the opposite way from the beam bearing, hence the +180.
            boss.lockFacing((float) (start + 180));
            // Fresh arrays are made on every start, so no flags or ids carry over from an earlier
            // sweep.
            lit = new boolean[12];
            wedges = new UUID[2][8];
            boss.bell(0.6F, 3.0F);
        }

        /** Whether numeral k, standing at k * 30 degrees, lies within the sweep starting at from. */
        private boolean inWedge(int k, double from) {
            // rel is the numeral's bearing measured forward from the sweep start, wrapped to
            // 0..359. For from = 100, numeral 4 (120 degrees) gives 20 and is lit when total is
            // 150, while numeral 3 gives -10, wrapped to 350, and is not lit.
            double rel = Math.floorMod(Math.round(k * 30.0 - from), 360L);
            return rel <= total;
        }

        @Override
        public boolean tick(ArchonEntity boss, LivingEntity target, int t) {
            ServerLevel level = boss.serverLevel();
            ArchonArena arena = boss.arena();
            Vec3 hub = arena.floorCenter();
            // One wedge marker per 30 degrees of sweep.
            int wedgeCount = (int) Math.round(total / 30.0);
            if (t < WARN) {
                boss.lockFacing((float) (start + 180));
                if (t == 0) {
                    for (int r = 0; r < rays; r++) {
                        // The second beam, present only from phase 3, points directly opposite the
                        // first.
                        double from = start + r * 180.0;
                        // Light the numerals this beam will cross.
                        for (int k = 0; k < 12; k++) if (inWedge(k, from)) lit[k] = true;
                        // Wedge markers last until the beam has passed them.
                        for (int k = 0; k < wedgeCount; k++) {
                            // Each sector is centred 15 degrees into its 30-degree wedge. Its
                            // lifetime covers the warning, the whole sweep (total / speed ticks)
                            // and 6 spare ticks, so it lasts even if tick never unmarks it.
                            wedges[r][k] = boss.hazards().mark(level, hub,
                                    Telegraph.SECTOR, 56, 56,
                                    from + 30.0 * k + 15.0, WARN + (int) (total / speed) + 6);
                        }
                        // Pillars mark both ends of the sweep.
                        double mid = 14.75;
                        boss.hazards().mark(level, arena.onFloor(from, mid), Telegraph.STRIP,
                                1.4, 23.5, from, WARN + 2);
                        boss.hazards().mark(level, arena.onFloor(from + total, mid), Telegraph.STRIP,
                                1.4, 23.5, from + total, WARN + 2);
                    }
                    // The numerals are set once for all beams, after both beams' lit flags are
                    // merged.
                    for (int k = 0; k < 12; k++) arena.setNumeral(k, lit[k]);
                }
                if (t == 20) boss.bell(0.75F, 2.5F);
                return false;
            }
            int s = t - WARN;
            // swept is the arc covered so far; the attack ends on the first tick where it reaches
            // total.
            double swept = s * speed;
            if (swept >= total) {
                for (int k = 0; k < 12; k++) arena.setNumeral(k, false);
                // The recoil is 40 from phase 3 on and 66 otherwise, requested when the sweep
                // completes.
                boss.requestRecoil(boss.phase() >= 3 ? 40 : 66);
                return true;
            }
            Vec3 origin = new Vec3(arena.cx(), arena.floorTop() + 2.2, arena.cz());
            boss.lockFacing((float) (start + swept + 180));
            float[] lengths = new float[2];
            for (int r = 0; r < rays; r++) {
                double angle = start + swept + r * 180.0;
                double rad = Math.toRadians(angle);
                // Bearing 0 points along -z and bearing 90 along +x, the same convention the wedge
                // and pillar markers use.
                Vec3 dir = new Vec3(Math.sin(rad), 0, -Math.cos(rad));
                // Clip the beam against blocks; the armillary blocks don't stop it.
                Vec3 end = origin.m_82549_(dir.m_82490_(LENGTH));
                // The clip starts 2.5 blocks out from the origin, so blocks right at the hub do
                // not cut the beam short.
                BlockHitResult block = level.m_45547_(new ClipContext(
                        origin.m_82549_(dir.m_82490_(2.5)), end,
                        ClipContext.Block.COLLIDER,
                        ClipContext.Fluid.NONE, boss));
                double length = LENGTH;
                if (block.m_6662_() != HitResult.Type.MISS) {
                    BlockPos hitPos = block.m_82425_();
                    BlockState state = level.m_8055_(hitPos);
                    boolean armillary = state.m_60713_(BossContent.ARMILLARY_BRASS.get())
                            || state.m_60713_(BossContent.ARMILLARY_VERDIGRIS.get())
                            || state.m_60713_(BossContent.ARMILLARY_BEAD.get());
                    // A hit on an armillary block leaves the full LENGTH, and blocks beyond it are
                    // not checked. Any other hit shortens the beam to the distance from the origin
                    // to the hit point.
                    if (!armillary) length = origin.m_82554_(block.m_82450_());
                }
                // With a single beam, lengths[1] stays 0, which setBeam receives as the second
                // length.
                lengths[r] = (float) length;
                // Clear the wedge markers the beam has already passed.
                for (int k = 0; k < wedgeCount; k++) {
                    // Wedge k is removed once the beam has fully crossed it. For example, wedge 0
                    // goes when swept reaches 30 and wedge 1 at 60.
                    if (wedges[r][k] != null && swept >= 30.0 * (k + 1)) {
                        boss.hazards().unmark(level, wedges[r][k]);
                        wedges[r][k] = null;
                    }
                }
                if (s % 3 == 0) {
                    level.m_8767_(ParticleTypes.f_123810_,
                            hub.f_82479_ + dir.f_82479_ * length, hub.f_82480_ + 1.2, hub.f_82481_ + dir.f_82481_ * length,
                            5, 0.3, 0.8, 0.3, 0.12);
                }
                // The hit set is shared by both beams, so a player struck by one beam is not
                // struck again by the other.
                for (ServerPlayer p : boss.participants()) {
                    if (hit.contains(p.m_20148_())) continue;
                    double rx = p.m_20185_() - origin.f_82479_, rz = p.m_20189_() - origin.f_82481_;
                    // along is the player's distance along the unit beam direction and across is
                    // the sideways distance from its line. A hit needs along between 1.5 and the
                    // clipped length plus 0.8.
                    double along = rx * dir.f_82479_ + rz * dir.f_82481_;
                    double across = Math.abs(rx * dir.f_82481_ - rz * dir.f_82479_);
                    if (along < 1.5 || along > length + 0.8 || across > HALF_WIDTH) continue;
                    // Players well above the floor are out of the beam's reach.
                    if (p.m_20186_() > arena.floorTop() + 5.0) continue;
                    hit.add(p.m_20148_());
                    boss.strike(p, 18.0F);
                    // Knocked sideways along the beam's tangent.
                    Vec3 tangent = new Vec3(dir.f_82481_, 0, -dir.f_82479_);
                    // The tangent is dir turned 90 degrees in the horizontal plane. It is scaled
                    // to a 0.9 push with a 0.45 lift.
                    p.m_5997_(tangent.f_82479_ * 0.9, 0.45, tangent.f_82481_ * 0.9);
                    p.f_19864_ = true;
                }
            }
            boss.setBeam(lengths[0], lengths[1]);
            if (s % 10 == 0) {
                // The sound plays every 10 ticks, and its pitch rises from 0.5 at the start of the
                // sweep toward 0.9 at its end.
                level.m_6263_(null, origin.f_82479_, origin.f_82480_, origin.f_82481_,
                        SoundEvents.f_11700_, SoundSource.HOSTILE, 1.4F,
                        0.5F + 0.4F * (float) (swept / total));
            }
            return false;
        }

        @Override
        public void stop(ArchonEntity boss) {
            // Resets every effect the sweep leaves behind: both beams, the facing lock, all twelve
            // numerals and any wedge markers still recorded.
            boss.setBeam(0, 0);
            boss.unlockFacing();
            for (int k = 0; k < 12; k++) boss.arena().setNumeral(k, false);
            ServerLevel level = boss.serverLevel();
            for (UUID[] row : wedges)
                for (int k = 0; k < row.length; k++)
                    if (row[k] != null) boss.hazards().unmark(level, row[k]);
            wedges = new UUID[2][8];
        }
    }

    /**
     * STAR VOLLEY — after a short charge, a fan of bolts is fired at the target's eyes;
     * later phases fire more bolts.
     */
    static final class StarVolley implements BossAttack<ArchonEntity> {

        /**
         * During the 26-tick charge only particles and one mid-charge sound play; the bolts fire
         * on tick 26 itself.
         */
        private static final int CHARGE = 26;

        @Override public String id() { return "star_volley"; }
        @Override public int animationId() { return 3; }
        @Override public boolean canStart(ArchonEntity boss, LivingEntity target) { return true; }
        @Override public int weight(ArchonEntity boss) { return 9; }
        @Override public int cooldown() { return 110; }

        @Override
        public void start(ArchonEntity boss, LivingEntity target) {
            boss.unlockFacing();
            boss.serverLevel().m_6263_(null, boss.m_20185_(), boss.m_20186_(), boss.m_20189_(),
                    SoundEvents.f_144243_, SoundSource.HOSTILE, 2.5F, 1.5F);
        }

        @Override
        public boolean tick(ArchonEntity boss, LivingEntity target, int t) {
            ServerLevel level = boss.serverLevel();
            Vec3 hands = boss.m_20182_().m_82520_(0, 3.0, 0);
            if (t < CHARGE) {
                level.m_8767_(ParticleTypes.f_123810_,
                        hands.f_82479_ + (boss.m_217043_().m_188500_() - 0.5) * 3,
                        hands.f_82480_ + (boss.m_217043_().m_188500_() - 0.5) * 2,
                        hands.f_82481_ + (boss.m_217043_().m_188500_() - 0.5) * 3, 3, 0.1, 0.1, 0.1, 0.02);
                if (t == 12) {
                    level.m_6263_(null, hands.f_82479_, hands.f_82480_, hands.f_82481_,
                            SoundEvents.f_144243_, SoundSource.HOSTILE, 2.5F, 1.9F);
                }
                return false;
            }
            if (t == CHARGE) {
                // Phases 0 and 1 fire 3 bolts, phase 2 fires 5, and phase 3 and above fire 7.
                int count = new int[] {3, 3, 5, 7}[Math.min(boss.phase(), 3)];
                Vec3 from = boss.m_146892_();
                Vec3 aim = target.m_146892_().m_82546_(from);
                // base is the horizontal aim angle computed as atan2(z, x), so the cos and sin
                // below rebuild that heading.
                double base = Math.atan2(aim.f_82481_, aim.f_82479_);
                // pitch is the vertical rise per block of horizontal distance to the target's
                // eyes. The divisor is at least 1, so a target almost straight above or below does
                // not give a huge slope.
                double pitch = aim.f_82480_ / Math.max(1.0, Math.hypot(aim.f_82479_, aim.f_82481_));
                for (int i = 0; i < count; i++) {
                    // Bolts fan out 11 degrees apart, centred on the aim. With 5 bolts the offsets
                    // are -22, -11, 0, 11 and 22 degrees.
                    double a = base + Math.toRadians((i - (count - 1) / 2.0) * 11.0);
                    // The aim vector is normalized and then scaled, so every bolt moves at 0.55
                    // per tick whatever the pitch.
                    Vec3 v = new Vec3(Math.cos(a), pitch, Math.sin(a)).m_82541_().m_82490_(0.55D);
                    // Each bolt starts 1.5 times its velocity, 0.825 blocks, ahead of the boss's
                    // eyes.
                    boss.hazards().addBolt(from.m_82549_(v.m_82490_(1.5)), v, 7.0F, 95, true);
                }
                level.m_6263_(null, from.f_82479_, from.f_82480_, from.f_82481_, SoundEvents.f_11862_,
                        SoundSource.HOSTILE, 2.0F, 1.4F);
            }
            // The attack ends 10 ticks after firing, at t = 36.
            return t >= CHARGE + 10;
        }
    }

    /**
     * MITE CALL — summons tick mites at four marked floor spots. Only starts before phase 3
     * and while fewer than four mites are alive nearby.
     */
    static final class MiteCall implements BossAttack<ArchonEntity> {

        private static final int WARN = 26;
        private static final int MAX_ALIVE = 7;
        private static final ResourceLocation MITE =
                Galmenex.id("tick_mite");
        /**
         * Filled by start and read by tick at t == WARN, so tick relies on start having run first
         * in the same use.
         */
        private final Vec3[] spots = new Vec3[4];

        @Override public String id() { return "mite_call"; }
        @Override public int animationId() { return 4; }

        /**
         * Returns null when no entity type is registered under the mite id. canStart then refuses,
         * and tick spawns nothing.
         */
        private static EntityType<?> type() {
            return ForgeRegistries.ENTITY_TYPES.containsKey(MITE)
                    ? ForgeRegistries.ENTITY_TYPES.getValue(MITE) : null;
        }

        @Override
        public boolean canStart(ArchonEntity boss, LivingEntity target) {
            EntityType<?> type = type();
            if (type == null || boss.phase() >= 3) return false;
            // Counts mobs of the mite type in the boss's bounding box, widened by 28 horizontally
            // and 20 vertically. The attack is allowed only while fewer than 4 are found.
            int alive = boss.m_9236_().m_6443_(Mob.class,
                    boss.m_20191_().m_82377_(28, 20, 28), e -> e.m_6095_() == type).size();
            return alive < 4;
        }

        @Override
        public int weight(ArchonEntity boss) {
            // Weights are 7 in phase 0, 5 in phase 1 and 3 in any later phase.
            return boss.phase() == 0 ? 7 : boss.phase() == 1 ? 5 : 3;
        }

        @Override
        public int cooldown() { return 320; }

        @Override
        public void start(ArchonEntity boss, LivingEntity target) {
            boss.unlockFacing();
            ArchonArena arena = boss.arena();
            ServerLevel level = boss.serverLevel();
            for (int i = 0; i < spots.length; i++) {
                // The four spots sit in separate quarters around the target's bearing, each 25 to
                // 54 degrees past its quarter line.
                double a = arena.angle(target.m_20182_()) + 90.0 * i + 25 + boss.m_217043_().m_188503_(30);
                // Each spot lies 6 to 11 blocks from the arena centre.
                spots[i] = arena.onFloor(a, 6 + boss.m_217043_().m_188503_(6));
                // Mark where each mite will appear.
                boss.hazards().mark(level, spots[i], Telegraph.RING, 3, 3, 0, WARN);
            }
            boss.bell(1.0F, 2.0F);
        }

        @Override
        public boolean tick(ArchonEntity boss, LivingEntity target, int t) {
            ServerLevel level = boss.serverLevel();
            if (t < WARN) return false;
            // Every mite spawns on the single tick the warning ends. The sound plays even when the
            // type is missing.
            if (t == WARN) {
                EntityType<?> type = type();
                if (type != null) {
                    for (Vec3 spot : spots) {
                        Object ent = type.m_20615_(level);
                        if (ent instanceof Mob mite) {
                            mite.m_7678_(spot.f_82479_, spot.f_82480_, spot.f_82481_,
                                    boss.m_217043_().m_188501_() * 360, 0);
                            // Each mite gets summoned-spawn setup using the local difficulty at
                            // its spot before it is targeted at the current target and added to
                            // the level.
                            mite.m_6518_(level, level.m_6436_(
                                    BlockPos.m_274446_(spot)),
                                    MobSpawnType.MOB_SUMMONED, null, null);
                            mite.m_6710_(target);
                            level.m_7967_(mite);
                            level.m_8767_(
                                    ParticleTypes.f_123810_,
                                    spot.f_82479_, spot.f_82480_ + 0.3, spot.f_82481_, 14, 0.3, 0.3, 0.3, 0.12);
                        }
                    }
                }
                level.m_6263_(null, boss.m_20185_(), boss.m_20186_(), boss.m_20189_(),
                        SoundEvents.f_11700_, SoundSource.HOSTILE, 2.0F, 1.3F);
            }
            // The attack finishes 10 ticks after the spawn, at t = 36.
            return t >= WARN + 10;
        }
    }
}
