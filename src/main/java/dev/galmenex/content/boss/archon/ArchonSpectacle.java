/*
 * Registers five arena-wide attacks for the Archon on its attack scheduler and defines each one as
 * a nested class. Each attack offers id, animation id, start condition, weight and cooldown, and
 * runs as a state machine driven by the tick count passed to tick, which returns true once the
 * attack's final tick is reached. The attacks work through the boss's arena geometry, its hazard
 * manager and its participant list. Each instance is created once and reused, so start resets the
 * per-run fields that tick later reads.
 */
package dev.galmenex.content.boss.archon;

import dev.galmenex.config.GalmenexConfig;
import dev.galmenex.content.boss.ArchonEntity;
import dev.galmenex.content.entity.boss.AttackScheduler;
import dev.galmenex.content.entity.boss.BossAttack;
import dev.galmenex.content.entity.boss.BossFx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * The Archon's arena-wide attacks:
 * <ul>
 *   <li>{@link HourEruption} (1+) — dial sectors light up one after another, then erupt.</li>
 *   <li>{@link MeteorRain} (1+) — meteors land around randomly chosen players.</li>
 *   <li>{@link GravityWells} (2+) — wells open near randomly chosen players.</li>
 *   <li>{@link BlinkStrike} (2+) — vanishes, reappears across the arena and dashes along a marked lane.</li>
 *   <li>{@link Supernova} (3+) — a long charge, then a blast only the stars' cover blocks; lethal if configured.</li>
 * </ul>
 */
public final class ArchonSpectacle {

    /**
     * Only holds static members and nested attack classes, so it is never instantiated.
     */
    private ArchonSpectacle() {}

    private static final DustParticleOptions GOLD = new DustParticleOptions(new Vector3f(1f, 0.78f, 0.25f), 1.4f);
    private static final DustParticleOptions HOT = new DustParticleOptions(new Vector3f(1f, 0.35f, 0.12f), 1.6f);
    /**
     * Near-white dust at scale 1.6, used only in the supernova's detonation burst.
     */
    private static final DustParticleOptions WHITE = new DustParticleOptions(new Vector3f(1f, 1f, 0.95f), 1.6f);

    /** Register the five exhibition attacks onto the Archon's scheduler. */
    public static void register(AttackScheduler<ArchonEntity> s) {
        // One instance of each attack is made here and reused for every run, which is why each
        // class keeps its per-run state in fields and resets them in start.
        s.add(new HourEruption()).add(new MeteorRain()).add(new GravityWells()).add(new BlinkStrike()).add(new Supernova());
    }

    /** Dial sectors light up one after another, then erupt. Counterplay: leave the lit sector. */
    static final class HourEruption implements BossAttack<ArchonEntity> {
        /**
         * Ticks from a sector's first warning to its eruption. SPACING is shorter, so warnings
         * overlap: sector 1 starts glowing at tick 20 while sector 0 erupts at tick 26.
         */
        private static final int WARN = 26;
        private static final int SPACING = 20;
        /**
         * Sector indices 0–11, each spanning 30° of the dial, in the order they erupt; rebuilt in
         * start.
         */
        private int[] sectors = new int[0];
        private final boolean[] erupted = new boolean[8];
        /**
         * Numeral state last sent to the arena, so tick only sends changes.
         */
        private final boolean[] lit = new boolean[12];

        @Override public String id() { return "hour_eruption"; }
        @Override public int animationId() { return 5; }
        @Override public boolean canStart(ArchonEntity b, LivingEntity t) { return b.phase() >= 1; }
        /**
         * Slightly favoured in phase 1, where fewer other attacks are allowed.
         */
        @Override public int weight(ArchonEntity b) { return b.phase() == 1 ? 12 : 10; }
        @Override public int cooldown() { return 200; }

