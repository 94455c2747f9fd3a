/*
 * Runs a two-phase boss fight on the server and drives the boss's look on the client. The
 * AttackScheduler built with the colossus holds the four attacks and is the only source of
 * attacks. The helpers under the attack interface let those attacks flag ventDue, open the vents
 * through makeVulnerable, add ground waves to the shared list, and aim from handPosition or
 * directionTo. Each encounter tick advances and prunes those waves and counts down the
 * phase-change roar, and in the second phase it spins an ember ring that burns nearby
 * participants. On the client, the synced vulnerability, roar and attack-animation state feed
 * smoothed blend values and particles for rendering.
 */
package dev.galmenex.content.starborn.boss;

import dev.galmenex.Galmenex;
import dev.galmenex.codex.Codex;
import dev.galmenex.config.GalmenexConfig;
import dev.galmenex.content.entity.GalmenexMonster;
import dev.galmenex.content.entity.boss.AttackScheduler;
import dev.galmenex.content.entity.boss.BossFx;
import dev.galmenex.content.entity.boss.BossMonster;
import dev.galmenex.content.nav.NavContent;
import dev.galmenex.content.starborn.GroundWave;
import dev.galmenex.content.starborn.StarbornContent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * The Ember Colossus, a two-phase fire boss. Its attacks ({@link MoltenWave}, {@link MagmaLobAttack},
 * {@link Stomp} and {@link Vents}) are run by an {@link AttackScheduler}. After a heavy attack its
 * vents become due to open, which leaves it vulnerable. In the second phase a burning ember ring
 * circles around it.
 */
public class EmberColossus extends BossMonster {

    /**
     * Animation ids for the four attacks; a change in attackAnimation() is what restarts the
     * attackAge clock.
     */
    public static final int ANIM_WAVE = 1;
    public static final int ANIM_LOB = 2;
    public static final int ANIM_STOMP = 3;
    public static final int ANIM_VENTS = 4;

    /**
     * Synced flag for the roar pose, set by a forward phase change or the DebugRoar tag; it
     * suppresses the ember ring on the server and drives roarBlend on the client.
     */
    private static final EntityDataAccessor<Boolean> ROARING =
            SynchedEntityData.m_135353_(EmberColossus.class, EntityDataSerializers.f_135035_);

    /** Orange dust for the ember ring. */
    private static final DustParticleOptions EMBER =
            new DustParticleOptions(new Vector3f(1.0F, 0.5F, 0.12F), 1.9F);

    /**
     * Horizontal distance from the colossus centre to each ember of the second-phase ring.
     */
    private static final double RING_RADIUS = 4.3;

    /**
     * Created with this entity during field initialisation, before the constructor body registers
     * the attacks on it.
     */
    private final AttackScheduler<EmberColossus> scheduler = new AttackScheduler<>(this);
    /**
     * Live ground waves: the attacks add to it, encounterTick advances each one and drops those
     * whose tick() returns true, and onReset empties it.
     */
    private final List<GroundWave> waves = new ArrayList<>();

    /** Set after a heavy attack; the vents are due to open until {@link #ventsClosed()}. */
    private boolean ventDue;
    /** Attack id forced through the "Prefer" tag. */
    private String preferred = "";
    /**
     * Encounter ticks left on the phase-change roar; ROARING is cleared when this counts down to
     * zero.
     */
    private int roarLeft;
    /**
     * Ember ring rotation in radians, advanced 0.085 per ring tick, so a full turn takes about 74
     * ticks.
     */
    private float ringAngle;
    /** Last credited killer, for loot routing. */
    private Entity lastKiller;
    /** Animation timing for delta-driven swings (synced keys have no built-in elapsed time). */
    private int seenAttack;
    /**
     * Value of f_19797_ when seenAttack last changed; attackAge measures from here.
     */
    private int attackSince;
    /** Render blend toward the open-vents pose. */
    private float ventOpen, ventOpenO;
    /**
     * Roar pose blend and its previous-tick value, smoothed the same way as ventOpen.
     */
    private float roarBlend, roarBlendO;

    public EmberColossus(EntityType<? extends EmberColossus> type, Level level) {
        super(type, level);
        scheduler.add(new MoltenWave()).add(new MagmaLobAttack())
                .add(new Stomp()).add(new Vents());
        f_21364_ = 80;
        // Lava gets a path value of -1 and both fire path types 0, so pathing keeps out of lava
        // but does not steer around fire.
        m_21441_(BlockPathTypes.LAVA, -1.0F);
        m_21441_(BlockPathTypes.DANGER_FIRE, 0.0F);
        m_21441_(BlockPathTypes.DAMAGE_FIRE, 0.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 400.0)
                .m_22268_(Attributes.f_22281_, 12.0)
                .m_22268_(Attributes.f_22279_, 0.19)
                .m_22268_(Attributes.f_22278_, 1.0)
                .m_22268_(Attributes.f_22284_, 6.0)
                .m_22268_(Attributes.f_22277_, 48.0);
    }

