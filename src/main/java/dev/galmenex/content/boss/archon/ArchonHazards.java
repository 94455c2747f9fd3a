/*
 * Runs the Archon boss's timed area hazards on the server: falling meteors, gravity wells that
 * pull players in and then throw them out, and flying bolts. Each hazard is a small record in its
 * own list, and each call to tick advances it one step. The add methods queue a hazard, and for
 * meteors and wells they also spawn a floor disc through Telegraph whose lifetime runs one tick
 * past the hazard's end. tick ages those discs first, then meteors, wells and bolts in that order,
 * removing each entry when its sequence finishes. Player lookups and damage go through the boss
 * passed to tick, and clear drops every hazard and discards every tracked disc.
 */
package dev.galmenex.content.boss.archon;

import dev.galmenex.content.boss.ArchonEntity;
import dev.galmenex.content.entity.boss.BossFx;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/** The Archon's hazards: meteors, gravity wells and bolts, plus the floor telegraph
 *  discs that mark meteors and wells. */
public final class ArchonHazards {

    private static final DustParticleOptions GOLD = new DustParticleOptions(new Vector3f(1.0F, 0.78F, 0.25F), 1.4F);
    private static final DustParticleOptions HOT = new DustParticleOptions(new Vector3f(1.0F, 0.35F, 0.12F), 1.6F);

    private final List<Meteor> meteors = new ArrayList<>();
    private final List<Well> wells = new ArrayList<>();
    private final List<Bolt> bolts = new ArrayList<>();

    /** Telegraph disc entities owned by this hazard set, with remaining life. */
    private static final class Mark {
        final UUID id;
        int life;
        Mark(UUID id, int life) {
            this.id = id;
            this.life = life;
        }
    }

    /**
     * Discs spawned by mark, each with its remaining tick count; tick discards a disc when its
     * count reaches zero, and clear discards all of them.
     */
    private final List<Mark> marks = new ArrayList<>();

    /** Spawn (and track) a floor telegraph disc that we own and despawn ourselves. */
    public UUID mark(ServerLevel level, Vec3 floorPoint, int model, double sx, double sz,
                               double clockDegrees, int life) {
        // A null id from Telegraph.spawn is returned to the caller but never tracked, so nothing
        // later tries to discard it.
        UUID id = Telegraph.spawn(level, floorPoint, model, sx, sz,
                clockDegrees);
        if (id != null) {
            marks.add(new Mark(id, life));
        }
        return id;
    }

    /** Discard a tracked telegraph early. */
    public void unmark(ServerLevel level, UUID id) {
        if (id == null) {
            return;
        }
        // The entry is dropped from the list before the disc is discarded, so the countdown in
        // tick cannot discard it a second time; ids that are not tracked are still passed to
        // Telegraph.discard.
        marks.removeIf(m -> m.id.equals(id));
        Telegraph.discard(level, id);
    }

    /** A meteor: telegraphed, falls, then impacts the ground. */
    public void addMeteor(ServerLevel level, Vec3 ground, int delay, double radius, float damage) {
        meteors.add(new Meteor(ground, delay, radius, damage));
        // The meteor impacts on tick delay + 13 (warmup, then the 12-tick fall, then impact). Its
        // disc goes one tick later, so the disc lasts through the fall and the impact.
        mark(level, ground, Telegraph.DISC, radius * 2.0, radius * 2.0, 0, delay + FALL_TICKS + 2);
    }

    /** A gravity well: drawn in, then a burst knocks everyone back. */
    public void addWell(ServerLevel level, Vec3 ground, int warmup, int duration, double radius,
                        double pull) {
        wells.add(new Well(ground, warmup, duration, radius, pull));
        // The ring lives warmup + duration + 2 ticks. The burst happens on tick warmup + duration
        // + 1, so the ring stays visible through the burst and goes one tick later.
        mark(level, ground, Telegraph.RING, radius * 2.0, radius * 2.0, 0, warmup + duration + 2);
    }

    /**
     * Bolts get no telegraph; damage and homing are applied in tickBolts, and life counts ticks,
     * including the tick on which the bolt expires.
     */
    public void addBolt(Vec3 from, Vec3 velocity, float damage, int life, boolean homing) {
        bolts.add(new Bolt(from, velocity, damage, life, homing));
    }

    /** Drop everything and despawn our discs. */
    public void clear(ServerLevel level) {
        meteors.clear();
        wells.clear();
        bolts.clear();
        for (Mark m : marks) {
            Telegraph.discard(level, m.id);
        }
        marks.clear();
    }

    /**
     * Marks count as pending work, so tick keeps running after the last hazard ends until every
     * disc has expired and been discarded.
     */
    public boolean isEmpty() {
        return meteors.isEmpty() && wells.isEmpty() && bolts.isEmpty() && marks.isEmpty();
    }