        @Override
        public void start(ArchonEntity b, LivingEntity t) {
            // Sector count by phase: 3 in phase 1, 4 in phase 2, 5 from phase 3 on. canStart needs
            // phase 1 or higher, so at least 3 sectors erupt.
            int count = new int[] {0, 3, 4, 5}[Math.min(b.phase(), 3)];
            sectors = new int[count];
            // With no participants the run still starts, from a random sector.
            ServerPlayer focus = b.participants().isEmpty() ? null
                    : b.participants().get(b.m_217043_().m_188503_(b.participants().size()));
            int start = focus != null ? b.arena().sector(focus.m_20182_()) : b.m_217043_().m_188503_(12);
            // Alternate between sectors next to the focus and sectors on the opposite side of the dial.
            for (int i = 0; i < count; i++) sectors[i] = Math.floorMod(start + (i % 2 == 0 ? i / 2 : 6 + i / 2), 12);
            // Cleared because the same instance runs again on later casts.
            Arrays.fill(erupted, false);
            Arrays.fill(lit, false);
            b.unlockFacing();
            // The boss hovers 7 blocks above the floor centre during the attack.
            b.goTo(b.arena().floorCenter().m_82520_(0, 7, 0), 0.4);
        }

        @Override
        public boolean tick(ArchonEntity b, LivingEntity t, int tick) {
            ServerLevel level = b.serverLevel();
            ArchonArena arena = b.arena();
            // Lit numerals are recomputed from the tick; only changes are sent to the arena.
            boolean[] want = new boolean[12];
            // Sector i is handled from tick i*20 through i*20+28; for i = 2 that is ticks 40–68,
            // with the eruption at tick 66.
            for (int i = 0; i < sectors.length; i++) {
                int at = i * SPACING;
                if (tick < at || tick > at + WARN + 2) continue;
                int sec = sectors[i];
                if (tick == at) {
                    // Pitch rises with each sector: 0.75, 0.82, 0.89 and so on.
                    b.bell(0.75f + 0.07f * i, 2.2f);
                    // Outline the sector about to erupt.
                    b.hazards().mark(level, arena.floorCenter(), Telegraph.SECTOR, 56.0, 56.0, sec * 30.0 + 15.0, WARN + 1);
                }
                // During the warning the sector's own numeral and the next one glow; sector 11
                // wraps to 0.
                if (tick < at + WARN) {
                    want[sec] = true;
                    want[(sec + 1) % 12] = true;
                    // Smoke builds up as the eruption approaches.
                    int smoke = 1 + (tick - at) / 6;
                    for (int s = 0; s < smoke; s++) {
                        double rel = sec * 30.0 + b.m_217043_().m_188500_() * 30.0;
                        // Random points inside the sector's 30° wedge, 5 to 27.5 blocks from the
                        // centre.
                        Vec3 pos = arena.onFloor(rel, 5 + b.m_217043_().m_188500_() * 22.5);
                        level.m_8767_(ParticleTypes.f_123744_, pos.f_82479_, pos.f_82480_ + 0.1, pos.f_82481_, 1, 0.05, 0.1, 0.05, 0.01);
                    }
                } else if (tick == at + WARN) {
                    // The two ticks after the eruption do nothing except let the numerals go dark,
                    // because want stays false for them.
                    erupt(b, level, arena, sec);
                }
            }
            // Numerals no sector wants this tick are switched off here too.
            for (int h = 0; h < 12; h++) if (want[h] != lit[h]) { lit[h] = want[h]; arena.setNumeral(h, lit[h]); }
            // The run ends 12 ticks after the last eruption: tick 118 for five sectors, 78 for
            // three.
            return tick >= (sectors.length - 1) * SPACING + WARN + 12;
        }

