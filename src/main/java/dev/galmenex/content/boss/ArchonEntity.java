/*
 * A flying boss that hovers over an arena built around a home block position, moving between
 * station points and running attacks through an AttackScheduler filled by ArchonAttacks and
 * ArchonSpectacle. Four synced floats (charge, two beam values, floor height) carry state for
 * rendering. The BossMonster hooks tie it together: onEngaged resets state, encounterTick runs
 * movement, anchors, chimes and darkness each tick, onPhaseChanged reacts to health falling past
 * 70, 40 and 15 percent, and onReset or onVictory clear hazards, restore the arena and end the
 * home core's encounter. The home position is saved so the arena can be rebuilt after loading.
 */
package dev.galmenex.content.boss;

import dev.galmenex.codex.Codex;
import dev.galmenex.config.GalmenexConfig;
import dev.galmenex.content.boss.archon.ArchonArena;
import dev.galmenex.content.boss.archon.ArchonAttacks;
import dev.galmenex.content.boss.archon.ArchonHazards;
import dev.galmenex.content.boss.archon.ArchonSpectacle;
import dev.galmenex.content.boss.archon.Telegraph;
import dev.galmenex.content.entity.Balance;
import dev.galmenex.content.entity.boss.AttackScheduler;
import dev.galmenex.content.entity.boss.BossFx;
import dev.galmenex.content.entity.boss.BossMonster;
import dev.galmenex.content.umbral.LightCounters;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Galmenex — Archon.
 */
public class ArchonEntity extends BossMonster {

