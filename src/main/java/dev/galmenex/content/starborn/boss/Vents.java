/*
 * Opens the colossus's vents whenever ventDue reports one pending: canStart and weight both key
 * off that flag. start picks the open time (84 ticks from phase 1, otherwise 110), stores it in
 * duration and hands it to openVents. tick turns the head slowly until that many ticks pass, and
 * stop calls ventsClosed and plays the closing sound.
 */
package dev.galmenex.content.starborn.boss;

import dev.galmenex.content.entity.boss.BossAttack;
import dev.galmenex.content.starborn.StarbornContent;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;

/**
 * Runs whenever a vent is due: the colossus opens its vents for a fixed time
 * (shorter from phase 1) and keeps turning slowly towards the target until they close.
 */
public final class Vents implements BossAttack<EmberColossus> {

    /**
     * Set in start and read by tick, so it must be filled in before the first tick of a run.
     */
    private int duration;

    @Override public String id() { return "vents"; }
    @Override public int animationId() { return EmberColossus.ANIM_VENTS; }

    @Override public boolean canStart(EmberColossus boss, LivingEntity target) { return boss.ventDue(); }

    /**
     * 1000 beats every normal attack weight here except a preferred one at 5000; with no vent due
     * the weight is 0.
     */
    @Override public int weight(EmberColossus boss) { return boss.ventDue() ? 1000 : 0; }

    /**
     * No cooldown, since ventDue alone gates when this runs.
     */
    @Override public int cooldown() { return 0; }

    @Override
    public void start(EmberColossus boss, LivingEntity target) {
        duration = boss.phase() >= 1 ? 84 : 110;
        boss.debug("vents open " + duration + " ticks");
        boss.openVents(duration);
        boss.m_9236_().m_6263_(null, boss.m_20185_(), boss.m_20186_() + 2, boss.m_20189_(),
                StarbornContent.COLOSSUS_VENT_OPEN.get(), SoundSource.HOSTILE, 2.5F, 1.0F);
    }

    @Override
    public boolean tick(EmberColossus boss, LivingEntity target, int ticks) {
        // Turning at 12 against the 30 to 40 used in the other attacks keeps the colossus sluggish
        // while the vents are open.
        boss.m_21563_().m_24960_(target, 12F, 12F);
        return ticks >= duration;
    }

    @Override
    public void stop(EmberColossus boss) {
        boss.debug("vents closed");
        // Always called on stop, so the vent state ends however the attack finishes.
        boss.ventsClosed();
        boss.m_9236_().m_6263_(null, boss.m_20185_(), boss.m_20186_() + 2, boss.m_20189_(),
                StarbornContent.COLOSSUS_VENT_CLOSE.get(), SoundSource.HOSTILE, 2.0F, 1.0F);
    }
}