        private void erupt(ArchonEntity b, ServerLevel level, ArchonArena arena, int sec) {
            // Sound and shake come from the sector's mid-angle, 16 blocks out.
            Vec3 f = arena.onFloor(sec * 30.0 + 15, 16.0);
            level.m_6263_(null, f.f_82479_, f.f_82480_, f.f_82481_, SoundEvents.f_11913_, SoundSource.HOSTILE, 1.4f, 0.85f);
            BossFx.shake(level, f, 40, 0.45f, 10);
            // Columns scattered across the struck sector.
            int columns = 26;
            for (int i = 0; i < columns; i++) {
                // Columns fill the wedge between 5 and 28 blocks from the centre.
                Vec3 c = arena.onFloor(sec * 30.0 + b.m_217043_().m_188500_() * 30.0, 5 + b.m_217043_().m_188500_() * 23.0);
                BossFx.column(level, ParticleTypes.f_123744_, c, 7, 6, 0.8);
                level.m_8767_(ParticleTypes.f_123810_, c.f_82479_, c.f_82480_ + 0.5, c.f_82481_, 3, 0.2, 1.5, 0.2, 0.15);
            }
            // Hurt players standing in the struck sector, outside the centre, and on the floor.
            for (ServerPlayer p : b.participants()) {
                // The angle is taken relative to the sector's start and wrapped into range. For
                // sector 3 (90°–120°), a player at 100° gives 10 and is hit; one at 80° gives −10,
                // wraps to 350 and is skipped.
                double rel = arena.angle(p.m_20182_()) - (sec * 30.0);
                if (rel < 0) rel += 360;
                double dx = p.m_20185_() - arena.cx(), dz = p.m_20189_() - arena.cz();
                double pr = Math.sqrt(dx * dx + dz * dz);
                // Players within 4.5 blocks of the centre, or more than 6 blocks above the floor
                // top, escape the eruption.
                if (rel > 30 || pr < 4.5 || p.m_20186_() > arena.floorTop() + 6) continue;
                b.zap(p, 14f);
                // Each hit player also gets an upward push of 0.85.
                p.m_5997_(0, 0.85, 0);
                p.f_19864_ = true;
            }
        }

        /**
         * Turns off all twelve numerals, so none stays lit after the attack ends.
         */
        @Override public void stop(ArchonEntity b) { for (int h = 0; h < 12; h++) b.arena().setNumeral(h, false); }
    }

    /** The sky opens above the arena; meteors land around randomly chosen players. Counterplay: move. */
    static final class MeteorRain implements BossAttack<ArchonEntity> {
        /**
         * Charge-up ticks before the first meteor, shown by particles above the boss.
         */
        private static final int WARN = 22;
        /**
         * Length of the window in which meteors are spawned.
         */
        private static final int SPAWNING = 64;
        private int total;

        @Override public String id() { return "meteor_rain"; }
        @Override public int animationId() { return 6; }
        @Override public boolean canStart(ArchonEntity b, LivingEntity t) { return b.phase() >= 1 && !b.participants().isEmpty(); }
        @Override public int weight(ArchonEntity b) { return b.phase() == 1 ? 8 : 10; }
        @Override public int cooldown() { return 260; }

        @Override
        public void start(ArchonEntity b, LivingEntity t) {
            // Target meteor count by phase: 8, 12, then 15.
            total = new int[] {0, 8, 12, 15}[Math.min(b.phase(), 3)];
            b.unlockFacing();
            b.goTo(b.arena().floorCenter().m_82520_(0, 10, 0), 0.4);
            b.bell(1.2f, 2.0f);
        }

        @Override
        public boolean tick(ArchonEntity b, LivingEntity t, int tick) {
            ServerLevel level = b.serverLevel();
            if (tick < WARN) {
                if (tick % 4 == 0) level.m_8767_(ParticleTypes.f_123810_, b.m_20185_(), b.m_20186_() + 4.5, b.m_20189_(), 8, 1.2, 0.8, 1.2, 0.08);
                return false;
            }
            int s = tick - WARN;
            // Spacing between spawns, at least 2 ticks. For totals 8, 12 and 15 this gives 8, 5
            // and 4 ticks, so spawns at s = 0, every, 2·every … below 64 produce 8, 13 and 16
            // meteors.
            int every = Math.max(2, SPAWNING / Math.max(1, total));
            // The participant list is checked again on each spawn, because it can empty during the
            // attack.
            if (s < SPAWNING && s % every == 0 && !b.participants().isEmpty()) {
                ServerPlayer p = b.participants().get(b.m_217043_().m_188503_(b.participants().size()));
                // Each meteor lands within ±4 blocks on x and z of a randomly drawn player, then
                // is pulled inside 25.5 blocks of the floor centre.
                Vec3 aim = p.m_20182_().m_82520_((b.m_217043_().m_188500_() - 0.5) * 8, 0, (b.m_217043_().m_188500_() - 0.5) * 8);
                b.hazards().addMeteor(level, b.arena().clampToFloor(aim, 25.5), 26, 3.0, 9f);
            }
            // The run ends 36 ticks after the spawn window closes, at tick 122.
            return s >= SPAWNING + 36;
        }
    }