    /**
     * Synced floats, all starting at zero. The floor value is written only when arena() builds a
     * new arena, the two beam values are always written together through setBeam, and a positive
     * charge makes encounterTick emit particles.
     */
    private static final EntityDataAccessor<Float> DATA_CHARGE = SynchedEntityData.m_135353_(ArchonEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_BEAM = SynchedEntityData.m_135353_(ArchonEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_BEAM2 = SynchedEntityData.m_135353_(ArchonEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_FLOOR = SynchedEntityData.m_135353_(ArchonEntity.class, EntityDataSerializers.f_135029_);

    /**
     * Length of the death sequence in ticks; with a bell every 20 ticks this gives four bells
     * before removal.
     */
    private static final int DEATH_TICKS = 80;

    /**
     * Built around this entity; the constructor registers every attack on it, and attackIds,
     * debugAttack and the phase code all go through this one instance.
     */
    private final AttackScheduler<ArchonEntity> scheduler = new AttackScheduler<>(this);
    /**
     * Cleared on engagement, every upward phase change, reset, victory and removal, so no hazard
     * outlives a stage of the fight.
     */
    private final ArchonHazards hazards = new ArchonHazards();

    private ArchonArena arena;
    /**
     * The default constant acts as an unset marker: arena() swaps it for a position taken from the
     * entity's own block position before building.
     */
    private BlockPos home = BlockPos.f_121853_;

    // station-keeping
    private Vec3 station;
    /**
     * Upper bound on per-tick approach speed in follow(); idleStation, descend and goTo each
     * overwrite it.
     */
    private double stationSpeed = 0.2;
    /**
     * When false, follow() does nothing at all, leaving movement to whatever else sets it.
     */
    private boolean followStation = true;
    private int stationTimer;
    /**
     * Smoothed velocity carried between ticks so follow() can blend old and new motion.
     */
    private Vec3 velocity = Vec3.f_82478_;
    private boolean facingLocked;
    private float lockedYaw;
    /**
     * Stun length waiting for the scheduler to go idle; requestRecoil keeps the longest request.
     */
    private int pendingRecoil;
    /**
     * Counts down from 70 after a phase change; while positive the boss refuses most damage and
     * the anchor respawn timer is frozen.
     */
    private int transitionTicks;
    /**
     * Integer.MAX_VALUE means supernovaReady() can never be true; only phase 3 and noteSupernova
     * set a reachable tick.
     */
    private int supernovaAtTick = Integer.MAX_VALUE;

    // phase-2 anchors
    private final List<UUID> anchors = new ArrayList<>();
    /**
     * Decreased by 8 once every 8 ticks in tickAnchors, so a value of 480 means 480 ticks before
     * new anchors appear.
     */
    private int anchorCooldown;

    // bell tolls after a phase announcement
    private int chimesLeft;
    /**
     * chimesTotal minus chimesLeft gives the index of the next chime, which sets its pitch.
     */
    private int chimesTotal;

    // ticks left before the numerals go dark again
    private int numeralFlash;

    /**
     * Last attackAnimation() value seen and the tick it first appeared, used by animStart() to
     * time the current animation.
     */
    private int clientAnim;
    private int clientAnimStart;

    /**
     * Both attack sets are registered on every instance regardless of side, so attackIds() lists
     * the same ids everywhere.
     */
    public ArchonEntity(EntityType<? extends ArchonEntity> type, Level level) {
        super(type, level);
        m_20242_(true);
        f_19794_ = true;
        ArchonAttacks.register(scheduler);
        ArchonSpectacle.register(scheduler);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 1000.0)
                .m_22268_(Attributes.f_22281_, 14.0)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22280_, 0.6)
                .m_22268_(Attributes.f_22277_, 64.0)
                .m_22268_(Attributes.f_22278_, 1.0)
                .m_22268_(Attributes.f_22284_, 4.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the synced values at zero, so beams and charge read as inactive until the
        // server writes them.
        f_19804_.m_135372_(DATA_CHARGE, 0f);
        f_19804_.m_135372_(DATA_BEAM, 0f);
        f_19804_.m_135372_(DATA_BEAM2, 0f);
        f_19804_.m_135372_(DATA_FLOOR, 0f);
    }

    @Override
    protected Balance.Tier balanceTier() {
        return Balance.Tier.BOSS;
    }

    //  Render helpers

    @Override
    public void m_8119_() {
        // In the f_46443_ branch it records the tick at which attackAnimation() changes, so
        // animStart() tells renderers how far into the current animation they are.
        super.m_8119_();
        if (m_9236_().f_46443_) {
            f_20884_ = f_19859_;
            f_20883_ = m_146908_();
            int anim = attackAnimation();
            if (anim != clientAnim) {
                clientAnim = anim;
                clientAnimStart = f_19797_;
            }
        }
    }

    public int animStart() {
        return clientAnimStart;
    }

    //  State

    public void setHome(BlockPos pos) {
        home = pos;
        arena = null;
    }

    public BlockPos home() {
        return home;
    }

    /**
     * A plain cast, so calling this where m_9236_() is not a ServerLevel throws
     * ClassCastException.
     */
    public ServerLevel serverLevel() {
        return (ServerLevel) m_9236_();
    }

    /**
     * Lazy: the arena is built once per home, and the floor height is pushed to the synced value
     * only at that moment.
     */
    public ArchonArena arena() {
        if (home.equals(BlockPos.f_121853_)) {
            home = m_20183_().m_6625_(9);
        }
        if (arena == null) {
            arena = new ArchonArena(serverLevel(), home);
            f_19804_.m_135381_(DATA_FLOOR, (float) arena.floorTop());
        }
        return arena;
    }

    public ArchonHazards hazards() {
        return hazards;
    }

    public float charge() {
        return f_19804_.m_135370_(DATA_CHARGE);
    }

    public void setCharge(float value) {
        f_19804_.m_135381_(DATA_CHARGE, value);
    }

    public float beam() {
        return f_19804_.m_135370_(DATA_BEAM);
    }

    public float beam2() {
        return f_19804_.m_135370_(DATA_BEAM2);
    }

    public void setBeam(float first, float second) {
        f_19804_.m_135381_(DATA_BEAM, first);
        f_19804_.m_135381_(DATA_BEAM2, second);
    }

    public float floorHeight() {
        return f_19804_.m_135370_(DATA_FLOOR);
    }

    //  BossMonster contract

    @Override
    protected AttackScheduler<?> scheduler() {
        return scheduler;
    }

    @Override
    protected float[] phaseThresholds() {
        // Three thresholds give phases 0 to 3; announcePhase indexes a four-entry array by that
        // phase.
        return new float[]{0.7f, 0.4f, 0.15f};
    }

    @Override
    protected BossEvent.BossBarColor barColor() {
        return BossEvent.BossBarColor.YELLOW;
    }

    @Override
    protected BossEvent.BossBarOverlay barOverlay() {
        return BossEvent.BossBarOverlay.NOTCHED_12;
    }

    @Override
    protected boolean pursuesTarget() {
        return false;
    }

    public List<String> attackIds() {
        return scheduler.attackIds();
    }

    /**
     * Falls back to the first participant when there is no current target; returns false when
     * neither exists or the scheduler refuses the id.
     */
    public boolean debugAttack(String id) {
        LivingEntity target = m_5448_();
        if (target == null && !participants().isEmpty()) {
            target = participants().get(0);
        }
        return target != null && scheduler.force(id, target);
    }

    public void debugPhase(int phase) {
        float[] thresholds = phaseThresholds();
        // Health is set just under the chosen threshold so the base class sees the phase crossed:
        // phase 2 gives 0.4 - 0.01 = 0.39, so 390 with a maximum of 1000. Phases above 3 clamp to
        // the last threshold and 0 or less restores full health.
        float fraction = phase <= 0 ? 1.0f : thresholds[Math.min(phase, thresholds.length) - 1] - 0.01f;
        m_21153_(m_21233_() * fraction);
    }

    //  Station-keeping

    public void goTo(Vec3 point, double speed) {
        station = point;
        stationSpeed = speed;
        followStation = true;
    }

    public void holdStation(boolean hold) {
        // Stopping also zeros the stored velocity so resuming does not carry old momentum.
        followStation = hold;
        if (!hold) {
            velocity = Vec3.f_82478_;
        }
    }

    /**
     * While locked, face() applies this yaw every tick and ignores the target until
     * unlockFacing().
     */
    public void lockFacing(float yaw) {
        facingLocked = true;
        lockedYaw = yaw;
    }

    public void unlockFacing() {
        facingLocked = false;
    }

    public void requestRecoil(int ticks) {
        // Taking the maximum means a short request never cuts a longer pending stun.
        pendingRecoil = Math.max(pendingRecoil, ticks);
    }

    public void exposeFor(int ticks) {
        makeVulnerable(ticks);
    }

    // Plays the two bell sounds at the Archon's position.
    public void bell(float pitch, float volume) {
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_11699_, SoundSource.HOSTILE, volume, pitch);
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_11700_, SoundSource.HOSTILE, volume * 0.6f, pitch);
    }