    @Override
    protected AttackScheduler<?> scheduler() {
        return scheduler;
    }

    /**
     * A single threshold gives the two phases; the code below treats phase() >= 1 as the second.
     */
    @Override
    protected float[] phaseThresholds() {
        return new float[]{0.5F};
    }

    @Override
    protected BossEvent.BossBarColor barColor() {
        return BossEvent.BossBarColor.RED;
    }

    @Override
    protected BossEvent.BossBarOverlay barOverlay() {
        return BossEvent.BossBarOverlay.NOTCHED_10;
    }

    @Override
    protected int recoveryTicks() {
        // Attacks recover faster in the second phase: 30 ticks instead of 46.
        return phase() >= 1 ? 30 : 46;
    }

    @Override
    protected double desiredRange() {
        return 4.5;
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(2, new PursueGoal(this));
        // No attack goal: the scheduler is the only brain here.
    }

    @Override
    public AABB m_6921_() {
        // Render-culling box a little larger than the hitbox.
        return m_20191_().m_82377_(1.6, 0.6, 1.6);
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    protected void m_8097_() {
        // The superclass defines its own synced keys first, then ROARING is added with a default
        // of false.
        super.m_8097_();
        f_19804_.m_135372_(ROARING, false);
    }

    public boolean isRoaring() {
        return f_19804_.m_135370_(ROARING);
    }

    // --- interface used by the attacks ----------------------------------------------------------

    /** Called after a heavy attack; the vents become due to open. */
    public void afterHeavy() {
        ventDue = true;
    }

    /**
     * True from afterHeavy until ventsClosed or onReset clears it.
     */
    public boolean ventDue() {
        return ventDue;
    }

    public boolean prefers(String attackId) {
        // An empty preferred id matches nothing, so no attack is forced until the Prefer tag names
        // one; otherwise only that exact id matches.
        return !preferred.isEmpty() && preferred.equals(attackId);
    }

    public void debug(String message) {
        // Logs only when the galmenex.autotest system property is set.
        if (System.getProperty("galmenex.autotest") != null) {
            Galmenex.LOGGER.info("[Colossus] {} (hp {}/{} phase {})",
                    message, (int) m_21223_(), (int) m_21233_(), phase());
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // Debug hooks read on load: Prefer forces an attack id, DebugVents opens the vents for a
        // million ticks, and DebugRoar sets the roar flag directly, without setting roarLeft.
        super.m_7378_(tag);
        preferred = tag.m_128461_("Prefer");
        if (tag.m_128471_("DebugVents")) {
            makeVulnerable(1_000_000);
        }
        if (tag.m_128471_("DebugRoar")) {
            f_19804_.m_135381_(ROARING, true);
        }
    }
    public void ventsClosed() {
        // Clears the flag set by afterHeavy, so another heavy attack is needed before the vents
        // are due again.
        ventDue = false;
    }

    public void openVents(int ticks) {
        makeVulnerable(ticks);
    }

    public List<GroundWave> waves() {
        return waves;
    }

    public boolean isVictim(LivingEntity entity) {
        // Excludes itself, dead entities, spectators, other Galmenex monsters and bosses.
        return entity != this
                && entity.m_6084_()
                && !entity.m_5833_()
                && !(entity instanceof GalmenexMonster)
                && !(entity instanceof BossMonster);
    }

    /** Launch point for thrown projectiles, at the colossus's hand. */
    public Vec3 handPosition() {
        // The rx/rz side vector and the fx/fz forward vector come from the body yaw, and the hand
        // sits 1.7 to the side, 0.6 forward and 3.4 up. At yaw 0 the side vector is (-1, 0) and
        // the forward vector is (0, 1), which puts the point at x - 1.7, y + 3.4, z + 0.6.
        double yaw = Math.toRadians(f_20883_);
        double rx = -Math.cos(yaw);
        double rz = -Math.sin(yaw);
        double fx = -Math.sin(yaw);
        double fz = Math.cos(yaw);
        return new Vec3(m_20185_() + rx * 1.7 + fx * 0.6, m_20186_() + 3.4, m_20189_() + rz * 1.7 + fz * 0.6);
    }

    /** Horizontal unit vector from the colossus's centre towards {@code point}. */
    public Vec3 directionTo(Vec3 point) {
        // Only x and z count. For example, a point 3 along x and 4 along z from the centre gives
        // len 5 and the vector (0.6, 0, 0.8).
        double dx = point.f_82479_ - m_20185_();
        double dz = point.f_82481_ - m_20189_();
        double len = Math.sqrt(dx * dx + dz * dz);
        // A point at the centre has no direction, so this falls back to a vector built from
        // m_146908_ instead of dividing by a near-zero length.
        if (len < 1.0E-4) {
            return Vec3.m_82498_(0, m_146908_());
        }
        return new Vec3(dx / len, 0, dz / len);
    }

    // --- lifecycle ------------------------------------------------------------------------------

    @Override
    protected void onEngaged() {
        // The sound, shake and burst need the server level; the scheduler pause below runs either
        // way.
        if (m_9236_() instanceof ServerLevel level) {
            level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), StarbornContent.COLOSSUS_ROAR.get(),
                    SoundSource.HOSTILE, 3.0F, 1.0F);
            BossFx.shake(level, m_20182_(), 30.0, 0.9F, 40);
            BossFx.burst(level, ParticleTypes.f_123744_, m_20182_().m_82520_(0, 2, 0), 60, 1.6, 0.12);
        }
        scheduler.pause(50); // give players a moment before the first attack
    }