    /** Gravity wells open a few blocks away from randomly chosen players. */
    static final class GravityWells implements BossAttack<ArchonEntity> {
        private static final int WARN = 24;

        @Override public String id() { return "gravity_wells"; }
        @Override public int animationId() { return 7; }
        @Override public boolean canStart(ArchonEntity b, LivingEntity t) { return b.phase() >= 2 && !b.participants().isEmpty(); }
        @Override public int weight(ArchonEntity b) { return 10; }
        @Override public int cooldown() { return 320; }

        @Override
        public void start(ArchonEntity b, LivingEntity t) {
            b.unlockFacing();
            b.goTo(b.arena().floorCenter().m_82520_(0, 9, 0), 0.4);
            b.serverLevel().m_6263_(null, b.m_20185_(), b.m_20186_(), b.m_20189_(), SoundEvents.f_12286_, SoundSource.HOSTILE, 3f, 0.5f);
        }

        @Override
        public boolean tick(ArchonEntity b, LivingEntity t, int tick) {
            if (tick == WARN) {
                // Two wells, or three from phase 3 on; all open at once on tick 24.
                int wells = b.phase() >= 3 ? 3 : 2;
                // Copying the list and removing each drawn player gives every well a different
                // player. With fewer players than wells, fewer wells open.
                List<ServerPlayer> pool = new ArrayList<>(b.participants());
                for (int i = 0; i < wells && !pool.isEmpty(); i++) {
                    ServerPlayer p = pool.remove(b.m_217043_().m_188503_(pool.size()));
                    double ang = b.m_217043_().m_188500_() * 360;
                    // Random bearing; the offset length is 7 to 12 blocks, since the drawn integer
                    // is 0–5.
                    Vec3 off = new Vec3(Math.sin(Math.toRadians(ang)), 0, -Math.cos(Math.toRadians(ang))).m_82490_(7 + b.m_217043_().m_188503_(6));
                    // Keeps each well within 23 blocks of the floor centre.
                    Vec3 wo = b.arena().clampToFloor(p.m_20182_().m_82549_(off), 23.0);
                    b.hazards().addWell(b.serverLevel(), wo, 30, 80, 11.0, 0.05);
                }
            }
            // The attack itself ends 8 ticks after the wells open.
            return tick >= WARN + 8;
        }
    }

    /**
     * Blink Strike: the boss vanishes and reappears on the far side of the arena from its target, then charges along a
     * marked lane, damaging and knocking back whoever it crosses (one hit per player).
     */
    static final class BlinkStrike implements BossAttack<ArchonEntity> {
        /**
         * Phase lengths in ticks: fade 12, aim 28, dash 18, so the run ends at tick 58.
         */
        private static final int FADE = 12;
        private static final int AIM = 28;
        private static final int DASH = 18;
        /**
         * Landing spot and horizontal dash direction for the current run, set during tick.
         */
        private Vec3 from = Vec3.f_82478_;
        private Vec3 dir = Vec3.f_82478_;
        /**
         * UUIDs of players already struck this run, so each player is hit at most once; cleared in
         * start.
         */
        private final Set<UUID> hit = new HashSet<>();

        @Override public String id() { return "blink_strike"; }
        @Override public int animationId() { return 8; }
        /**
         * Needs the target inside the arena, since the teleport bearing is measured from the
         * target's position.
         */
        @Override public boolean canStart(ArchonEntity b, LivingEntity t) { return b.phase() >= 2 && b.arena().contains(t.m_20182_()); }
        @Override public int weight(ArchonEntity b) { return 12; }
        @Override public int cooldown() { return 180; }

        @Override
        public void start(ArchonEntity b, LivingEntity t) { hit.clear(); b.unlockFacing(); b.holdStation(false); b.m_20256_(Vec3.f_82478_); }

