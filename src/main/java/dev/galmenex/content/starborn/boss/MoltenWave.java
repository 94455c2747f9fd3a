/*
 * Runs the colossus's lane attack, which keeps the aim direction in the fields dirX and dirZ
 * across start and tick. Until LOCK_AT, tick re-aims at the target every tick; after that the
 * stored direction is frozen and the head looks along it. Particle lanes are drawn every third
 * tick before TELEGRAPH, and at TELEGRAPH one LineWave per lane is added to the boss's waves list.
 * Those waves then do the hitting, and stop calls afterHeavy only if that launch happened.
 */
package dev.galmenex.content.starborn.boss;

import dev.galmenex.content.entity.boss.BossAttack;
import dev.galmenex.content.entity.boss.BossFx;
import dev.galmenex.content.starborn.LineWave;
import dev.galmenex.content.starborn.StarbornContent;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Telegraphs a straight lane along the ground, then sends a molten wave down it.
 * From phase 1 there are three lanes, the outer two fanned 26 degrees to the sides.
 *
 * The aim follows the target until LOCK_AT and is held from then on, so the
 * telegraphed lanes stay where the wave will travel.
 */
public final class MoltenWave implements BossAttack<EmberColossus> {

    /**
     * Launch at tick 34, aim lock at 18, completion at 58; the aim freezes 16 ticks before the
     * wave goes.
     */
    public static final int TELEGRAPH = 34;
    private static final int LOCK_AT = 18;       // aim locks before launch
    private static final int END = TELEGRAPH + 24;
    /**
     * Lanes and waves share LENGTH and HALF_WIDTH, so the drawn edges match the wave's reach and
     * width.
     */
    private static final float LENGTH = 22F;
    private static final float HALF_WIDTH = 1.5F;

    private static final DustParticleOptions EDGE = new DustParticleOptions(new Vector3f(1.0F, 0.42F, 0.08F), 1.2F);

    /**
     * Horizontal aim from directionTo, overwritten by aim and read by every lane calculation.
     */
    private double dirX, dirZ;
    /**
     * Set at launch; stop uses it so that an attack cut off during the telegraph skips afterHeavy.
     */
    private boolean fired;

    @Override public String id() { return "molten_wave"; }
    @Override public int animationId() { return EmberColossus.ANIM_WAVE; }

    @Override
    public boolean canStart(EmberColossus boss, LivingEntity target) {
        // 676 is 26 squared, the bound on m_20280_ against the target.
        return !boss.ventDue() && boss.m_20280_(target) < 26 * 26 && boss.m_142582_(target);
    }

    @Override
    public int weight(EmberColossus boss) {
        if (boss.prefers(id())) return 5000;
        return boss.phase() >= 1 ? 12 : 10;
    }

    @Override public int cooldown() { return 150; }

    @Override
    public void start(EmberColossus boss, LivingEntity target) {
        boss.debug("molten_wave start");
        // Cleared at every start so a previous run's launch cannot trigger afterHeavy for this
        // one.
        fired = false;
        aim(boss, target);
        boss.m_9236_().m_6263_(null, boss.m_20185_(), boss.m_20186_(), boss.m_20189_(),
                StarbornContent.COLOSSUS_WINDUP.get(), SoundSource.HOSTILE, 2.5F, 1.0F);
    }

    private void aim(EmberColossus boss, LivingEntity target) {
        Vec3 d = boss.directionTo(target.m_20182_());
        dirX = d.f_82479_;
        dirZ = d.f_82481_;
    }

    /**
     * Standard 2D rotation in the XZ plane with y dropped; for example, (1, 0) rotated by 26
     * degrees gives about (0.899, 0.438).
     */
    private static Vec3 rotate(double x, double z, double degrees) {
        double a = Math.toRadians(degrees);
        double c = Math.cos(a), s = Math.sin(a);
        return new Vec3(x * c - z * s, 0, x * s + z * c);
    }