    public boolean supernovaReady() {
        // Phase 3 makes this true 160 ticks after the transition; after that noteSupernova sets it
        // 700 ticks ahead.
        return f_19797_ >= supernovaAtTick;
    }

    public void noteSupernova() {
        supernovaAtTick = f_19797_ + 700;
    }

    /**
     * Writes the same angle through three setters so they all agree.
     */
    private void applyYaw(float yaw) {
        m_146922_(yaw);
        m_5618_(yaw);
        m_5616_(yaw);
    }

    /**
     * A locked facing wins over the target; with no lock and no target the yaw stays as it is.
     */
    private void face(@Nullable LivingEntity target) {
        if (facingLocked) {
            applyYaw(lockedYaw);
            return;
        }
        if (target == null) {
            return;
        }
        // The first Mth call's result is in radians, converted to degrees and offset by 90;
        // Mth.m_14148_ then moves the current yaw toward it with a step of 9.
        float want = (float) (Mth.m_14136_(target.m_20189_() - m_20189_(), target.m_20185_() - m_20185_()) * 180.0 / Math.PI) - 90.0f;
        applyYaw(Mth.m_14148_(m_146908_(), want, 9.0f));
    }

    private void idleStation(@Nullable LivingEntity target) {
        // The timer is decremented on every call; a new station is picked only when it runs out or
        // no station exists yet.
        if (--stationTimer > 0 && station != null) {
            return;
        }
        stationTimer = 50 + f_19796_.m_188503_(40);
        ArchonArena arena = arena();
        // With a target, the new point is offset from the target's angle around the arena to one
        // side or the other at random; without one, any angle is used.
        double base = target == null
                ? f_19796_.m_188500_() * 360.0
                : arena.angle(target.m_20182_()) + (f_19796_.m_188499_() ? 1 : -1) * (60 + f_19796_.m_188503_(60));
        Vec3 p = arena.onFloor(base, 9.0 + f_19796_.m_188500_() * 5.0);
        station = new Vec3(p.f_82479_, arena.floorTop() + 3.2 + f_19796_.m_188500_() * 2.0, p.f_82481_);
        // Later phases circle faster: phase 0 gives 0.17, phase 3 gives 0.29.
        stationSpeed = 0.17 + 0.04 * phase();
    }