        @Override
        public boolean tick(ArchonEntity b, LivingEntity t, int tick) {
            ServerLevel level = b.serverLevel();
            ArchonArena arena = b.arena();
            if (tick < FADE) {                                              // fade out: the tell
                level.m_8767_(ParticleTypes.f_123760_, b.m_20185_(), b.m_20186_() + 2.3, b.m_20189_(), 14, 0.5, 1.2, 0.5, 0.6);
                if (tick == 0) level.m_6263_(null, b.m_20185_(), b.m_20186_(), b.m_20189_(), SoundEvents.f_11852_, SoundSource.HOSTILE, 2f, 0.5f);
                return false;
            }
            if (tick == FADE) {                                             // teleport to the far side of the arena from the target
                Vec3 tp = t.m_20182_();
                // Adding 150° plus the drawn amount puts the boss roughly opposite the target
                // across the centre. It lands on the floor, so the dash sweeps the marked lane at
                // the height of the players standing in it (stop lifts it again).
                double bearing = arena.angle(tp) + 150 + b.m_217043_().m_188503_(60);
                // The landing spot is 15 to 21 blocks from the centre. For a target at 40°, the
                // bearing falls between 190° and 249°.
                Vec3 pos = arena.onFloor(bearing, 15 + b.m_217043_().m_188503_(7));
                // Particles at both the old and the new position mark the vanish and the
                // reappearance.
                level.m_8767_(ParticleTypes.f_123760_, b.m_20185_(), b.m_20186_() + 2.3, b.m_20189_(), 30, 0.4, 1.2, 0.4, 0.8);
                b.m_6021_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
                from = pos;
                level.m_8767_(ParticleTypes.f_123760_, pos.f_82479_, pos.f_82480_ + 2.3, pos.f_82481_, 30, 0.4, 1.2, 0.4, 0.8);
                level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_11852_, SoundSource.HOSTILE, 2f, 0.7f);
            }
            int p = tick - FADE;
            if (p < AIM) {                                                  // aim at the target
                // The direction follows the target for the first 8 aim ticks and is then frozen,
                // which gives players time to leave the lane.
                if (p < 8) {                                                // track for a few ticks, then the direction is held
                    Vec3 aim = t.m_20182_().m_82520_(0, 1, 0);
                    Vec3 flat = new Vec3(aim.f_82479_ - from.f_82479_, 0, aim.f_82481_ - from.f_82481_);
                    // If the target is straight above the landing spot, the direction defaults to
                    // +x to avoid normalising a zero vector.
                    dir = flat.m_82556_() < 1e-4 ? new Vec3(1, 0, 0) : flat.m_82541_();
                    // The boss's facing yaw is derived from the dash direction with atan2(z, x) −
                    // 90.
                    b.lockFacing((float) (Math.toDegrees(Math.atan2(dir.f_82481_, dir.f_82479_)) - 90));
                }
                if (p == 8) {                                              // the lane telegraph goes up
                    double len = 34;
                    Vec3 laneMid = new Vec3(from.f_82479_ + dir.f_82479_ * len / 2, arena.floorTop(), from.f_82481_ + dir.f_82481_ * len / 2);
                    double rot = Math.toDegrees(Math.atan2(dir.f_82479_, -dir.f_82481_));
                    // A lane 3.2 wide and 34 long, centred halfway along the dash. It lasts 38
                    // ticks, covering the remaining 20 aim ticks plus the 18 dash ticks.
                    b.hazards().mark(level, laneMid, Telegraph.STRIP, 3.2, len, rot, 38);
                    level.m_6263_(null, from.f_82479_, from.f_82480_, from.f_82481_, SoundEvents.f_11699_, SoundSource.HOSTILE, 3f, 1.7f);
                }
                return false;
            }
            int d = p - AIM;
            if (d == 0) level.m_6263_(null, from.f_82479_, from.f_82480_, from.f_82481_, SoundEvents.f_12519_, SoundSource.HOSTILE, 3f, 0.7f);
            // Over 18 ticks at 1.9 blocks per tick the boss covers about 34.2 blocks, matching the
            // 34-block lane. The recoil is shorter in phase 3: 22 instead of 36.
            if (d >= DASH) { b.m_20256_(Vec3.f_82478_); b.requestRecoil(b.phase() >= 3 ? 22 : 36); return true; }
            Vec3 v = dir.m_82490_(1.9);
            b.m_20256_(v);
            b.f_19812_ = true;
            // Three trail puffs are spaced backwards along the velocity.
            for (int k = 0; k < 3; k++) level.m_8767_(ParticleTypes.f_123810_, b.m_20185_() - v.f_82479_ * k * 0.4, b.m_20186_() + 2.3, b.m_20189_() - v.f_82481_ * k * 0.4, 4, 0.5, 1.0, 0.5, 0.02);
            // Damage + knockback whoever it crosses — one hit per player.
            for (ServerPlayer pl : b.participants()) {
                if (hit.contains(pl.m_20148_())) continue;
                // The distance is measured from the player's middle, 0.9 up, to the boss's core,
                // 2.3 up; only players within 2.6 blocks are struck.
                if (pl.m_20182_().m_82520_(0, 0.9, 0).m_82554_(b.m_20182_().m_82520_(0, 2.3, 0)) > 2.6) continue;
                hit.add(pl.m_20148_());
                b.strike(pl, 17f);
                // Knockback follows the dash direction, scaled by 1.2, with 0.5 upward.
                pl.m_5997_(dir.f_82479_ * 1.2, 0.5, dir.f_82481_ * 1.2);
                pl.f_19864_ = true;
                BossFx.shake(level, pl.m_20182_(), 12, 0.4f, 6);
            }
            return false;
        }

