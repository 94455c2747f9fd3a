/*
 * Runs a straight-line charge attack in three parts. During the wind-up, start and then tick aim a
 * lane toward the target. The charge then slides the boss along that lane while striking
 * overlapping participants. After that comes either a short skid or a wall impact handled by
 * wallHit. The fields dir, lane, laneZone, dashStart, dashEnded and hit hold one charge's state
 * between calls; start resets it and stop clears it and removes the lane marker. laneLength
 * measures the lane with six block ray casts, and canStart uses it to reject lanes shorter than
 * MIN_LANE.
 */
package dev.galmenex.content.clockwork.boss;

import dev.galmenex.content.clockwork.ClockworkSounds;
import dev.galmenex.content.clockwork.DangerZone;
import dev.galmenex.content.entity.boss.BossAttack;
import dev.galmenex.content.entity.boss.BossFx;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Saw charge.
 *
 * <p>The Matron turns on the spot, telegraphs a charge lane during the wind-up and
 * then slides forward through the lane at a fixed speed. The lane length is measured with
 * ray casts before the charge starts so it stops at the room wall. Players inside the
 * charged volume take damage and are pushed to the side; hitting a wall stuns the Matron.
 */
public final class SawCharge implements BossAttack<GearMatron> {

    /**
     * Timeline in attack ticks: 0 to 8 track the target, 9 locks the aim, 23 switches to stage 1,
     * 24 starts the dash, and the dash gives up after 34 ticks (tick 58) unless a wall ends it
     * first.
     */
    private static final int TELEGRAPH = 24, LOCK_AT = 9, MAX_DASH = 34;
    private static final double SPEED = 0.85;
    private static final float DAMAGE = 10;
    private static final int STUN_TICKS = 90;
    private static final int SKID = 10;
    /**
     * MIN_LANE is compared against laneLength's result, which already has LANE_HALF_WIDTH removed.
     * So a charge needs at least 6.5 + 1.6 = 8.1 blocks of free ray distance.
     */
    private static final double MIN_LANE = 6.5, LANE_HALF_WIDTH = 1.6;

    /**
     * Starts as the +Z unit vector, so there is a usable direction if the first target offset is
     * purely vertical.
     */
    private Vec3 dir = new Vec3(0, 0, 1);
    private double lane;
    private DangerZone laneZone;
    /**
     * Set to TELEGRAPH (24) on the first dash tick; tick subtracts it to count dash ticks from 0.
     */
    private int dashStart;
    // Tick the charge ended without hitting a wall, or -1 while it is still running.
    private int dashEnded = -1;
    /**
     * UUIDs of players already struck in the current charge; start clears it so each charge can
     * hit a player once.
     */
    private final Set<UUID> hit = new HashSet<>();

    @Override
    public String id() {
        return "saw_charge";
    }

    @Override
    public int animationId() {
        return 3;
    }

    @Override
    public boolean canStart(GearMatron boss, LivingEntity target) {
        if (!boss.allows(id())) return false;
        double dist = boss.m_20270_(target);
        // The target must be between 4.5 and 24 away. A target straight above or below gives a
        // null direction and also fails.
        if (dist < 4.5 || dist > 24) return false;
        Vec3 d = horizontal(target.m_20182_().m_82546_(boss.m_20182_()));
        return d != null && laneLength(boss, d) >= MIN_LANE;
    }

    @Override
    public int weight(GearMatron boss) {
        return 12;
    }

    @Override
    public int cooldown() {
        return 120;
    }