    // While stunned, the Archon sinks toward the arena floor.
    private void descend() {
        Vec3 here = m_20182_();
        // Re-set on every stunned tick, so it overrides any station chosen by attacks while the
        // stun lasts.
        station = new Vec3(here.f_82479_, arena().floorTop() + 1.3, here.f_82481_);
        stationSpeed = 0.18;
        followStation = true;
    }

    /**
     * Moves toward the station at min(stationSpeed, 0.2 * dist + 0.02), so it eases in: at 5
     * blocks with speed 0.2 it moves at 0.2, at 0.5 blocks at 0.12.
     */
    private void follow() {
        if (!followStation) {
            return;
        }
        if (station == null) {
            // With no station the velocity halves each tick until it is effectively zero.
            velocity = velocity.m_82490_(0.5);
            m_20256_(velocity);
            return;
        }
        Vec3 to = station.m_82546_(m_20182_());
        double dist = to.m_82553_();
        // Below 0.05 blocks the desired motion is zero, which also avoids dividing by a near-zero
        // distance.
        Vec3 want = dist < 0.05 ? Vec3.f_82478_ : to.m_82490_(Math.min(stationSpeed, dist * 0.2 + 0.02) / dist);
        // Blends 60 percent of the previous velocity with 40 percent of the desired one to smooth
        // turns.
        velocity = velocity.m_82490_(0.6).m_82549_(want.m_82490_(0.4));
        m_20256_(velocity);
    }

    //  Lifecycle

    @Override
    protected void onEngaged() {
        // Purging telegraphs calls arena() first, so the arena is built before hazards are cleared
        // and numerals hidden.
        archonPurge();
        hazards.clear(serverLevel());
        supernovaAtTick = Integer.MAX_VALUE;
        arena().setNumerals(false);
        setBarName(barTitle(0));
        announcePhase(0);
    }

    @Override
    protected void encounterTick(@Nullable LivingEntity target) {
        arena().tick();
        hazards.tick(this);

        if (transitionTicks > 0) {
            transitionTicks--;
        }

        // One chime per phase number, rising in pitch, after each announcement.
        if (chimesLeft > 0 && f_19797_ % 14 == 0) {
            // For phase 2, three chimes sound 14 ticks apart at pitches 0.5, 0.6 and 0.7.
            bell(0.5f + 0.1f * (chimesTotal - chimesLeft), 3.0f);
            chimesLeft--;
        }
        // Hide the numerals again once the flash runs out.
        if (numeralFlash > 0 && --numeralFlash == 0) {
            arena().setNumerals(false);
        }

        // Waiting for the scheduler to be idle keeps a recoil from stunning in the middle of an
        // attack.
        if (pendingRecoil > 0 && !scheduler.busy()) {
            stun(pendingRecoil);
            pendingRecoil = 0;
        }

        tickAnchors();
        tickEclipse();

        // A stun takes priority: idle station picking is skipped and the boss sinks instead.
        if (isStunned()) {
            descend();
        } else if (!scheduler.busy() && followStation) {
            idleStation(target);
        }

        follow();
        face(target);

        if (charge() > 0 && f_19797_ % 2 == 0) {
            serverLevel().m_8767_(ParticleTypes.f_123810_,
                    m_20185_(), m_20186_() + 2.3, m_20189_(), 2, 0.8, 1.3, 0.8, 0.03);
        }
    }

