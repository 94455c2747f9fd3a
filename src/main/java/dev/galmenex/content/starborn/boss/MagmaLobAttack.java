/*
 * Runs the colossus's ranged magma throw as a timed attack: start plays a windup sound, and tick
 * then glows particles at the hand for TELEGRAPH ticks. On exactly tick TELEGRAPH it calls
 * throwLobs, which spawns one MagmaLob entity, or three from phase 1. Each lob is aimed at a
 * landing point near the target and given a flight time derived from its horizontal distance. The
 * attack reports finished 14 ticks after the throw, and it keeps no state between calls.
 */
package dev.galmenex.content.starborn.boss;

import dev.galmenex.content.entity.boss.BossAttack;
import dev.galmenex.content.starborn.StarbornContent;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Winds up at the hand, then lobs magma at the target. From phase 1 it throws a
 * volley of three, spread sideways around the landing point.
 * Each lob is its own entity.
 */
public final class MagmaLobAttack implements BossAttack<EmberColossus> {

    /**
     * Tick of the throw; END puts completion at tick 36, leaving 14 ticks of recovery after the
     * lobs leave the hand.
     */
    public static final int TELEGRAPH = 22;
    private static final int END = TELEGRAPH + 14;

    @Override public String id() { return "magma_lob"; }
    @Override public int animationId() { return EmberColossus.ANIM_LOB; }

    @Override
    public boolean canStart(EmberColossus boss, LivingEntity target) {
        double d = boss.m_20270_(target);
        // Only offered when no vent is due and d lies strictly between 5 and 32, so it never
        // competes with the vents or a point-blank target.
        return !boss.ventDue() && d > 5 && d < 32 && boss.m_142582_(target);
    }

    @Override
    public int weight(EmberColossus boss) {
        // A preferred attack gets 5000 against the usual 12, which all but forces the pick.
        return boss.prefers(id()) ? 5000 : 12;
    }

    @Override public int cooldown() { return 90; }

    @Override
    public void start(EmberColossus boss, LivingEntity target) {
        boss.debug("magma_lob start");
        boss.m_9236_().m_6263_(null, boss.m_20185_(), boss.m_20186_(), boss.m_20189_(),
                StarbornContent.COLOSSUS_WINDUP.get(), SoundSource.HOSTILE, 2.0F, 1.3F);
    }

    @Override
    public boolean tick(EmberColossus boss, LivingEntity target, int ticks) {
        // Outside a ServerLevel the attack ends at once rather than spawning anything.
        if (!(boss.m_9236_() instanceof ServerLevel level)) return true;
        boss.m_21563_().m_24960_(target, 40F, 40F);
        Vec3 hand = boss.handPosition();

        // The glow repeats each windup tick, and the second particle appears on ticks 0, 3, …, 21,
        // eight times in all.
        if (ticks < TELEGRAPH) {
            level.m_8767_(ParticleTypes.f_123744_, hand.f_82479_, hand.f_82480_, hand.f_82481_, 3, 0.22, 0.22, 0.22, 0.02);
            if (ticks % 3 == 0) {
                level.m_8767_(ParticleTypes.f_123756_, hand.f_82479_, hand.f_82480_, hand.f_82481_, 1, 0.2, 0.2, 0.2, 0.0);
            }
        } else if (ticks == TELEGRAPH) {
            // Equality, not a range, so the lobs are thrown exactly once per run.
            throwLobs(boss, target, level, hand);
        }
        return ticks >= END;
    }

    private void throwLobs(EmberColossus boss, LivingEntity target, ServerLevel level, Vec3 hand) {
        Vec3 centre = target.m_20182_();
        Vec3 toward = boss.directionTo(centre);
        // Perpendicular for the spread offsets along the ground.
        double sx = -toward.f_82481_, sz = toward.f_82479_;

        boolean volley = boss.phase() >= 1;
        int count = volley ? 3 : 1;
        for (int i = 0; i < count; i++) {
            // Lanes i = 0, 1, 2 sit at -4.6, 0 and +4.6 sideways, each with random jitter scaled
            // by 1.2; a single lob always lands on the target.
            double side = volley ? (i - 1) * 4.6 + (boss.m_217043_().m_188500_() - 0.5) * 1.2 : 0;
            // Only the two outer lobs get jitter along the throw direction, scaled by 3.0; the
            // centre one stays on line.
            double along = volley && i != 1 ? (boss.m_217043_().m_188500_() - 0.5) * 3.0 : 0;
            Vec3 landing = new Vec3(
                    centre.f_82479_ + sx * side + toward.f_82479_ * along,
                    centre.f_82480_,
                    centre.f_82481_ + sz * side + toward.f_82481_ * along);

            MagmaLob lob = new MagmaLob(level, boss, 8F);
            lob.m_6034_(hand.f_82479_, hand.f_82480_, hand.f_82481_);

            // Flight time scales with horizontal distance, clamped to 16..30 ticks.
            double distance = Math.sqrt(Math.pow(landing.f_82479_ - hand.f_82479_, 2) + Math.pow(landing.f_82481_ - hand.f_82481_, 2));
            // Example: 14 blocks gives 20 ticks, 7 blocks gives 10 and is raised to 16, and 28
            // blocks gives 40 and is capped at 30.
            int flight = Mth.m_14045_((int) Math.round(distance / 0.7), 16, 30);
            lob.launchAt(landing, flight);
            level.m_7967_(lob);
        }
        // Played once per throw, not once per lob.
        level.m_6263_(null, boss.m_20185_(), boss.m_20186_(), boss.m_20189_(),
                StarbornContent.COLOSSUS_LOB.get(), SoundSource.HOSTILE, 2.0F, 1.0F);
        level.m_8767_(ParticleTypes.f_123755_, hand.f_82479_, hand.f_82480_, hand.f_82481_, 8, 0.3, 0.3, 0.3, 0.02);
    }

    @Override public void stop(EmberColossus boss) {}
}