    @Override
    public void start(GearMatron boss, LivingEntity target) {
        boss.consumed(id());
        hit.clear();
        // dashEnded must be -1 again, or tick would jump straight into the skid branch left from a
        // previous charge.
        dashEnded = -1;
        boss.setStage(0);

        boss.m_21573_().m_26573_();
        Vec3 d = horizontal(target.m_20182_().m_82546_(boss.m_20182_()));
        // A null direction (target directly above or below) keeps the previous dir rather than
        // aiming nowhere.
        dir = d != null ? d : dir;
        lane = laneLength(boss, dir);
        GearMatron.trace(boss, "saw_charge start dir=" + dir + " lane=" + lane);
        // The zone length lane + LANE_HALF_WIDTH adds back the width laneLength subtracted, so the
        // marker reaches the shortest ray hit.
        laneZone = DangerZone.lane((ServerLevel) boss.m_9236_(),
                boss.m_20182_(), yaw(), lane + LANE_HALF_WIDTH, LANE_HALF_WIDTH, MAX_DASH + 38);

        boss.m_9236_().m_6263_(null, boss.m_20185_(), boss.m_20186_(), boss.m_20189_(),
                ClockworkSounds.SAW.get(), SoundSource.HOSTILE, 1.6f, 0.7f);
        boss.m_9236_().m_6263_(null, boss.m_20185_(), boss.m_20186_(), boss.m_20189_(),
                ClockworkSounds.WINDUP.get(), SoundSource.HOSTILE, 1.4f, 0.6f);
    }

