/*
 * Runs the colossus's close-range slam: the target is tracked early, then two ground rings mark
 * the danger zone until TELEGRAPH. The slam method adds a Shockwave to the boss's waves list and
 * plays the sound, shake and burst effects. From phase 1 a second, wider slam follows SECOND ticks
 * later. The fired flag set by slam makes stop call afterHeavy only if at least one slam went off.
 */
package dev.galmenex.content.starborn.boss;

import dev.galmenex.content.entity.boss.BossAttack;
import dev.galmenex.content.entity.boss.BossFx;
import dev.galmenex.content.starborn.Shockwave;
import dev.galmenex.content.starborn.StarbornContent;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Vector3f;

/**
 * A close slam: a shockwave ring expands from the colossus's feet. It starts only
 * when a participant is within 12 blocks.
 *
 * From phase 1 it slams a second time, SECOND ticks later, with a wider ring.
 */
public final class Stomp implements BossAttack<EmberColossus> {

    /**
     * First slam on tick 28; a second one, when present, lands on tick 44.
     */
    public static final int TELEGRAPH = 28;
    public static final int SECOND = 16;
    /**
     * The first ring uses 9.5 and the second 10.5.
     */
    private static final float RADIUS = 9.5F;
    private static final DustParticleOptions EDGE = new DustParticleOptions(new Vector3f(1.0F, 0.42F, 0.08F), 1.3F);

    /**
     * Reset in start and set by slam; it tells stop whether any slam happened.
     */
    private boolean fired;

    @Override public String id() { return "stomp"; }
    @Override public int animationId() { return EmberColossus.ANIM_STOMP; }

    @Override
    public boolean canStart(EmberColossus boss, LivingEntity target) {
        if (boss.ventDue()) return false;
        // 144 is 12 squared; any one participant that close is enough to allow the stomp.
        for (ServerPlayer p : boss.participants())
            if (boss.m_20280_(p) < 144.0) return true;
        return false;
    }

    @Override
    public int weight(EmberColossus boss) {
        if (boss.prefers(id())) return 5000;
        return 10;
    }

    @Override public int cooldown() { return 140; }

    @Override
    public void start(EmberColossus boss, LivingEntity target) {
        boss.debug("stomp start");
        fired = false;
        boss.m_9236_().m_6263_(null, boss.m_20185_(), boss.m_20186_(), boss.m_20189_(),
                StarbornContent.COLOSSUS_WINDUP.get(), SoundSource.HOSTILE, 2.5F, 0.8F);
    }

    @Override
    public boolean tick(EmberColossus boss, LivingEntity target, int ticks) {
        if (!(boss.m_9236_() instanceof ServerLevel level)) return true;
        boolean twice = boss.phase() >= 1;

        // Tracking stops at tick 14, so the last 14 windup ticks hold a fixed facing.
        if (ticks < TELEGRAPH - 14) boss.m_21563_().m_24960_(target, 30F, 30F);

        // Rings are redrawn on ticks 3, 6, …, 27, nine times; the inner one uses 18 points against
        // the outer 36.
        if (ticks >= 3 && ticks < TELEGRAPH && ticks % 3 == 0) {
            // Outer mark at the full radius and an inner mark at half of it.
            BossFx.ring(level, EDGE, boss.m_20182_(), RADIUS, 36, boss.m_20186_() + 0.12);
            BossFx.ring(level, ParticleTypes.f_175834_, boss.m_20182_(), RADIUS * 0.5, 18, boss.m_20186_() + 0.12);
        }

        if (ticks == TELEGRAPH) slam(boss, level, RADIUS);
        if (twice && ticks == TELEGRAPH + SECOND) slam(boss, level, RADIUS + 1.0F);

        // Phase 0 finishes at tick 48 (28 + 20), phase 1 and above at tick 64 (28 + 16 + 20).
        return ticks >= TELEGRAPH + (twice ? SECOND : 0) + 20;
    }

    private void slam(EmberColossus boss, ServerLevel level, float radius) {
        // Set before the wave is queued so that even the first slam counts for stop.
        fired = true;
        boss.waves().add(new Shockwave(level, boss.m_20182_(), boss.m_20186_(), radius, 0.9F, 1.0F,
                boss::isVictim,
                (victim, dx, dz) -> {
                    // Burning and knockback land only on a successful strike; the knockback of 1.0
                    // pushes away from the hit direction.
                    if (boss.strike(victim, 9F)) {
                        victim.m_20254_(2);
                        victim.m_147240_(1.0, -dx, -dz);
                        victim.f_19864_ = true;
                    }
                },
                ParticleTypes.f_123744_, ParticleTypes.f_175834_));
        level.m_6263_(null, boss.m_20185_(), boss.m_20186_(), boss.m_20189_(),
                StarbornContent.COLOSSUS_STOMP.get(), SoundSource.HOSTILE, 3.0F, 1.0F);
        BossFx.shake(level, boss.m_20182_(), 28, 1.4F, 14);
        BossFx.burst(level, ParticleTypes.f_123756_, boss.m_20182_().m_82520_(0, 0.3, 0), 18, 1.4, 0);
        BossFx.burst(level, ParticleTypes.f_123755_, boss.m_20182_().m_82520_(0, 0.4, 0), 14, 1.2, 0.05);
    }

    @Override
    public void stop(EmberColossus boss) {
        if (fired) boss.afterHeavy();
    }
}