    /**
     * The transition check applies only where f_46443_ is false; elsewhere damage goes straight to
     * the base handling.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // immune during phase transitions unless the damage bypasses invulnerability
        if (!m_9236_().f_46443_ && transitionTicks > 0 && !source.m_269533_(DamageTypeTags.f_268738_)) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_5997_(double x, double y, double z) {
        // cannot be pushed
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    //  Phases

    private Component barTitle(int phase) {
        return m_5446_().m_6881_()
                .m_7220_(Component.m_237113_(" - "))
                .m_7220_(Component.m_237115_("boss.galmenex.archon.phase." + phase));
    }

    /**
     * The phase must be 0 to 3 to index the codex entries; each participant gets a title, subtitle
     * and the matching codex entry fully unlocked, then phase + 1 chimes are queued.
     */
    private void announcePhase(int phase) {
        Component title = Component.m_237115_("boss.galmenex.archon.phase." + phase)
                .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD);
        Component subtitle = Component.m_237115_("boss.galmenex.archon.hint." + phase)
                .m_130940_(ChatFormatting.GRAY);
        String[] codexEntries = {"boss.first_hours", "boss.eclipse", "boss.falling_star", "boss.last_light"};
        String entry = codexEntries[phase];
        for (ServerPlayer p : participants()) {
            p.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(8, 50, 20));
            p.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(subtitle));
            p.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(title));
            Codex.unlockFully(p, entry);
        }
        chimesLeft = phase + 1;
        chimesTotal = phase + 1;
    }

    @Override
    protected void onPhaseChanged(int from, int to) {
        // Only upward changes are handled, and only where f_46443_ is false.
        if (to <= from || m_9236_().f_46443_) {
            return;
        }
        // The scheduler pause and transitionTicks are both 70, so attacks resume as damage
        // immunity ends; any pending recoil is dropped so no stun fires after the pause.
        scheduler.interrupt();
        scheduler.pause(70);
        transitionTicks = 70;
        pendingRecoil = 0;
        hazards.clear(serverLevel());
        setBeam(0, 0);
        setBarName(barTitle(to));
        announcePhase(to);
        BossFx.shake(serverLevel(), m_20182_(), 60.0, 1.0f, 30);

        // Skipping straight from phase 0 to 2 runs only case 2, so no anchors are spawned.
        switch (to) {
            case 1 -> {
                setBarColor(BossEvent.BossBarColor.PURPLE);
                arena().setStars(false);
                arena().setNumerals(false);
                anchorCooldown = 0;
                spawnAnchors(3);
            }
            case 2 -> {
                setBarColor(BossEvent.BossBarColor.RED);
                clearAnchors();
                arena().setStars(true);
            }
            case 3 -> {
                setBarColor(BossEvent.BossBarColor.WHITE);
                clearAnchors();
                arena().setStars(true);
                supernovaAtTick = f_19797_ + 160;
                // the numerals flash, and the Archon stays vulnerable from here on
                arena().setNumerals(true);
                numeralFlash = 70;
                makeVulnerable(1073741823);
            }
            default -> {
            }
        }
        // Every transition, including unlisted phases, sends the boss to 8 blocks above the floor
        // centre at speed 0.4.
        goTo(arena().floorCenter().m_82520_(0, 8, 0), 0.4);
    }

    /**
     * Anchors are spread evenly by angle: with 3 they sit at 0, 120 and 240 degrees.
     */
    private void spawnAnchors(int count) {
        ServerLevel level = serverLevel();
        for (int i = 0; i < count; i++) {
            AnchorStar star = BossContent.ANCHOR_STAR.get().m_20615_(level);
            // A failed creation is skipped, so fewer anchors than requested may exist; the shield
            // turns on only if the list holds any id.
            if (star == null) {
                continue;
            }
            star.bind(this, i * (Math.PI * 2 / count));
            star.m_7678_(m_20185_(), m_20186_() + 2.0, m_20189_(), 0, 0);
            level.m_7967_(star);
            anchors.add(star.m_20148_());
            level.m_8767_(ParticleTypes.f_123810_, m_20185_(), m_20186_() + 2.5, m_20189_(),
                    18, 0.6, 0.6, 0.6, 0.15);
        }
        if (!anchors.isEmpty()) {
            setShielded(true);
            level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_11736_,
                    SoundSource.HOSTILE, 3.0f, 1.2f);
        }
    }

    /**
     * Ids whose entity can no longer be found are just dropped; the shield is always lowered.
     */
    private void clearAnchors() {
        ServerLevel level = serverLevel();
        for (UUID id : anchors) {
            Entity e = level.m_8791_(id);
            if (e != null) {
                e.m_146870_();
            }
        }
        anchors.clear();
        setShielded(false);
    }

    private void tickAnchors() {
        // Runs only in phase 1 and once every 8 ticks.
        if (phase() != 1 || f_19797_ % 8 != 0) {
            return;
        }
        ServerLevel level = serverLevel();
        boolean had = !anchors.isEmpty();
        // Drops every id that no longer resolves to an AnchorStar or fails its m_6084_ check.
        anchors.removeIf(id -> {
            Entity e = level.m_8791_(id);
            return !(e instanceof AnchorStar star) || !star.m_6084_();
        });
        // The first branch fires only on the pass where the last anchor disappears; the following
        // passes fall into the cooldown branch.
        if (had && anchors.isEmpty()) {
            setShielded(false);
            // anchors broken: stagger plus a window where the Archon may be struck
            stun(110);
            makeVulnerable(200);
            anchorCooldown = 480;
            BossFx.shake(level, m_20182_(), 50.0, 0.9f, 20);
            level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_11983_,
                    SoundSource.HOSTILE, 4.0f, 0.5f);
            level.m_8767_(ParticleTypes.f_123810_, m_20185_(), m_20186_() + 2.3, m_20189_(),
                    60, 1.2, 1.5, 1.2, 0.3);
        } else if (!anchors.isEmpty()) {
            // the tether: a particle line from each anchor to the Archon's core
            Vec3 core = m_20182_().m_82520_(0, 2.3, 0);
            for (UUID id : anchors) {
                Entity star = level.m_8791_(id);
                if (star != null) {
                    BossFx.line(level, ParticleTypes.f_123810_,
                            star.m_20182_().m_82520_(0, 0.5, 0), core, 7);
                }
            }
        } else if (!isStunned() && transitionTicks <= 0) {
            // The countdown is frozen while stunned or transitioning; once it reaches zero new
            // anchors spawn, 4 instead of 3 when more than two players take part.
            anchorCooldown = Math.max(0, anchorCooldown - 8);
            if (anchorCooldown == 0) {
                spawnAnchors(3 + (participants().size() > 2 ? 1 : 0));
            }
        }
    }

    private static boolean hasLight(ServerPlayer p) {
        if (LightCounters.carriesLight(p)) {
            return true;
        }
        // Otherwise count block light at head height.
        return p.m_9236_().m_45517_(LightLayer.BLOCK, p.m_20183_().m_7494_()) >= 9;
    }

    /**
     * Every 100 ticks in phase 1, players without light get an effect lasting 140 ticks, longer
     * than the interval, so it stays unbroken while they remain dark.
     */
    private void tickEclipse() {
        if (phase() != 1 || f_19797_ % 100 != 0 || !GalmenexConfig.COMMON.archonDarknessPulses.get()) {
            return;
        }
        for (ServerPlayer p : participants()) {
            if (!hasLight(p)) {
                p.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 140, 0, false, false, true));
            }
        }
    }

    //  End of the night

    @Override
    protected void onReset() {
        hazards.clear(serverLevel());
        setBeam(0, 0);
        clearAnchors();
        arena().restore();
        pendingRecoil = 0;
        for (ServerPlayer p : serverLevel().m_6907_()) {
            // Compares against 80 squared, so only players within 80 blocks get the reset message.
            if (m_20280_(p) < 80.0 * 80.0) {
                p.m_5661_(Component.m_237115_("message.galmenex.archon.reset"), false);
            }
        }
        // The core is told the encounter was lost before the entity removes itself.
        if (m_9236_().m_7702_(home) instanceof GalmenexCoreBlockEntity core) {
            core.endEncounter(serverLevel(), false);
        }
        m_146870_();
    }

    @Override
    protected void onVictory(List<ServerPlayer> winners) {
        hazards.clear(serverLevel());
        setBeam(0, 0);
        clearAnchors();
        setCharge(0);
        arena().restore();

        ServerLevel level = serverLevel();
        BlockPos pos = m_20183_();
        for (ServerPlayer p : winners) {
            // Read before Codex.unlockFully raises the level, so the first-clear loot goes only to
            // players below level 2 at this point.
            boolean first = Codex.level(p, "mob.archon") < 2;
            giveReward(p, BossContent.REWARD_LOOT);
            if (first) {
                giveReward(p, BossContent.FIRST_REWARD_LOOT);
            }
            Codex.unlockFully(p, "mob.archon");
            Codex.unlockFully(p, "lore.last_light");
            p.m_5661_(Component.m_237115_("message.galmenex.archon.victory")
                    .m_130944_(ChatFormatting.GOLD, ChatFormatting.ITALIC), false);
        }
        // 3000 experience in total, dropped at the boss position.
        ExperienceOrb.m_147082_(level, m_20182_(), 3000);

        if (level.m_7702_(home) instanceof GalmenexCoreBlockEntity core) {
            core.endEncounter(level, true);
        }
        level.m_8767_(ParticleTypes.f_123810_, m_20185_(), m_20186_() + 2.3, m_20189_(),
                80, 1.5, 2.0, 1.5, 0.4);
        BossFx.shake(level, m_20182_(), 60.0, 1.2f, 40);
        level.m_5594_(null, pos, SoundEvents.f_12496_, SoundSource.HOSTILE, 4.0f, 0.6f);
    }

    /**
     * Rolls the loot table with the player's position and the player as context; any stack the
     * inventory insertion rejects goes to m_36176_ instead.
     */
    private void giveReward(ServerPlayer player, ResourceLocation table) {
        ServerLevel level = serverLevel();
        LootParams params = new LootParams.Builder(level)
                .m_287286_(LootContextParams.f_81460_, player.m_20182_())
                .m_287286_(LootContextParams.f_81455_, player)
                .m_287235_(LootContextParamSets.f_81411_);
        for (ItemStack stack : level.m_7654_().m_278653_().m_278676_(table).m_287195_(params)) {
            if (!player.m_150109_().m_36054_(stack)) {
                player.m_36176_(stack, false);
            }
        }
    }

    //  Death

    @Override
    protected void m_6153_() {
        // The counter advances everywhere, but drift, effects and removal happen only where
        // f_46443_ is false.
        f_20919_++;
        if (m_9236_().f_46443_) {
            return;
        }
        ServerLevel level = serverLevel();
        m_20334_(0, 0.03, 0);
        if (f_20919_ % 3 == 0) {
            level.m_8767_(ParticleTypes.f_123810_, m_20185_(), m_20186_() + 2.3, m_20189_(),
                    6, 0.9, 1.6, 0.9, 0.08);
        }
        if (f_20919_ % 20 == 0) {
            // Pitch rises with the counter: 0.7, 0.9, 1.1 and 1.3 at ticks 20 to 80.
            bell(0.5f + f_20919_ / 100.0f, 3.0f);
        }
        // The m_213877_ check makes the final burst and removal run once even if this is called
        // again at or past 80.
        if (f_20919_ >= DEATH_TICKS && !m_213877_()) {
            level.m_8767_(ParticleTypes.f_123747_, m_20185_(), m_20186_() + 2.3, m_20189_(),
                    1, 0, 0, 0, 0);
            level.m_8767_(ParticleTypes.f_123810_, m_20185_(), m_20186_() + 2.3, m_20189_(),
                    120, 1.5, 2.0, 1.5, 0.5);
            level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_11913_,
                    SoundSource.HOSTILE, 3.0f, 0.6f);
            m_142687_(RemovalReason.KILLED);
        }
    }

    /** Purges leftover telegraphs around the arena centre. */
    private void archonPurge() {
        // Purges within 34 blocks of the floor centre.
        Telegraph.purge(serverLevel(), arena().floorCenter(), 34.0);
    }

    //  Cleanup and persistence

    @Override
    public void m_142687_(RemovalReason reason) {
        // Every removal path, including death and reset, goes through here, so hazards are cleared
        // where the level is a ServerLevel.
        if (!m_9236_().f_46443_ && m_9236_() instanceof ServerLevel level) {
            hazards.clear(level);
        }
        super.m_142687_(reason);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saved as a packed long; the arena itself is not saved and is rebuilt from this position
        // on demand.
        tag.m_128356_("Home", home.m_121878_());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Without the key, home keeps its default and arena() derives one from the current
        // position.
        if (tag.m_128441_("Home")) {
            home = BlockPos.m_122022_(tag.m_128454_("Home"));
        }
    }
}
