/*
 * A straight-flying projectile with a living owner. It ignores other monsters of its kind, damages
 * and burns what it strikes, bursts with sound and particles on any hit, and is removed after a
 * fixed age or on the fizzle condition in its tick. Server-side code decides hits and removal and
 * sends event id 3 or 4 through the level. m_7822_ turns those ids into particles, while the
 * client half of the tick draws the trail.
 */
package dev.galmenex.content.entity.projectile;

import dev.galmenex.content.entity.GalmenexMonster;
import dev.galmenex.content.entity.Balance;
import dev.galmenex.content.starborn.StarbornContent;
import dev.galmenex.registry.ModItems;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class StarMote extends ThrowableItemProjectile {

    private static final byte EVENT_BURST = 3;
    private static final int LIFETIME = 70;

    /**
     * Defaults used when the mote is built through the two-argument constructor; the owner
     * constructor overwrites both.
     */
    private float damage = 3.0F;
    private int burnSeconds = 3;

    public StarMote(EntityType<? extends StarMote> type, Level level) {
        super(type, level);
    }

    public StarMote(Level level, LivingEntity owner, float damage, int burnSeconds) {
        super(StarbornContent.STAR_MOTE.get(), owner, level);
        this.damage = damage;
        this.burnSeconds = burnSeconds;
    }

    @Override
    protected Item m_7881_() {
        return ModItems.STAR_MOTE.get();
    }

    @Override
    protected float m_7139_() {
        return 0.0F; // No falling arc.
    }

    @Override
    protected boolean m_5603_(Entity target) {
        // Other Galmenex monsters are never hit.
        return !(target instanceof GalmenexMonster) && super.m_5603_(target);
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        super.m_5790_(hit);
        if (m_9236_().f_46443_) {
            return;
        }

        Entity target = hit.m_82443_();
        // Base damage is scaled by the regular-tier multiplier from Balance; with the default 3.0
        // and a multiplier of 2, the target takes 6.0.
        float scaled = damage * (float) Balance.damageMultiplier(Balance.Tier.REGULAR);
        Entity owner = m_19749_();
        // A living owner is credited through a source tied to this mote and that owner; otherwise
        // a source without an owner is used.
        DamageSource source = owner instanceof LivingEntity living
                ? m_269291_().m_269299_(this, living)
                : m_269291_().m_269425_();

        // Fire is set only when the hurt call reports that damage landed, and never when
        // burnSeconds is 0 or below.
        if (target.m_6469_(source, scaled) && burnSeconds > 0) {
            target.m_20254_(burnSeconds);
        }
    }

    @Override
    protected void m_6532_(HitResult hit) {
        super.m_6532_(hit);
        if (m_9236_().f_46443_) {
            return;
        }
        // The burst id is broadcast before m_146870_ removes the entity, while it still stands at
        // the hit position; the sound's pitch varies between 0.9 and 1.1.
        m_9236_().m_7605_(this, EVENT_BURST);
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(),
                StarbornContent.MOTE_HIT.get(), SoundSource.HOSTILE, 1.0F,
                0.9F + f_19796_.m_188501_() * 0.2F);
        m_146870_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (m_9236_().f_46443_) {
            // Trailing shimmer.
            m_9236_().m_7106_(ParticleTypes.f_123744_,
                    m_20185_(), m_20186_(), m_20189_(), 0, 0.005, 0);
            // Particles are thinned by tick count: the second kind appears on even ticks and the
            // third on every third tick, so all three coincide on ticks 6, 12 and so on.
            if (f_19797_ % 2 == 0) {
                m_9236_().m_7106_(ParticleTypes.f_175830_,
                        m_20185_(), m_20186_(), m_20189_(), 0, 0, 0);
            }
            if (f_19797_ % 3 == 0) {
                m_9236_().m_7106_(ParticleTypes.f_123762_,
                        m_20185_(), m_20186_(), m_20189_(), 0, 0.01, 0);
            }
        } else {
            // The age check wins over the fizzle check: once the counter passes 70, the mote is
            // removed silently, with no sound or event.
            if (f_19797_ > LIFETIME) {
                m_146870_();
            } else if (m_20072_()) {
                m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(),
                        StarbornContent.MOTE_HIT.get(), SoundSource.HOSTILE, 0.6F, 1.4F);
                m_9236_().m_7605_(this, (byte) 4); // dampened fizzle
                m_146870_();
            }
        }
    }

    @Override
    public void m_7822_(byte id) {
        if (id == EVENT_BURST) {
            // Random draws in [0, 1) give horizontal speeds within ±0.125, while the -0.4 offset
            // puts vertical speed between -0.1 and 0.15, so the spray leans upward.
            for (int i = 0; i < 10; i++) {
                m_9236_().m_7106_(ParticleTypes.f_123744_,
                        m_20185_(), m_20186_(), m_20189_(),
                        (f_19796_.m_188500_() - 0.5) * 0.25,
                        (f_19796_.m_188500_() - 0.4) * 0.25,
                        (f_19796_.m_188500_() - 0.5) * 0.25);
            }
            for (int i = 0; i < 4; i++) {
                m_9236_().m_7106_(ParticleTypes.f_175830_,
                        m_20185_(), m_20186_(), m_20189_(),
                        (f_19796_.m_188500_() - 0.5) * 0.4,
                        (f_19796_.m_188500_() - 0.5) * 0.4,
                        (f_19796_.m_188500_() - 0.5) * 0.4);
            }
        } else if (id == 4) {
            // The fizzle gives five particles rising at a fixed 0.05, with sideways drift of at
            // most ±0.05.
            for (int i = 0; i < 5; i++) {
                m_9236_().m_7106_(ParticleTypes.f_123796_,
                        m_20185_(), m_20186_(), m_20189_(),
                        (f_19796_.m_188500_() - 0.5) * 0.1,
                        0.05,
                        (f_19796_.m_188500_() - 0.5) * 0.1);
            }
        } else {
            super.m_7822_(id);
        }
    }
}
