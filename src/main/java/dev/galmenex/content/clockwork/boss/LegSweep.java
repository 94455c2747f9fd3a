/*
 * Runs a close-range Gear Matron attack by tick count. start clears the boss's forced-attack slot,
 * halts navigation, lays a danger disc for the windup and plays the windup sound. tick keeps the
 * boss looking at the target through the windup, applies the sweep on tick 24, and reports
 * completion at tick 44. stop resets the synced stage and removes the disc, so the zone field is
 * the state shared between start and stop.
 */
package dev.galmenex.content.clockwork.boss;

import dev.galmenex.content.clockwork.ClockworkSounds;
import dev.galmenex.content.clockwork.DangerZone;
import dev.galmenex.content.entity.boss.BossAttack;
import dev.galmenex.content.entity.boss.BossFx;
import dev.galmenex.registry.ModTags;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Close-range attack: after a windup the Matron sweeps her legs round,
 * damaging and knocking back everything within reach that is not clockwork.
 */
public final class LegSweep implements BossAttack<GearMatron> {
    private static final int WINDUP = 24;
    private static final int ACTIVE = 8;
    private static final int RECOVER = 12;
    private static final double REACH = 5.0;
    private static final float DAMAGE = 8.0F;

    /**
     * Danger disc laid in start and discarded in stop; it is null when no sweep is running.
     */
    private DangerZone zone;

    @Override public String id() { return "leg_sweep"; }
    @Override public int animationId() { return 4; }

    @Override
    public boolean canStart(final GearMatron boss, final LivingEntity target) {
        // Allows half a block of slack over REACH, measured as full distance to the target. sweep
        // itself only hits within 5.0 horizontally, so a target 5.4 away can start the attack yet
        // still be missed.
        return boss.allows(this.id()) && boss.m_20270_(target) <= REACH + 0.5;
    }

    @Override public int weight(final GearMatron boss) { return 22; }
    @Override public int cooldown() { return 80; }

    @Override
    public void start(final GearMatron boss, final LivingEntity target) {
        boss.consumed(this.id());
        dev.galmenex.content.clockwork.boss.GearMatron.trace(boss, "leg_sweep start");
        boss.setStage(0);
        boss.m_21573_().m_26573_();
        // The disc lasts WINDUP ticks, so it disappears on the tick the sweep lands.
        this.zone = DangerZone.disc((ServerLevel) boss.m_9236_(), boss.m_20182_(), REACH, WINDUP);
        boss.m_9236_().m_6263_(null, boss.m_20185_(), boss.m_20186_(), boss.m_20189_(),
                ClockworkSounds.WINDUP.get(), SoundSource.HOSTILE, 1.5F, 0.5F);
    }

    @Override
    public boolean tick(final GearMatron boss, final LivingEntity target, final int ticks) {
        final ServerLevel server = (ServerLevel) boss.m_9236_();
        // During the windup the boss only turns its head toward the target; it neither damages nor
        // ends the attack.
        if (ticks < WINDUP) {
            boss.m_21563_().m_24960_(target, 10.0F, 10.0F);
            return false;
        }
        // Stages run 0 for windup, 1 for the hit on tick 24, and 2 for recovery from tick 32.
        if (ticks == WINDUP) {
            boss.setStage(1);
            sweep(server, boss);
        } else if (ticks == WINDUP + ACTIVE) {
            boss.setStage(2);
        }
        // The attack ends after 24 + 8 + 12 = 44 ticks.
        return ticks >= WINDUP + ACTIVE + RECOVER;
    }

    @Override
    public void stop(final GearMatron boss) {
        boss.setStage(0);
        if (this.zone != null) { this.zone.m_146870_(); this.zone = null; }
    }

    private static void sweep(final ServerLevel server, final GearMatron boss) {
        final Vec3 c = boss.m_20182_();
        // This square box, 2 × REACH wide, is trimmed to a disc by the horizontal distance check
        // below.
        final AABB area = new AABB(c.f_82479_ - REACH, c.f_82480_ - 1.0, c.f_82481_ - REACH,
                c.f_82479_ + REACH, c.f_82480_ + 2.5, c.f_82481_ + REACH);

        for (final LivingEntity victim : boss.livingIn(area)) {
            // Clockwork-tagged entities are skipped, so the boss never hits its own kind.
            if (victim.m_6095_().m_204039_(ModTags.EntityTypes.CLOCKWORK)) continue;
            final double dx = victim.m_20185_() - c.f_82479_;
            final double dz = victim.m_20189_() - c.f_82481_;
            final double len = Math.sqrt(dx * dx + dz * dz);
            if (len > REACH) continue;
            if (boss.strike(victim, DAMAGE)) {
                dev.galmenex.content.clockwork.boss.GearMatron.trace(boss, "sweep hit " + victim.m_7755_().getString() + " hp=" + victim.m_21223_());
                // The 0.4 floor keeps the push finite for a victim at the centre. At len 3 the
                // push is a full 1.2 along the unit direction. At len 0.2 it drops to 0.6.
                final double n = Math.max(0.4, len);
                victim.m_5997_(dx / n * 1.2, 0.5, dz / n * 1.2);
                victim.f_19864_ = true;
            }
        }

        server.m_6263_(null, c.f_82479_, c.f_82480_, c.f_82481_, ClockworkSounds.SLAM.get(), SoundSource.HOSTILE, 1.8F, 0.8F);
        server.m_6263_(null, c.f_82479_, c.f_82480_, c.f_82481_, ClockworkSounds.STRIKE.get(), SoundSource.HOSTILE, 1.6F, 0.6F);
        BossFx.ring(server, ParticleTypes.f_123759_, c, 2.5, 14, c.f_82480_ + 0.2);
        BossFx.ring(server, ParticleTypes.f_123759_, c, 4.0, 20, c.f_82480_ + 0.2);
        BossFx.ring(server, ParticleTypes.f_123797_, c, REACH, 26, c.f_82480_ + 0.3);
        BossFx.shake(server, c, 24.0, 0.7F, 10);
    }
}