    @Override
    protected void onPhaseChanged(int from, int to) {
        // Only forward phase changes on the server react; a move back to a lower phase, or a call
        // on the client, does nothing.
        if (to <= from || !(m_9236_() instanceof ServerLevel level)) {
            return;
        }
        // The running attack is cut off and the next one is held for 80 ticks, which covers the
        // 50-tick roar.
        scheduler.interrupt();
        scheduler.pause(80);
        roarLeft = 50;
        f_19804_.m_135381_(ROARING, true);
        level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), StarbornContent.COLOSSUS_ROAR.get(),
                SoundSource.HOSTILE, 3.0F, 0.8F);
        BossFx.shake(level, m_20182_(), 30.0, 1.2F, 50);
        for (int i = 0; i < 3; i++) {
            // Three rings, at radii 2.0, 4.5 and 7.0, with 28, 36 and 44 particles.
            BossFx.ring(level, ParticleTypes.f_123744_, m_20182_(), 2.0 + i * 2.5, 28 + i * 8, m_20186_() + 0.3);
        }
        BossFx.burst(level, ParticleTypes.f_123756_, m_20182_().m_82520_(0, 2.5, 0), 40, 1.8, 0.0);
    }

    @Override
    protected void onReset() {
        // Clears the encounter's leftovers, so a new fight starts with no waves, no pending vents
        // and no roar.
        waves.clear();
        ventDue = false;
        roarLeft = 0;
        f_19804_.m_135381_(ROARING, false);
    }

    @Override
    protected void encounterTick(@Nullable LivingEntity target) {
        if (!(m_9236_() instanceof ServerLevel level)) {
            return;
        }
        // Waves tick in insertion order, and removing through the iterator drops finished waves
        // during the loop without a concurrent modification error.
        Iterator<GroundWave> it = waves.iterator();
        while (it.hasNext()) {
            if (it.next().tick()) {
                it.remove();
            }
        }
        // Decrements only while positive. With roarLeft at 50 from a phase change, ROARING clears
        // on the fiftieth call here.
        if (roarLeft > 0 && --roarLeft == 0) {
            f_19804_.m_135381_(ROARING, false);
        }

        // Second phase: an ember ring circles the colossus while its vents are shut.
        if (phase() >= 1 && !isVulnerable() && !isRoaring()) {
            tickEmberRing(level);
        }

        // Open vents hiss.
        if (isVulnerable() && f_19797_ % 14 == 0) {
            // The hiss repeats every 14 ticks for as long as the vents stay open.
            level.m_6263_(null, m_20185_(), m_20186_() + 2.5, m_20189_(),
                    StarbornContent.COLOSSUS_VENT_HISS.get(), SoundSource.HOSTILE, 1.4F, 1.0F);
        }
    }

    /**
     * Six embers spaced 60 degrees apart rotate around the colossus. Each ember's height bobs
     * between 0.45 and 0.95 above the feet, and adding i offsets each ember's bob.
     */
    private void tickEmberRing(ServerLevel level) {
        ringAngle += 0.085F;
        int count = 6;
        for (int i = 0; i < count; i++) {
            double a = ringAngle + i * (Math.PI * 2 / count);
            double ex = m_20185_() + Math.cos(a) * RING_RADIUS;
            double ez = m_20189_() + Math.sin(a) * RING_RADIUS;
            double ey = m_20186_() + 0.7 + 0.25 * Math.sin(ringAngle * 2.0 + i);
            level.m_8767_(EMBER, ex, ey, ez, 1, 0.05, 0.05, 0.05, 0);
            level.m_8767_(ParticleTypes.f_123744_, ex, ey + 0.1, ez, 2, 0.14, 0.14, 0.14, 0.01);
            // Adding i staggers the extra particle, so different embers emit it on different
            // ticks.
            if ((f_19797_ + i) % 5 == 0) {
                level.m_8767_(ParticleTypes.f_123762_, ex, ey + 0.5, ez, 1, 0.1, 0.1, 0.1, 0.01);
            }
            // Players touching an ember take damage and catch fire.
            if (f_19797_ % 2 == 0) {
                // Hit test every other tick: the player must be within 1.15 of the ember
                // horizontally, with y + 0.9 within 1.8 of the ember's height. Fire is applied
                // only when strike returns true. Each ember tests separately.
                for (ServerPlayer player : participants()) {
                    double dx = player.m_20185_() - ex;
                    double dz = player.m_20189_() - ez;
                    if (dx * dx + dz * dz < 1.15 * 1.15
                            && Math.abs(player.m_20186_() + 0.9 - ey) < 1.8
                            && strike(player, 2.0F)) {
                        player.m_20254_(2);
                    }
                }
            }
        }
    }

    /** Remember the killer, who gets no chart on victory. */
    @Override
    public void m_6667_(DamageSource source) {
        // Stored before calling super, so any victory handling reached from it already sees the
        // killer. A killer that is not one of the winners leaves every winner eligible for a
        // chart.
        lastKiller = source.m_7639_();
        super.m_6667_(source);
    }

    @Override
    protected void onVictory(List<ServerPlayer> winners) {
        if (!(m_9236_() instanceof ServerLevel level)) {
            return;
        }
        level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), StarbornContent.COLOSSUS_DEATH.get(),
                SoundSource.HOSTILE, 3.0F, 1.0F);
        BossFx.shake(level, m_20182_(), 30.0, 1.0F, 40);
        BossFx.burst(level, ParticleTypes.f_123744_, m_20182_().m_82520_(0, 2, 0), 80, 1.8, 0.2);
        BossFx.burst(level, ParticleTypes.f_123756_, m_20182_().m_82520_(0, 2, 0), 40, 1.5, 0.0);

        for (ServerPlayer player : winners) {
            // Every winner unlocks the codex entry, including the killer, because the unlock comes
            // before the killer check.
            Codex.unlock(player, "mob.ember_colossus", 2);
            // Reference comparison against the stored killer entity.
            if (player == lastKiller) {
                continue;
            }
            // Every winner except the killer gets a declination chart, dropped if the inventory is full.
            ItemStack chart = new ItemStack(NavContent.CHART_DECLINATION.get());
            if (!player.m_150109_().m_36054_(chart)) {
                player.m_36176_(chart, false);
            }
        }
    }

    // --- sounds ---------------------------------------------------------------------------------

    @Override
    protected SoundEvent m_7515_() {
        return StarbornContent.COLOSSUS_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return StarbornContent.COLOSSUS_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return StarbornContent.COLOSSUS_DEATH.get();
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Each step plays the step sound and, on the server, a light BossFx shake (10.0, 0.12, 4,
        // compared with 30.0, 0.9, 40 for the engage roar).
        m_5496_(StarbornContent.COLOSSUS_STEP.get(), 1.2F, 1.0F);
        if (m_9236_() instanceof ServerLevel level) {
            BossFx.shake(level, m_20182_(), 10.0, 0.12F, 4);
        }
    }

    // --- animation state ------------------------------------------------------------------------

    /** Ticks since the current attack animation started. Synced keys carry no clock. */
    public float attackAge(float partialTick) {
        // Clamped at zero, so a frame before the recorded start never gives a negative age.
        // Example: attackSince 100, f_19797_ 105 and partialTick 0.5 give 5.5.
        return Math.max(0, f_19797_ - attackSince + partialTick);
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        // Runs whenever any synced key updates, but only a change in attackAnimation() restarts
        // the clock, so updates to other keys leave the current swing's timing alone.
        super.m_7350_(key);
        int now = attackAnimation();
        if (now != seenAttack) {
            seenAttack = now;
            attackSince = f_19797_;
        }
    }

    public float ventOpen(float partialTick) {
        // Blends the previous and current tick values by partialTick, so the pose moves smoothly
        // between ticks.
        return Mth.m_14179_(partialTick, ventOpenO, ventOpen);
    }

    public float roarBlend(float partialTick) {
        return Mth.m_14179_(partialTick, roarBlendO, roarBlend);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Client only: the previous values are kept for interpolation, then each blend moves part
        // of the way to its target, 22% per tick for the vents and 20% for the roar. Starting from
        // 0, ventOpen reaches 0.22 after one tick and about 0.39 after two.
        if (m_9236_().f_46443_) {
            ventOpenO = ventOpen;
            roarBlendO = roarBlend;
            ventOpen += ((isVulnerable() ? 1.0F : 0.0F) - ventOpen) * 0.22F;
            roarBlend += ((isRoaring() ? 1.0F : 0.0F) - roarBlend) * 0.2F;
            clientEffects();
        }
    }

    private void clientEffects() {
        boolean reduced = GalmenexConfig.CLIENT.reducedParticles.get();
        // Same side and forward axes as handPosition, taken from the body yaw.
        double yaw = Math.toRadians(f_20883_);
        double fx = -Math.sin(yaw);
        double fz = Math.cos(yaw);
        double rx = -Math.cos(yaw);
        double rz = -Math.sin(yaw);

        // Open vents take priority. The idle particles below run only while the vents are shut and
        // the fight is engaged, every third tick, or every sixth with reduced particles.
        if (isVulnerable()) {
            // Open vents on both sides behind the body spew particles.
            for (int side = -1; side <= 1; side += 2) {
                // Side -1 and 1 place one vent 0.95 to each side and 0.75 behind the centre, near
                // the top of the body at 3.2 to 3.3 up.
                double vx = m_20185_() + rx * side * 0.95 - fx * 0.75;
                double vz = m_20189_() + rz * side * 0.95 - fz * 0.75;
                // Reduced particles cut the spray from three particles to one per vent per tick.
                for (int i = 0; i < (reduced ? 1 : 3); i++) {
                    m_9236_().m_7106_(ParticleTypes.f_123777_,
                            vx + (f_19796_.m_188500_() - 0.5) * 0.3, m_20186_() + 3.3,
                            vz + (f_19796_.m_188500_() - 0.5) * 0.3,
                            (f_19796_.m_188500_() - 0.5) * 0.03, 0.12 + f_19796_.m_188500_() * 0.06,
                            (f_19796_.m_188500_() - 0.5) * 0.03);
                }
                m_9236_().m_7106_(ParticleTypes.f_123744_,
                        vx, m_20186_() + 3.2, vz, (f_19796_.m_188500_() - 0.5) * 0.05, 0.14,
                        (f_19796_.m_188500_() - 0.5) * 0.05);
                if (f_19796_.m_188503_(4) == 0) {
                    m_9236_().m_7106_(ParticleTypes.f_123756_, vx, m_20186_() + 3.3, vz, 0, 0, 0);
                }
            }
            // Particles drifting off the front of the body.
            if (f_19797_ % 2 == 0) {
                // Every other tick while the vents are open, a particle drifts forward from 0.9
                // ahead of the centre, between 1.9 and 2.5 up.
                m_9236_().m_7106_(ParticleTypes.f_123744_,
                        m_20185_() + fx * 0.9 + (f_19796_.m_188500_() - 0.5) * 0.6,
                        m_20186_() + 1.9 + f_19796_.m_188500_() * 0.6,
                        m_20189_() + fz * 0.9 + (f_19796_.m_188500_() - 0.5) * 0.6,
                        fx * 0.04, 0.04, fz * 0.04);
            }
        } else if (isEngaged() && f_19797_ % (reduced ? 6 : 3) == 0) {
            // Faint particles around the body for the whole fight.
            m_9236_().m_7106_(ParticleTypes.f_123744_,
                    m_20208_(0.5), m_20186_() + 1.0 + f_19796_.m_188500_() * 2.4, m_20262_(0.5),
                    0, 0.03, 0);
            if (f_19796_.m_188503_(4) == 0) {
                m_9236_().m_7106_(ParticleTypes.f_123800_,
                        m_20208_(0.7), m_20186_() + 0.8 + f_19796_.m_188500_(), m_20262_(0.7), 0, 0, 0);
            }
        }
    }

    // --- misc -----------------------------------------------------------------------------------

    @Override
    public boolean m_6573_(Player player) {
        return false;
    }
}