        @Override
        public void stop(ArchonEntity b) {
            b.holdStation(true);
            b.unlockFacing();
            // Clamp the landing spot to the floor disc and keep the altitude between 3 and 9 blocks above the floor.
            Vec3 raw = b.m_20182_();
            Vec3 land = b.arena().clampToFloor(raw, 25.0);
            double floor = b.arena().floorTop();
            // Example: a dash ending at floor+1 is lifted to floor+3, and one at floor+12 is
            // brought down to floor+9.
            double y = Math.max(floor + 3.0, Math.min(raw.f_82480_, floor + 9.0));
            b.goTo(new Vec3(land.f_82479_, y, land.f_82481_), 0.5);
        }
    }

    /**
     * Supernova: the Archon climbs and charges while the stars open; on detonation every participant not covered by
     * the arena's stars is hurt. Lethal when the config says so.
     */
    static final class Supernova implements BossAttack<ArchonEntity> {
        /**
         * Ticks of charge before detonation.
         */
        private static final int CHARGE = 170;
        /**
         * Set in start and read by detonate, so start must run before tick.
         */
        private ArchonArena arena;

        @Override public String id() { return "supernova"; }
        @Override public int animationId() { return 9; }
        @Override public boolean canStart(ArchonEntity b, LivingEntity t) { return b.phase() >= 3 && b.supernovaReady(); }
        /**
         * When the supernova is ready its weight of 1000 dwarfs the other attacks' 8–12, so it is
         * all but certain to be picked.
         */
        @Override public int weight(ArchonEntity b) { return b.supernovaReady() ? 1000 : 0; }
        @Override public int cooldown() { return 700; }

        @Override
        public void start(ArchonEntity b, LivingEntity t) {
            arena = b.arena();
            b.unlockFacing();
            // The boss climbs 19 blocks above the floor centre for the charge.
            b.goTo(arena.floorCenter().m_82520_(0, 19, 0), 0.55);          // climb high — a long, audible wind-up
            b.setCharge(0f);
            arena.setStars(true);                                          // open the stars as cover
            ServerLevel level = b.serverLevel();
            level.m_6263_(null, b.m_20185_(), b.m_20186_(), b.m_20189_(), SoundEvents.f_11736_, SoundSource.HOSTILE, 4f, 0.5f);
            for (ServerPlayer p : b.participants()) p.m_5661_(Component.m_237115_("message.galmenex.archon.supernova").m_130944_(ChatFormatting.WHITE, ChatFormatting.BOLD), true);
        }

        @Override
        public boolean tick(ArchonEntity b, LivingEntity t, int tick) {
            ServerLevel level = b.serverLevel();
            if (tick < CHARGE) {                                            // long, steady charge build
                // Charge fraction from 0 up to just under 1; it reaches 0 again only when the
                // boss's charge is reset.
                float f = tick / (float) CHARGE;
                b.setCharge(f);
                Vec3 c = b.m_20182_().m_82520_(0, 2.3, 0);
                // The particle orbit shrinks from a radius of 15.5 down to about 1.5 as the charge
                // fills.
                double pr = 14.0 * (1 - f) + 1.5;
                for (int s = 0; s < 4; s++) {
                    // Four particles 90° apart rotate by 0.31 radians per tick.
                    double ang = tick * 0.31 + s * Math.PI / 2;
                    level.m_8767_(ParticleTypes.f_123810_, c.f_82479_ + Math.cos(ang) * pr, c.f_82480_ + Math.sin(ang * 0.7) * pr * 0.5,
                            c.f_82481_ + Math.sin(ang) * pr, 1, 0, 0, 0, 0);
                }
                if (tick % 10 == 0) {
                    // Every 10 ticks the hum pitch rises from 0.5 towards 2.0 and the shake grows
                    // stronger.
                    level.m_6263_(null, c.f_82479_, c.f_82480_, c.f_82481_, SoundEvents.f_144243_, SoundSource.HOSTILE, 3f, 0.5f + 1.5f * f);
                    BossFx.shake(level, c, 60, 0.12f + 0.5f * f, 12);
                }
                // Seconds left, rounded up. The messages go out at ticks 80, 100, 120, 140 and
                // 160, showing 5, 4, 3, 2 and 1.
                int left = (CHARGE - tick + 19) / 20;
                if (tick >= 70 && tick % 20 == 0) for (ServerPlayer p : b.participants()) p.m_5661_(Component.m_237110_("message.galmenex.archon.supernova_count", left).m_130940_(ChatFormatting.WHITE), true);
                return false;
            }
            if (tick == CHARGE) {
                detonate(b, level);
            }
            // The attack ends 12 ticks after detonation, at tick 182.
            return tick >= CHARGE + 12;
        }

        private void detonate(ArchonEntity b, ServerLevel level) {
            Vec3 c = b.m_20182_().m_82520_(0, 2.3, 0);
            boolean lethal = GalmenexConfig.COMMON.archonLethalSupernova.get();
            for (ServerPlayer p : b.participants()) {
                // A covered player gets only particles and takes no damage.
                if (arena.covered(c, p)) {
                    level.m_8767_(ParticleTypes.f_123810_, p.m_20185_(), p.m_20186_() + 1.0, p.m_20189_(), 12, 0.4, 0.6, 0.4, 0.05);
                    continue;
                }
                // For example, 20 max health gives 14 damage when the lethal option is off.
                float dmg = lethal ? 1000f : p.m_21233_() * 0.7f;          // lethal if configured; otherwise 70% of max health
                p.m_6469_(b.m_269291_().m_269104_(b, b), dmg);
            }
            level.m_8767_(ParticleTypes.f_123747_, c.f_82479_, c.f_82480_, c.f_82481_, 1, 0, 0, 0, 0);
            level.m_8767_(ParticleTypes.f_123812_, c.f_82479_, c.f_82480_, c.f_82481_, 3, 4.0, 3.0, 4.0, 0);
            level.m_8767_(WHITE, c.f_82479_, c.f_82480_, c.f_82481_, 90, 6.0, 4.0, 6.0, 0.2);
            level.m_8767_(ParticleTypes.f_123810_, c.f_82479_, c.f_82480_, c.f_82481_, 120, 8.0, 5.0, 8.0, 0.5);
            level.m_6263_(null, c.f_82479_, c.f_82480_, c.f_82481_, SoundEvents.f_11913_, SoundSource.HOSTILE, 5f, 0.5f);
            level.m_6263_(null, c.f_82479_, c.f_82480_, c.f_82481_, SoundEvents.f_12090_, SoundSource.HOSTILE, 5f, 0.7f);
            BossFx.shake(level, c, 80, 1.6f, 40);
            // Clears the charge display and records the detonation on the boss.
            b.setCharge(0f);
            b.noteSupernova();
        }

        /**
         * Also clears the charge if the attack stops before detonating, then requests a long
         * recoil of 150.
         */
        @Override public void stop(ArchonEntity b) { b.setCharge(0f); b.requestRecoil(150); }
    }

}