    /** Advance all hazards one tick. */
    public void tick(ArchonEntity boss) {
        // This returns early when nothing is pending, and when the boss's level is not a
        // ServerLevel, so particle and sound calls only run on the server.
        if (isEmpty() || !(boss.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        // Discs are aged before the hazards, so a disc sized with the +2 margin always outlives
        // the hazard it marks by one tick.
        var markIt = marks.iterator();
        while (markIt.hasNext()) {
            Mark m = markIt.next();
            if (--m.life <= 0) {
                Telegraph.discard(level, m.id);
                markIt.remove();
            }
        }
        tickMeteors(boss, level);
        tickWells(boss, level);
        tickBolts(boss, level);
    }

    /* ---------------- Meteors -------------------- */

    private static final class Meteor {
        /**
         * Ground point that the meteor falls onto and that is used as the centre for hitting
         * players.
         */
        final Vec3 pos;
        final int delay;
        final double radius;
        final float damage;
        /**
         * Ticks since the meteor was added; tickMeteors increments it before any test, so the
         * first tick sees age 1.
         */
        int age;

        Meteor(Vec3 pos, int delay, double radius, float damage) {
            this.pos = pos;
            this.delay = delay;
            this.radius = radius;
            this.damage = damage;
        }
    }

    private static final int FALL_TICKS = 12;

    private void tickMeteors(ArchonEntity boss, ServerLevel level) {
        var it = meteors.iterator();
        while (it.hasNext()) {
            Meteor m = it.next();
            // Phases by age: 1..delay is warmup, delay+1..delay+12 is the fall, and delay+13 is
            // the impact, after which the meteor is removed. With delay 0 the warmup, including
            // its sound, is skipped.
            m.age++;
            if (m.age <= m.delay) {
                // Warmup: a sound cue on the first tick and a periodic particle hint.
                if (m.age == 1) {
                    level.m_6263_(null, m.pos.f_82479_, m.pos.f_82480_, m.pos.f_82481_, SoundEvents.f_276532_,
                            SoundSource.HOSTILE, 1.4F, 0.7F);
                }
                if (m.age % 4 == 0) {
                    level.m_8767_(ParticleTypes.f_123810_, m.pos.f_82479_, m.pos.f_82480_ + 0.4, m.pos.f_82481_, 2,
                            m.radius * 0.3, 0.2, m.radius * 0.3, 0.01);
                }
            } else if (m.age <= m.delay + FALL_TICKS) {
                // Falling: a particle trail moving from high above down to the ground.
                double t = (m.age - m.delay) / (double) FALL_TICKS;
                // The height eases in as 24 × (1 − t²). For example, at age delay+6, t = 0.5 and
                // the trail is 18 blocks up; at delay+12 it reaches the ground.
                Vec3 at = m.pos.m_82520_(0, 24.0 * (1.0 - t * t), 0);
                level.m_8767_(ParticleTypes.f_123744_, at.f_82479_, at.f_82480_, at.f_82481_, 6, 0.25, 0.25, 0.25, 0.02);
                level.m_8767_(ParticleTypes.f_123810_, at.f_82479_, at.f_82480_ + 1.0, at.f_82481_, 3, 0.15, 0.6, 0.15, 0.0);
            } else {
                impact(boss, level, m);
                it.remove();
            }
        }
    }

    private void impact(ArchonEntity boss, ServerLevel level, Meteor m) {
        Vec3 at = m.pos;
        level.m_8767_(ParticleTypes.f_123813_, at.f_82479_, at.f_82480_ + 0.5, at.f_82481_, 2, 0.8, 0.2, 0.8, 0.0);
        level.m_8767_(ParticleTypes.f_123744_, at.f_82479_, at.f_82480_ + 0.3, at.f_82481_, 40, m.radius * 0.35, 0.3,
                m.radius * 0.35, 0.18);
        level.m_8767_(ParticleTypes.f_123810_, at.f_82479_, at.f_82480_ + 0.6, at.f_82481_, 18, 0.4, 0.8, 0.4, 0.2);
        level.m_6263_(null, at.f_82479_, at.f_82480_, at.f_82481_, SoundEvents.f_11913_, SoundSource.HOSTILE, 0.9F, 1.15F);
        BossFx.shake(level, at, 16.0, 0.35F, 8);

        // Each player returned by playersNear is damaged through zap and then given an upward push
        // of 0.55; the 3.0 argument is passed through unchanged.
        for (ServerPlayer p : boss.playersNear(at, m.radius, 3.0)) {
            boss.zap(p, m.damage);
            // Launch them upward.
            p.m_5997_(0, 0.55, 0);
            p.f_19864_ = true;
        }
    }

    /* ---------------- Gravity wells -------------- */

    private static final class Well {
        final Vec3 pos;
        final int warmup;
        final int duration;
        final double radius;
        final double pull;
        /**
         * Ticks since the well was added; the phases are warmup (1..warmup), active (up to warmup
         * + duration) and a one-tick detonation after which the well is removed.
         */
        int age;

        Well(Vec3 pos, int warmup, int duration, double radius, double pull) {
            this.pos = pos;
            this.warmup = warmup;
            this.duration = duration;
            this.radius = radius;
            this.pull = pull;
        }
    }

    private void tickWells(ArchonEntity boss, ServerLevel level) {
        var it = wells.iterator();
        while (it.hasNext()) {
            Well w = it.next();
            w.age++;
            double y = w.pos.f_82480_ + 0.15;
            if (w.age <= w.warmup) {
                // Warmup: a ring that converges on the point.
                if (w.age == 1) {
                    level.m_6263_(null, w.pos.f_82479_, w.pos.f_82480_, w.pos.f_82481_, SoundEvents.f_12288_,
                            SoundSource.HOSTILE, 0.5F, 0.6F);
                }
                // The ring shrinks from the full radius to 20% of it over the warmup. For example,
                // radius 5 and warmup 20 give r = 3 at age 10 and r = 1 at age 20. A warmup of 0
                // skips this branch, so there is no division by zero.
                double r = w.radius * (1.0 - 0.8 * w.age / w.warmup);
                if (w.age % 3 == 0) {
                    BossFx.ring(level, ParticleTypes.f_123789_, w.pos, r, 14, y);
                }
            } else if (w.age <= w.warmup + w.duration) {
                // Active: paint the disc and drag everyone in.
                int s = w.age - w.warmup;
                // Three arms 120° apart turn 0.35 radians per tick, and each arm's radius sweeps
                // from the edge toward the centre over 20 ticks before starting again.
                double angle = s * 0.35;
                for (int arm = 0; arm < 3; arm++) {
                    double a = angle + arm * Math.PI * 2.0 / 3.0;
                    double r = w.radius * (1.0 - (s % 20) / 20.0);
                    level.m_8767_(ParticleTypes.f_123745_, w.pos.f_82479_ + Math.cos(a) * r, y + 0.2,
                            w.pos.f_82481_ + Math.sin(a) * r, 1, 0, 0, 0, 0);
                }
                level.m_8767_(ParticleTypes.f_123760_, w.pos.f_82479_, y + 0.5, w.pos.f_82481_, 5, 0.5, 0.5, 0.5, 0.4);
                if (s % 14 == 0) {
                    level.m_6263_(null, w.pos.f_82479_, w.pos.f_82480_, w.pos.f_82481_, SoundEvents.f_11737_,
                            SoundSource.HOSTILE, 1.0F, 0.5F);
                }

                for (ServerPlayer p : boss.participants()) {
                    double dx = w.pos.f_82479_ - p.m_20185_();
                    double dz = w.pos.f_82481_ - p.m_20189_();
                    double d = Math.sqrt(dx * dx + dz * dz);
                    // Players are skipped when they are outside the radius, more than 4 blocks
                    // above or below the well, or within 0.35 of the centre, where dx / d and dz /
                    // d would blow up.
                    if (d >= w.radius || d < 0.35 || Math.abs(p.m_20186_() - w.pos.f_82480_) > 4.0) {
                        continue;
                    }
                    // The pull is stronger toward the centre, and a 0.012 floor keeps it nonzero
                    // at the edge. For example, pull 0.1, radius 6 and d 3 give 0.05 + 0.012 =
                    // 0.062, added horizontally toward the centre each tick.
                    double strength = w.pull * (1.0 - d / w.radius) + 0.012;
                    p.m_20256_(p.m_20184_().m_82520_(dx / d * strength, 0, dz / d * strength));
                    p.f_19864_ = true;
                    // Close to the core the spin starts to hurt.
                    if (d < 1.9 && s % 10 == 0) {
                        boss.zap(p, 3.0F);
                    }
                }
            } else {
                // Detonation: everyone in range is thrown outward.
                level.m_8767_(ParticleTypes.f_123813_, w.pos.f_82479_, y + 0.4, w.pos.f_82481_, 1, 0, 0, 0, 0);
                level.m_8767_(ParticleTypes.f_123810_, w.pos.f_82479_, y + 0.5, w.pos.f_82481_, 30, 0.3, 0.3, 0.3, 0.45);
                level.m_6263_(null, w.pos.f_82479_, w.pos.f_82480_, w.pos.f_82481_, SoundEvents.f_11913_,
                        SoundSource.HOSTILE, 0.8F, 0.8F);
                // The burst uses a fixed 7.0 reach rather than the well's radius, so it can catch
                // players who were never inside the pull.
                for (ServerPlayer p : boss.playersNear(w.pos, 7.0, 3.0)) {
                    Vec3 away = p.m_20182_().m_82546_(w.pos).m_82542_(1, 0, 1);
                    // Only the horizontal offset is used. A player standing almost exactly at the
                    // centre has no direction to push along, so they get a fixed +x push of 0.8
                    // instead.
                    Vec3 push = away.m_82556_() < 1.0e-4 ? new Vec3(0.8, 0, 0) : away.m_82541_().m_82490_(1.0);
                    p.m_5997_(push.f_82479_, 0.45, push.f_82481_);
                    p.f_19864_ = true;
                }
                it.remove();
            }
        }
    }

    /* ---------------- Bolts ---------------------- */

    private static final class Bolt {
        /**
         * Position and velocity change each tick: position moves by velocity, and homing can
         * rotate the velocity.
         */
        Vec3 pos;
        Vec3 velocity;
        final float damage;
        int life;
        final boolean homing;

        Bolt(Vec3 pos, Vec3 velocity, float damage, int life, boolean homing) {
            this.pos = pos;
            this.velocity = velocity;
            this.damage = damage;
            this.life = life;
            this.homing = homing;
        }
    }

    private void tickBolts(ArchonEntity boss, ServerLevel level) {
        var it = bolts.iterator();
        while (it.hasNext()) {
            Bolt b = it.next();
            // Life is decremented before the move, so a bolt added with life L moves at most L − 1
            // times.
            if (--b.life <= 0) {
                it.remove();
                continue;
            }
            // Homing is only applied while life is above 55. A bolt launched with life 80 steers
            // for its first 24 moves and then flies straight.
            if (b.homing && b.life > 55) {
                // Gentle homing: bend the velocity toward the nearest player.
                ServerPlayer nearest = null;
                double best = Double.MAX_VALUE;
                for (ServerPlayer p : boss.participants()) {
                    double d = p.m_146892_().m_82557_(b.pos);
                    if (d < best) {
                        best = d;
                        nearest = p;
                    }
                }
                if (nearest != null) {
                    double speed = b.velocity.m_82553_();
                    // The target is a point 0.6 of the nearest player's height above their
                    // position. The new direction is 93% of the old direction plus 7% toward this
                    // point, renormalised and rescaled to the old speed, so the bolt turns without
                    // speeding up or slowing down.
                    Vec3 want = nearest.m_20182_().m_82520_(0, nearest.m_20206_() * 0.6, 0).m_82546_(b.pos).m_82541_();
                    b.velocity = b.velocity.m_82541_().m_82490_(0.93).m_82549_(want.m_82490_(0.07)).m_82541_()
                            .m_82490_(speed);
                }
            }
            b.pos = b.pos.m_82549_(b.velocity);

            level.m_8767_(ParticleTypes.f_123810_, b.pos.f_82479_, b.pos.f_82480_, b.pos.f_82481_, 2, 0.05, 0.05, 0.05, 0);
            // This trail puff is placed one velocity step behind the new position, where the bolt
            // was last tick.
            level.m_8767_(ParticleTypes.f_123744_, b.pos.f_82479_ - b.velocity.f_82479_, b.pos.f_82480_ - b.velocity.f_82480_,
                    b.pos.f_82481_ - b.velocity.f_82481_, 2, 0.1, 0.1, 0.1, 0.01);
            level.m_8767_(ParticleTypes.f_175830_, b.pos.f_82479_, b.pos.f_82480_, b.pos.f_82481_, 1, 0.2, 0.2, 0.2, 0.1);

            BlockPos block = BlockPos.m_274446_(b.pos);
            BlockState state = level.m_8055_(block);
            // A wall is any block at the bolt's new position whose collision shape is not empty;
            // the check is only made at that single point.
            boolean wall = !state.m_60812_(level, block).m_83281_();
            ServerPlayer hit = null;
            for (ServerPlayer p : boss.participants()) {
                // Each player's box is grown by 0.35 before the point test. Only the first
                // matching participant is hit, and a hit takes precedence over the wall check.
                if (p.m_20191_().m_82400_(0.35).m_82390_(b.pos)) {
                    hit = p;
                    break;
                }
            }
            if (hit != null) {
                boss.zap(hit, b.damage);
                burst(level, b.pos, ParticleTypes.f_123810_);
                it.remove();
            } else if (wall) {
                burst(level, b.pos, ParticleTypes.f_123810_);
                it.remove();
            }
        }
    }

    /**
     * This shared pop effect is played where a bolt ends, whether it hits a player or a wall.
     */
    private static void burst(ServerLevel level, Vec3 at, ParticleOptions particle) {
        level.m_8767_(particle, at.f_82479_, at.f_82480_, at.f_82481_, 10, 0.1, 0.1, 0.1, 0.18);
        level.m_6263_(null, at.f_82479_, at.f_82480_, at.f_82481_, SoundEvents.f_144242_, SoundSource.HOSTILE, 0.8F,
                1.6F);
    }
}