    private double[] lanes(EmberColossus boss) {
        // Angles in degrees relative to the locked aim; the outer lanes fan 26 degrees to each
        // side.
        if (boss.phase() >= 1) return new double[] {-26, 0, 26};
        return new double[] {0};
    }

    @Override
    public boolean tick(EmberColossus boss, LivingEntity target, int ticks) {
        if (!(boss.m_9236_() instanceof ServerLevel level)) return true;

        if (ticks < LOCK_AT) {
            aim(boss, target);
            boss.m_21563_().m_24960_(target, 40F, 40F);
        } else {
            // After the lock the head stares 6 blocks along the frozen direction at m_20188_
            // height instead of following the target.
            boss.m_21563_().m_24946_(boss.m_20185_() + dirX * 6, boss.m_20188_(), boss.m_20189_() + dirZ * 6);
        }

        // Draws on ticks 3, 6, …, 33, eleven times, each one using the aim as it stands that tick.
        if (ticks < TELEGRAPH && ticks >= 2 && ticks % 3 == 0) {
            for (double angle : lanes(boss)) {
                Vec3 d = rotate(dirX, dirZ, angle);
                // Lanes begin 1.6 blocks out from the boss and 0.12 up, so the particles sit just
                // above the ground.
                Vec3 start = new Vec3(boss.m_20185_() + d.f_82479_ * 1.6, boss.m_20186_() + 0.12, boss.m_20189_() + d.f_82481_ * 1.6);
                Vec3 end = start.m_82520_(d.f_82479_ * LENGTH, 0, d.f_82481_ * LENGTH);
                // Edge lines at the wave's half-width on both sides, plus a centre line.
                double px = -d.f_82481_ * HALF_WIDTH, pz = d.f_82479_ * HALF_WIDTH;
                BossFx.line(level, EDGE, start.m_82520_(px, 0, pz), end.m_82520_(px, 0, pz), 10);
                BossFx.line(level, EDGE, start.m_82520_(-px, 0, -pz), end.m_82520_(-px, 0, -pz), 10);
                BossFx.line(level, ParticleTypes.f_175834_, start, end, 8);
            }
        }

        if (ticks == TELEGRAPH) {
            fired = true;
            for (double angle : lanes(boss)) {
                Vec3 d = rotate(dirX, dirZ, angle);
                // Same origin as the telegraph minus the 0.12 lift, so each wave runs down exactly
                // the lane that was shown.
                Vec3 start = new Vec3(boss.m_20185_() + d.f_82479_ * 1.6, boss.m_20186_(), boss.m_20189_() + d.f_82481_ * 1.6);
                boss.waves().add(new LineWave(level, start, d.f_82479_, d.f_82481_,
                        boss.m_20186_(), LENGTH, 1.1F, HALF_WIDTH,
                        boss::isVictim,
                        (victim, hx, hz) -> {
                            // The follow-up effects apply only when strike reports the hit landed;
                            // the knockback uses the hit direction negated.
                            if (boss.strike(victim, 10F)) {
                                victim.m_20254_(3);
                                victim.m_147240_(0.7, -hx, -hz);
                                victim.f_19864_ = true;
                            }
                        },
                        ParticleTypes.f_123744_, ParticleTypes.f_175834_));
            }
            level.m_6263_(null, boss.m_20185_(), boss.m_20186_(), boss.m_20189_(),
                    StarbornContent.COLOSSUS_WAVE.get(), SoundSource.HOSTILE, 2.5F, 1.0F);
            // The shake and burst fire once per launch, not once per lane.
            BossFx.shake(level, boss.m_20182_(), 20, 0.7F, 10);
            BossFx.burst(level, ParticleTypes.f_123756_, boss.m_20182_().m_82520_(dirX * 1.6, 0.4, dirZ * 1.6), 10, 0.6, 0);
        }
        // Completion comes 24 ticks after launch, giving the waves time to travel before the next
        // attack.
        return ticks >= END;
    }

    @Override
    public void stop(EmberColossus boss) {
        if (fired) boss.afterHeavy();
    }
}