    @Override
    public boolean tick(GearMatron boss, LivingEntity target, int ticks) {
        ServerLevel server = (ServerLevel) boss.m_9236_();

        // The wind-up branch always returns false, so the attack cannot end before the dash.
        if (ticks < TELEGRAPH) {
            // Follow the target early, then hold the direction.
            if (ticks < LOCK_AT) {
                Vec3 d = horizontal(target.m_20182_().m_82546_(boss.m_20182_()));
                if (d != null) dir = d;
                lane = laneLength(boss, dir);
            }
            face(boss);
            // Re-aiming only before LOCK_AT keeps the marker still for the last 15 wind-up ticks,
            // matching the frozen dir.
            if (laneZone != null && ticks < LOCK_AT)
                laneZone.aim(boss.m_20182_(), yaw(), lane + LANE_HALF_WIDTH);
            if (ticks == LOCK_AT) {
                if (laneZone != null) laneZone.heat();
                server.m_6263_(null, boss.m_20185_(), boss.m_20186_(), boss.m_20189_(),
                        ClockworkSounds.TICK.get(), SoundSource.HOSTILE, 1.4f, 1.4f);
            }
            if (ticks == TELEGRAPH - 1) boss.setStage(1);
            return false;
        }

        // Skid after the dash ran out: the boss keeps drifting at 0.18 along dir. Stage 2 is set
        // on the first skid tick, and the attack ends once ticks - dashEnded reaches SKID.
        // Example: ended at 58, so stage 2 at 59 and finished at 68.
        if (dashEnded >= 0) {
            boss.m_20334_(dir.f_82479_ * 0.18, boss.m_20184_().f_82480_, dir.f_82481_ * 0.18);
            if (ticks - dashEnded == 1) boss.setStage(2);
            return ticks - dashEnded >= SKID;
        }

        if (ticks == TELEGRAPH) {
            dashStart = ticks;
            server.m_6263_(null, boss.m_20185_(), boss.m_20186_(), boss.m_20189_(),
                    ClockworkSounds.SAW.get(), SoundSource.HOSTILE, 2f, 1.1f);
        }
        // Counts from 0 on tick 24, so dash 3 is tick 27 and dash 34 is tick 58.
        int dash = ticks - dashStart;
        // The wall check waits until dash 3. The wall branch returns false and leaves dashEnded at
        // -1.
        if (dash >= 3 && boss.f_19862_) {
            wallHit(server, boss);
            return false;
        }
        if (dash >= MAX_DASH) {
            // Lost the lane; give up instead of skating forever.
            GearMatron.trace(boss, "saw_charge ran out of lane at " + boss.m_20182_());
            dashEnded = ticks;
            return false;
        }

        face(boss);
        // Only the horizontal velocity is replaced; the vertical component is carried over.
        boss.m_20334_(dir.f_82479_ * SPEED, boss.m_20184_().f_82480_, dir.f_82481_ * SPEED);

        // Strike players in the volume; once each per dash.
        for (ServerPlayer p : boss.participants()) {
            if (hit.contains(p.m_20148_())) continue;
            if (boss.m_20191_().m_82377_(0.35, 0.15, 0.35).m_82381_(p.m_20191_())) {
                // The UUID is recorded before the strike, so a player whose strike returns false
                // is still skipped for the rest of this charge.
                hit.add(p.m_20148_());
                if (boss.strike(p, DAMAGE)) {
                    GearMatron.trace(boss, "saw hit " + p.m_7755_().getString() + " hp=" + p.m_21223_());
                    // side is dir rotated a quarter turn in the horizontal plane. For dir (0,0,1)
                    // it is (-1,0,0).
                    Vec3 side = new Vec3(-dir.f_82481_, 0, dir.f_82479_);
                    double sign = Math.signum(side.m_82526_(p.m_20182_().m_82546_(boss.m_20182_())));
                    // A player exactly on the centre line gives a zero dot product, so the push
                    // defaults to the positive side.
                    if (sign == 0) sign = 1;
                    // Pushes 1.1 sideways plus 0.6 along the charge, with 0.45 upward. For dir
                    // (0,0,1) and a player on the positive side of side (-1,0,0), that is (-1.1,
                    // 0.45, 0.6).
                    p.m_5997_(side.f_82479_ * sign * 1.1 + dir.f_82479_ * 0.6, 0.45,
                            side.f_82481_ * sign * 1.1 + dir.f_82481_ * 0.6);
                    p.f_19864_ = true;
                }
                server.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(),
                        ClockworkSounds.STRIKE.get(), SoundSource.HOSTILE, 1.4f, 0.7f);
            }
        }
        // Trail particles on dash 0, 3, 6 and so on, placed 1.2 and 1.5 blocks behind the boss.
        if (dash % 3 == 0) {
            Vec3 back = boss.backward();
            server.m_8767_(ParticleTypes.f_123797_, boss.m_20185_() + back.f_82479_ * 1.2, boss.m_20186_() + 0.3,
                    boss.m_20189_() + back.f_82481_ * 1.2, 4, 0.8, 0.1, 0.8, 0.2);
            server.m_8767_(ParticleTypes.f_123796_, boss.m_20185_() + back.f_82479_ * 1.5, boss.m_20186_() + 0.2,
                    boss.m_20189_() + back.f_82481_ * 1.5, 2, 0.5, 0.05, 0.5, 0.02);
        }
        return false;
    }

    @Override
    public void stop(GearMatron boss) {
        boss.setStage(0);
        // Resetting dashStart and dashEnded here lets the next start and tick begin from a clean
        // charge.
        dashStart = 0;
        dashEnded = -1;
        if (laneZone != null) {
            laneZone.m_146870_();
            laneZone = null;
        }
    }

    /**
     * Flattens a vector onto the horizontal plane and normalises it. Returns null when the squared
     * flat length is under 1.0E-4, meaning under 0.01 blocks, so callers keep their old direction.
     */
    private static Vec3 horizontal(Vec3 v) {
        Vec3 h = new Vec3(v.f_82479_, 0, v.f_82481_);
        return h.m_82556_() < 1.0E-4 ? null : h.m_82541_();
    }

    /**
     * Converts dir to a yaw in degrees with atan2(-x, z): (0,0,1) gives 0 and (1,0,0) gives -90.
     */
    private float yaw() {
        return (float) Math.toDegrees(Math.atan2(-dir.f_82479_, dir.f_82481_));
    }

    /**
     * Writes the same yaw to the entity and to both of the boss' yaw fields, so every heading
     * agrees with dir.
     */
    private void face(GearMatron boss) {
        float yaw = yaw();
        boss.m_146922_(yaw);
        boss.f_20883_ = yaw;
        boss.f_20885_ = yaw;
    }

    /**
     * Casts rays along the boss' left, centre and right at two heights and returns the
     * shortest free distance minus the lane half width. Any block with a collision shape
     * ends the lane.
     */
    private static double laneLength(GearMatron boss, Vec3 d) {
        // side is perpendicular to d, so the three rays run 1.2 blocks left, on, and 1.2 blocks
        // right of the boss' position.
        Vec3 side = new Vec3(-d.f_82481_, 0, d.f_82479_);
        // best starts at 40 and shrinks with each hit. Later rays are cast only as far as the
        // current best, which keeps the minimum.
        double best = 40;
        for (double lateral : new double[] {-1.2, 0, 1.2}) {
            for (double height : new double[] {0.6, 1.5}) {
                Vec3 from = boss.m_20182_().m_82549_(side.m_82490_(lateral)).m_82520_(0, height, 0);
                Vec3 to = from.m_82549_(d.m_82490_(best));
                HitResult hitResult = boss.m_9236_().m_45547_(new ClipContext(
                        from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, boss));
                if (hitResult.m_6662_() != HitResult.Type.MISS)
                    best = Math.min(best, hitResult.m_82450_().m_82554_(from));
            }
        }
        // Example: the nearest hit at 10 blocks gives 10 - 1.6 = 8.4. A hit closer than 1.6 gives
        // 0 rather than a negative length.
        return Math.max(0, best - LANE_HALF_WIDTH);
    }

    /**
     * Collision on the wall: shatter effect, stun.
     */
    private void wallHit(ServerLevel server, GearMatron boss) {
        GearMatron.trace(boss, "saw_charge hit the wall at " + boss.m_20182_());
        // The impact point is half the boss' width plus 0.4 ahead of its position, one block up.
        Vec3 impact = boss.m_20182_().m_82549_(dir.m_82490_(boss.m_20205_() * 0.5 + 0.4))
                .m_82520_(0, 1.0, 0);
        BlockState wall = server.m_8055_(
                BlockPos.m_274446_(impact.m_82549_(dir.m_82490_(0.6))));
        // If the block 0.6 past the impact point passes m_60795_, the probe retries 0.8 lower.
        // Block-shard particles appear only when the final state fails that test.
        if (wall.m_60795_()) wall = server.m_8055_(
                BlockPos.m_274446_(impact.m_82549_(dir.m_82490_(0.6)).m_82520_(0, -0.8, 0)));
        if (!wall.m_60795_())
            server.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, wall),
                    impact.f_82479_, impact.f_82480_, impact.f_82481_, 46, 1.0, 0.9, 1.0, 0.25);
        server.m_8767_(ParticleTypes.f_123796_, impact.f_82479_, impact.f_82480_, impact.f_82481_, 24, 1, 0.7, 1, 0.12);
        server.m_8767_(ParticleTypes.f_123797_, impact.f_82479_, impact.f_82480_, impact.f_82481_, 16, 0.8, 0.6, 0.8, 0.5);
        server.m_6263_(null, boss.m_20185_(), boss.m_20186_(), boss.m_20189_(),
                ClockworkSounds.STUN.get(), SoundSource.HOSTILE, 2.2f, 0.8f);
        server.m_6263_(null, boss.m_20185_(), boss.m_20186_(), boss.m_20189_(),
                ClockworkSounds.SLAM.get(), SoundSource.HOSTILE, 2f, 0.6f);
        BossFx.shake(server, boss.m_20182_(), 30, 1.1f, 14);
        // Bounces the boss back 0.4 against dir with 0.22 upward before starting the 90-tick stun.
        boss.m_20334_(-dir.f_82479_ * 0.4, 0.22, -dir.f_82481_ * 0.4);
        boss.stunNow(STUN_TICKS);
    }
}
