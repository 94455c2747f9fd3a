/*
 * Runs a boss attack in which the Matron hatches a brood of Tick Mites behind itself. canStart
 * only allows it when at least three more mites fit under the phase cap, and weight favours it
 * when none of the Matron's mites are alive. tick plays a 28-tick wind-up of particles and rising
 * tick sounds, spawns the brood on tick 28, moves to stage 2 on tick 40 and reports completion
 * from tick 54. start and stop both reset the stage to 0, and spawn trims the brood so the owned
 * mites never exceed the cap.
 */
package dev.galmenex.content.clockwork.boss;

import dev.galmenex.content.clockwork.ClockworkContent;
import dev.galmenex.content.clockwork.ClockworkSounds;
import dev.galmenex.content.clockwork.mob.TickMite;
import dev.galmenex.content.entity.boss.BossAttack;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.phys.Vec3;

/**
 * Hatches a brood of Tick Mites behind the Matron. Capped by phase, counting only the mites this
 * Matron owns.
 */
public final class SummonMites implements BossAttack<GearMatron> {
    static final int WINDUP = 28;
    static final int ACTIVE = 12;
    static final int RECOVER = 14;

    /**
     * Phase 0 allows 5 owned mites, every later phase allows 8.
     */
    private static int cap(GearMatron boss) {
        return boss.phase() == 0 ? 5 : 8;
    }

    @Override
    public String id() {
        return "summon_mites";
    }

    @Override
    public int animationId() {
        return 1;
    }

    @Override
    public boolean canStart(GearMatron boss, LivingEntity target) {
        // The check requires room for three more mites: in phase 0 it needs 2 or fewer alive (5 -
        // 3), in later phases 5 or fewer (8 - 3).
        return boss.allows(id()) && boss.ownedMites().size() <= cap(boss) - 3;
    }

    @Override
    public int weight(GearMatron boss) {
        // Weighted lower while any of its mites are still alive.
        return boss.ownedMites().isEmpty() ? 16 : 6;
    }

    @Override
    public int cooldown() {
        return 150;
    }

    @Override
    public void start(GearMatron boss, LivingEntity target) {
        boss.consumed(id());
        GearMatron.trace(boss, "summon_mites start, alive=" + boss.ownedMites().size());
        boss.setStage(0);
        boss.m_21573_().m_26573_();
        boss.m_9236_().m_6263_(null, boss.m_20185_(), boss.m_20186_(), boss.m_20189_(), ClockworkSounds.HATCH.get(), SoundSource.HOSTILE, 1.5F, 0.75F);
    }

    @Override
    public boolean tick(GearMatron boss, LivingEntity target, int ticks) {
        ServerLevel server = (ServerLevel) boss.m_9236_();
        boss.m_21563_().m_24960_(target, 8, 8);
        // The hatch point is 2.2 blocks along the Matron's backward vector and 2 blocks up, and it
        // is recomputed each tick so it follows the boss.
        Vec3 hatch = boss.m_20182_().m_82549_(boss.backward().m_82490_(2.2)).m_82520_(0, 2, 0);

        if (ticks < WINDUP) {
            // Wind-up: particles at the hatch and a rising tick sound.
            if (ticks % 3 == 0) {
                server.m_8767_(ParticleTypes.f_123796_, hatch.f_82479_, hatch.f_82480_, hatch.f_82481_, 3, 0.5, 0.1, 0.5, 0.03);
                server.m_8767_(ParticleTypes.f_175830_, hatch.f_82479_, hatch.f_82480_ - 0.1, hatch.f_82481_, 2, 0.4, 0.1, 0.4, 0.2);
            }

            // These three ticks raise the pitch by 0.03 per tick, giving 0.88, 1.12 and 1.36.
            if (ticks == 6 || ticks == 14 || ticks == 22) {
                server.m_6263_(null, boss.m_20185_(), boss.m_20186_(), boss.m_20189_(), ClockworkSounds.TICK.get(), SoundSource.HOSTILE, 1.2F, 0.7F + ticks * 0.03F);
            }
            return false;
        }

        // Spawning happens on exactly one tick, so the brood appears once per use.
        if (ticks == WINDUP) {
            boss.setStage(1);
            spawn(server, boss, target, hatch);
        } else if (ticks == WINDUP + ACTIVE) {
            boss.setStage(2);
        }
        // Completion is reported from tick 54 (28 + 12 + 14) onward.
        return ticks >= WINDUP + ACTIVE + RECOVER;
    }

    @Override
    public void stop(GearMatron boss) {
        boss.setStage(0);
    }

    private static void spawn(ServerLevel server, GearMatron boss, LivingEntity target, Vec3 hatch) {
        int alive = boss.ownedMites().size();
        int phase = boss.phase();
        // With phase 0 and 1 alive, min(3, 5 - 1) = 3; with phase 1 and 6 alive, min(4, 8 - 6) =
        // 2. If more mites appeared during the wind-up, count can be zero or less and the loop
        // spawns nothing.
        int count = Math.min(phase == 0 ? 3 : 4, cap(boss) - alive);
        Vec3 back = boss.backward();

        for (int k = 0; k < count; k++) {
            // Fan the brood out behind the Matron so they don't stack on one point.
            TickMite mite = ClockworkContent.TICK_MITE.get().m_20615_(server);
            if (mite == null) continue;
            // Offsets are centred on zero and 0.75 radians apart, plus up to ±0.15 of random
            // jitter; for count 3 the bases are -0.75, 0 and 0.75.
            double spread = (k - (count - 1) * 0.5) * 0.75 + (boss.m_217043_().m_188500_() - 0.5) * 0.3;
            double cos = Math.cos(spread), sin = Math.sin(spread);
            // Rotates the backward vector about the vertical axis by spread, so each mite launches
            // in its own horizontal direction.
            Vec3 dir = new Vec3(back.f_82479_ * cos - back.f_82481_ * sin, 0, back.f_82479_ * sin + back.f_82481_ * cos);

            // The yaw plus 180 turns the mite to face away from the Matron's facing.
            mite.m_7678_(hatch.f_82479_, hatch.f_82480_, hatch.f_82481_, boss.m_146908_() + 180, 0);
            mite.m_6518_(server, server.m_6436_(mite.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
            // Owned by this Matron, so it counts toward the cap.
            mite.setOwner(boss.m_20148_());
            mite.m_21530_();

            mite.m_6710_(target);
            // The horizontal launch speed falls between 0.22 and 0.34, and every mite gets the
            // same 0.38 upward push.
            double speed = 0.22 + boss.m_217043_().m_188500_() * 0.12;
            mite.m_20334_(dir.f_82479_ * speed, 0.38, dir.f_82481_ * speed);
            server.m_7967_(mite);
        }
        GearMatron.trace(boss, "spawned " + count + " mites (alive before: " + alive + ")");

        server.m_6263_(null, boss.m_20185_(), boss.m_20186_(), boss.m_20189_(), ClockworkSounds.STEAM.get(), SoundSource.HOSTILE, 1.3F, 0.9F);
        server.m_6263_(null, boss.m_20185_(), boss.m_20186_(), boss.m_20189_(), ClockworkSounds.HATCH.get(), SoundSource.HOSTILE, 1.2F, 1.2F);
        server.m_8767_(ParticleTypes.f_123796_, hatch.f_82479_, hatch.f_82480_, hatch.f_82481_, 14, 0.6, 0.2, 0.6, 0.08);
    }
}
