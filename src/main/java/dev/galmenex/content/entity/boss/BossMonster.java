/*
 * Runs a boss encounter on the server and shares its state with clients. The m_8024_ override
 * refreshes the list of players inside the arena and updates the bar from health. It derives the
 * phase from phaseThresholds and winds down the stun and vulnerability timers. It then either
 * waits to wake, counts toward a reset, or picks a target and drives the subclass's
 * AttackScheduler and encounterTick hook. The damage override applies the per-hit cap, the shield
 * or vulnerability multiplier and the participant divisor. The arena bounds and the phase reached
 * are saved to NBT and read back, and PursueGoal moves the boss between attacks.
 */
package dev.galmenex.content.entity.boss;

import dev.galmenex.config.GalmenexConfig;
import dev.galmenex.content.entity.GalmenexMonster;
import dev.galmenex.content.entity.Balance;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * The shared base for Galmenex's bosses:
 *
 * <ul>
 *   <li><b>Phases</b> from subclass-declared health breakpoints;</li>
 *   <li><b>Arena bounds</b> that decide who takes part; an empty arena
 *       resets the encounter;</li>
 *   <li><b>Group scaling</b> by living participants, and no damage taken
 *       from this mod's own monsters;</li>
 *   <li><b>The anti-burst cap</b>: one hit never removes more than a set
 *       fraction of max health;</li>
 *   <li><b>Stagger</b>: interruption of the current attack;</li>
 *   <li><b>Recovery windows</b> that shrink with each phase;</li>
 *   <li><b>Immunities</b>: no effects, no leash, no despawning.</li>
 * </ul>
 */
public abstract class BossMonster extends GalmenexMonster {

    // ---------------------------------------------------------------------
    // Synced state
    // ---------------------------------------------------------------------

    private static final EntityDataAccessor<Integer> DATA_PHASE =
            SynchedEntityData.m_135353_(BossMonster.class, EntityDataSerializers.f_135028_);

    /** Which telegraphed attack is wound up: 0 = none. */
    private static final EntityDataAccessor<Integer> DATA_ATTACK =
            SynchedEntityData.m_135353_(BossMonster.class, EntityDataSerializers.f_135028_);

    /**
     * Set by stun and cleared by the stun countdown; PursueGoal reads it to stop moving.
     */
    private static final EntityDataAccessor<Boolean> DATA_STUNNED =
            SynchedEntityData.m_135353_(BossMonster.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Boolean> DATA_VULNERABLE =
            SynchedEntityData.m_135353_(BossMonster.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Boolean> DATA_SHIELDED =
            SynchedEntityData.m_135353_(BossMonster.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Boolean> DATA_ENGAGED =
            SynchedEntityData.m_135353_(BossMonster.class, EntityDataSerializers.f_135035_);

    // ---------------------------------------------------------------------
    // Plumbing
    // ---------------------------------------------------------------------

    /** No single hit removes more than this fraction of max health. */
    protected static final float MAX_HIT_FRACTION = 0.10f;

    /**
     * The bar is built once in the constructor; its name, colour, progress and player list are
     * then kept up to date by the overrides and setters below.
     */
    private final ServerBossEvent bossEvent;

    /**
     * Null until the first server tick fixes it at the boss's position, unless setArena or saved
     * data supplied it earlier.
     */
    private BlockPos arenaCenter;
    private int arenaRadius = 28;
    private int arenaHeight = 24;

    /**
     * Rebuilt in place by refreshParticipants, so a caller holding the list from participants()
     * sees it change on the next refresh.
     */
    private final List<ServerPlayer> participants = new ArrayList<>();
    /**
     * Counts consecutive engaged ticks with no participants; it is zeroed on any tick that has
     * one.
     */
    private int noPlayerTicks;
    private int stunTicks;
    private int vulnerableTicks;
    /**
     * The phase last announced, kept so that onPhaseChanged fires only when computePhase returns a
     * different value.
     */
    private int lastPhase;

    // ---------------------------------------------------------------------
    // What a boss must declare
    // ---------------------------------------------------------------------

    protected abstract AttackScheduler<?> scheduler();

    /** Health fractions that trigger a phase transition, e.g. {0.6, 0.3}. */
    protected abstract float[] phaseThresholds();

    protected abstract BossEvent.BossBarColor barColor();

    protected BossEvent.BossBarOverlay barOverlay() {
        return BossEvent.BossBarOverlay.PROGRESS;
    }

    /** Pause between attacks; shrinks each phase. */
    protected int recoveryTicks() {
        // Phase 0 gives 50 ticks, 1 gives 38 and 2 gives 26; phase 3 would give 14, so it is
        // raised to the 15-tick floor.
        return Math.max(15, 50 - phase() * 12);
    }

    /** Called once when the fight starts. */
    protected void onEngaged() {}

    protected void onPhaseChanged(int from, int to) {}

    /** Per-tick server hook for attacks needing continuous control. */
    protected void encounterTick(@org.jetbrains.annotations.Nullable LivingEntity target) {}

    /** The encounter was reset. */
    protected void onReset() {}

    protected void onVictory(List<ServerPlayer> participants) {}

    /** Whether the boss walks toward its target between attacks. */
    protected boolean pursuesTarget() {
        return true;
    }

    protected double desiredRange() {
        return 2.2;
    }

    // ---------------------------------------------------------------------
    // Construction
    // ---------------------------------------------------------------------

    protected BossMonster(EntityType<? extends BossMonster> type, Level level) {
        super(type, level);
        // barColor and barOverlay are read once here; a later colour change has to go through
        // setBarColor.
        this.bossEvent = new ServerBossEvent(m_5446_(), barColor(), barOverlay());
        // The flag starts false; engage sets it true and resetEncounter sets it false again.
        this.bossEvent.m_8321_(false);
        // No experience drop; never despawns.
        this.f_21364_ = 0;
        m_21530_();
    }

    @Override
    protected Balance.Tier balanceTier() {
        return Balance.Tier.MINIBOSS;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Every flag starts cleared, so a fresh boss is idle, in phase 0 and unengaged.
        this.f_19804_.m_135372_(DATA_PHASE, 0);
        this.f_19804_.m_135372_(DATA_ATTACK, 0);
        this.f_19804_.m_135372_(DATA_STUNNED, false);
        this.f_19804_.m_135372_(DATA_VULNERABLE, false);
        this.f_19804_.m_135372_(DATA_SHIELDED, false);
        this.f_19804_.m_135372_(DATA_ENGAGED, false);
    }

    // ---------------------------------------------------------------------
    // Synced reads
    // ---------------------------------------------------------------------

    public int phase() {
        return this.f_19804_.m_135370_(DATA_PHASE);
    }

    /** Which move is telegraphing (0 = idle); client animations key off this. */
    public int attackAnimation() {
        return this.f_19804_.m_135370_(DATA_ATTACK);
    }

    public boolean isStunned() {
        return this.f_19804_.m_135370_(DATA_STUNNED);
    }

    public boolean isVulnerable() {
        return this.f_19804_.m_135370_(DATA_VULNERABLE);
    }

    public boolean isShielded() {
        return this.f_19804_.m_135370_(DATA_SHIELDED);
    }

    public boolean isEngaged() {
        return this.f_19804_.m_135370_(DATA_ENGAGED);
    }

    // ---------------------------------------------------------------------
    // Mutators
    // ---------------------------------------------------------------------

    void setAttackAnimation(int id) {
        this.f_19804_.m_135381_(DATA_ATTACK, id);
    }

    protected void setShielded(boolean shielded) {
        this.f_19804_.m_135381_(DATA_SHIELDED, shielded);
    }

    protected void setBarColor(BossEvent.BossBarColor color) {
        this.bossEvent.m_6451_(color);
    }

    protected void setBarName(Component name) {
        this.bossEvent.m_6456_(name);
    }

    protected Iterable<ServerPlayer> barWatchers() {
        return this.bossEvent.m_8324_();
    }

    /** Opens a vulnerability window, extending any current one. */
    protected void makeVulnerable(int ticks) {
        // Taking the maximum means a shorter window never cuts one already open: 60 ticks left
        // followed by makeVulnerable(20) keeps 60.
        this.vulnerableTicks = Math.max(this.vulnerableTicks, ticks);
        this.f_19804_.m_135381_(DATA_VULNERABLE, true);
    }

    /** Stuns the boss, interrupts the current attack and opens a vulnerability window. */
    protected void stun(int ticks) {
        // The stun also takes the longer of the two durations, and the vulnerability window opened
        // below lasts at least as long as the stun.
        this.stunTicks = Math.max(this.stunTicks, ticks);
        this.f_19804_.m_135381_(DATA_STUNNED, true);
        this.scheduler().interrupt();
        makeVulnerable(ticks);
    }

    // ---------------------------------------------------------------------
    // Arena
    // ---------------------------------------------------------------------

    /** Sets the arena bounds; otherwise the centre defaults to the boss's position. */
    public void setArena(BlockPos centre, int radius, int height) {
        this.arenaCenter = centre;
        this.arenaRadius = radius;
        this.arenaHeight = height;
    }

    public BlockPos arenaCenter() {
        // Before the first server tick has fixed the centre, the arena follows the boss's current
        // position.
        return this.arenaCenter != null ? this.arenaCenter : m_20183_();
    }

    public int arenaRadius() {
        return this.arenaRadius;
    }

    public List<ServerPlayer> participants() {
        return this.participants;
    }

    public boolean insideArena(Entity entity) {
        BlockPos c = arenaCenter();
        // The centre's x and z are offset by 0.5 to the middle of the block, so the test is a
        // vertical cylinder around the block centre.
        double dx = entity.m_20185_() - (c.m_123341_() + 0.5);
        double dz = entity.m_20189_() - (c.m_123343_() + 0.5);
        // Squared distances avoid a square root; the default radius 28 compares against 784. The
        // height check is absolute, so it reaches arenaHeight both above and below the centre's y.
        return dx * dx + dz * dz <= (double) arenaRadius * arenaRadius
                && Math.abs(entity.m_20186_() - c.m_123342_()) <= arenaHeight;
    }

    private void refreshParticipants() {
        // The list is cleared first, so on a non-server level it stays empty.
        participants.clear();
        if (!(m_9236_() instanceof ServerLevel server)) return;
        for (ServerPlayer player : server.m_6907_()) {
            // Only players passing the m_6084_ check and failing m_5833_ count, and each must be
            // inside the arena.
            if (player.m_6084_() && !player.m_5833_() && insideArena(player)) {
                participants.add(player);
            }
        }
    }

    // ---------------------------------------------------------------------
    // Lifecycle & combat loop
    // ---------------------------------------------------------------------

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The centre is set once on the server, so a boss that later walks around keeps its
        // original arena.
        if (arenaCenter == null && !m_9236_().f_46443_) {
            arenaCenter = m_20183_();
        }
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();

        // Recompute participants every half-second.
        if (this.f_19797_ % 10 == 0) refreshParticipants();

        // Progress is health divided by max health, updated on every pass whether or not the fight
        // has started.
        this.bossEvent.m_142711_(m_21223_() / m_21233_());

        // Phases: each change is announced once.
        int expected = computePhase();
        // The phase is tracked even before engagement. A single change that skips a phase
        // announces one call, such as from 0 to 2.
        if (expected != this.lastPhase) {
            int from = this.lastPhase;
            this.lastPhase = expected;
            this.f_19804_.m_135381_(DATA_PHASE, expected);
            onPhaseChanged(from, expected);
        }

        // Wind-down timers.
        if (this.stunTicks > 0 && --this.stunTicks == 0) {
            // A timer's flag clears on the pass its count reaches zero. The scheduler check
            // further down already runs on that same pass.
            this.f_19804_.m_135381_(DATA_STUNNED, false);
        }
        if (this.vulnerableTicks > 0 && --this.vulnerableTicks == 0) {
            this.f_19804_.m_135381_(DATA_VULNERABLE, false);
        }

        // Waking: a participant in sight or within ten blocks wakes the boss.
        if (!isEngaged()) {
            // An unengaged boss does nothing more on this pass, even while the stun and
            // vulnerability timers are still counting.
            if (!participants.isEmpty() && canDetect()) engage();
            return;
        }

        // Reset: nobody left in the arena for the configured delay.
        if (participants.isEmpty()) {
            // The delay is given in seconds and converted at 20 ticks per second: with 30 seconds,
            // the reset happens on the 601st empty tick. The scheduler is interrupted on every
            // empty tick before that as well.
            if (++noPlayerTicks > GalmenexConfig.COMMON.bossResetDelaySeconds.get() * 20) resetEncounter();
            this.scheduler().interrupt();
            return;
        }
        // A single participant coming back restarts the full reset countdown.
        this.noPlayerTicks = 0;

        // Scaling is recomputed every 100 ticks and once on engage, so damage reduction trails
        // changes in the group.
        if (this.f_19797_ % 100 == 0) updatePlayerScaling();

        LivingEntity target = chooseTarget();
        m_6710_(target);

        // While stunned, the scheduler is not ticked, but encounterTick still runs for subclasses.
        if (this.stunTicks <= 0) {
            this.scheduler().tick(target, recoveryTicks());
        }

        encounterTick(target);
    }

    private boolean canDetect() {
        for (ServerPlayer player : participants) {
            // 100.0 is compared with a squared distance, which is the ten-block radius from the
            // waking comment.
            if (m_142582_(player) || m_20280_(player) < 100.0) return true;
        }
        return false;
    }

    private int computePhase() {
        // Each threshold at or above the health fraction adds one phase, so their order does not
        // matter. With {0.6, 0.3}, 45% health gives phase 1 and 20% gives phase 2.
        float fraction = m_21223_() / m_21233_();
        int phase = 0;
        for (float threshold : phaseThresholds()) {
            if (fraction <= threshold) {
                phase++;
            }
        }
        return phase;
    }

    protected int stunTicksLeft() {
        return this.stunTicks;
    }

    protected final void engage() {
        // This guard makes engage idempotent, so onEngaged runs once per fight even though both
        // waking and damage can call it.
        if (isEngaged()) return;
        this.f_19804_.m_135381_(DATA_ENGAGED, true);
        this.bossEvent.m_8321_(true);
        updatePlayerScaling();
        onEngaged();
    }

    protected final void resetEncounter() {
        this.scheduler().reset();
        this.f_19804_.m_135381_(DATA_ENGAGED, false);
        this.f_19804_.m_135381_(DATA_PHASE, 0);
        this.f_19804_.m_135381_(DATA_ATTACK, 0);
        this.f_19804_.m_135381_(DATA_STUNNED, false);
        this.f_19804_.m_135381_(DATA_VULNERABLE, false);
        this.stunTicks = 0;
        this.vulnerableTicks = 0;
        // lastPhase is zeroed directly, so the reset itself fires no onPhaseChanged. Restoring
        // full health below keeps computePhase at 0 on the next pass.
        this.lastPhase = 0;
        this.noPlayerTicks = 0;
        setShielded(false);
        m_6710_(null);
        // The boss is healed to max health, so a group that leaves and comes back faces a fresh
        // fight.
        m_21153_(m_21233_());
        this.bossEvent.m_8321_(false);
        onReset();
    }

    @org.jetbrains.annotations.Nullable
    protected LivingEntity chooseTarget() {
        // The current player target is kept while they stay a living participant. Every 80th tick
        // it is dropped and the nearest participant is chosen again.
        LivingEntity current = m_5448_();
        if (current instanceof ServerPlayer sp
                && participants.contains(sp)
                && sp.m_6084_()
                && this.f_19797_ % 80 != 0) {
            return current;
        }
        ServerPlayer best = null;
        double bestDistance = Double.MAX_VALUE;
        // The strict comparison means that, on equal distances, the first participant in list
        // order wins. An empty list returns null.
        for (ServerPlayer player : participants) {
            double d = m_20280_(player);
            if (d < bestDistance) {
                bestDistance = d;
                best = player;
            }
        }
        return best;
    }

    private void updatePlayerScaling() {
        double bonus = 0;
        if (GalmenexConfig.COMMON.bossScalesWithPlayers.get()) {
            // One participant gives no bonus, and the max also keeps an empty list from going
            // negative. With three players and a per-player value of 0.25, playerScale becomes
            // 1.5.
            bonus = Math.max(0, participants.size() - 1)
                    * GalmenexConfig.COMMON.bossHealthPerExtraPlayer.get();
        }
        this.playerScale = 1.0 + bonus;
    }

    /** Divides incoming damage; grows with the number of participants. */
    private double playerScale = 1.0;

    // ---------------------------------------------------------------------
    // Damage rules
    // ---------------------------------------------------------------------

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // On the client, none of the rules below apply and the call goes straight to the
        // superclass.
        if (m_9236_().f_46443_) return super.m_6469_(source, amount);

        // This mod's own monsters never hurt a boss.
        if (source.m_7639_() instanceof BossMonster
                || source.m_7639_() instanceof GalmenexMonster) {
            // BossMonster is itself a GalmenexMonster, so any damage whose m_7639_ source is one
            // of this mod's monsters is refused.
            return false;
        }

        // Swinging at it is the same as noticing it.
        if (!isEngaged() && source.m_7639_() instanceof ServerPlayer) {
            // Damage carrying the bypass tag does not wake the boss. Otherwise participants are
            // refreshed first, so engage scales by the current group.
            if (!source.m_269533_(DamageTypeTags.f_268738_)) {
                refreshParticipants();
                engage();
            }
        }

        // Damage with this tag skips the cap and the multipliers.
        if (!source.m_269533_(DamageTypeTags.f_268738_)) {
            // Anti-burst rule: one hit cannot remove more than
            // MAX_HIT_FRACTION of max health.
            float cap = m_21233_() * MAX_HIT_FRACTION;
            // Worked through for 400 max health: a hit of 100 becomes the cap of 40, ×1.5 while
            // vulnerable gives 60, and ÷1.5 for three players gives 40.
            amount = Math.min(amount, cap);

            // The shield wins over vulnerability, and its 0.1 is applied after the cap, so a
            // shielded hit takes at most 1% of max health before the participant divisor.
            if (isShielded()) amount *= 0.1f;
            else if (isVulnerable()) amount *= 1.5f;

            // More participants → tougher target.
            amount /= (float) this.playerScale;
        }

        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // Immune to any damage carrying one of these tags.
        if (source.m_269533_(DamageTypeTags.f_268549_)
                || source.m_269533_(DamageTypeTags.f_268581_)
                || source.m_269533_(DamageTypeTags.f_268415_)) {
            return true;
        }
        return super.m_6673_(source);
    }

    @Override
    public boolean m_7301_(MobEffectInstance effect) {
        return false; // no effect sticks
    }

    @Override
    public boolean m_6573_(Player player) {
        return false; // cannot be leashed
    }

    @Override
    public void m_6043_() {
        // Never despawns.
    }

    @Override
    public boolean m_6785_(double distance) {
        return false; // not removed when far away
    }

    @Override
    public void m_6667_(DamageSource source) {
        if (!m_9236_().f_46443_) {
            refreshParticipants();
            // The list is copied so the winners can be extended without changing the participant
            // list.
            List<ServerPlayer> winners = new ArrayList<>(participants);
            // A killing player is credited even if they stood outside the arena at the time.
            if (source.m_7639_() instanceof ServerPlayer killer
                    && !winners.contains(killer)) {
                winners.add(killer);
            }
            onVictory(winners);
        }
        super.m_6667_(source);
    }

    // ---------------------------------------------------------------------
    // Boss bar bookkeeping
    // ---------------------------------------------------------------------

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    @Override
    public void m_6593_(@org.jetbrains.annotations.Nullable Component name) {
        super.m_6593_(name);
        this.bossEvent.m_6456_(m_5446_());
    }

    @Override
    public void m_142687_(net.minecraft.world.entity.Entity.RemovalReason reason) {
        // The bar is updated before the superclass handles removal.
        this.bossEvent.m_7706_();
        super.m_142687_(reason);
    }

    // ---------------------------------------------------------------------
    // Persistence
    // ---------------------------------------------------------------------

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("BossPhase", phase());
        // The centre is written only once it has been set; the radius and height are always
        // written.
        if (arenaCenter != null) {
            tag.m_128405_("ArenaX", arenaCenter.m_123341_());
            tag.m_128405_("ArenaY", arenaCenter.m_123342_());
            tag.m_128405_("ArenaZ", arenaCenter.m_123343_());
        }
        tag.m_128405_("ArenaRadius", arenaRadius);
        tag.m_128405_("ArenaHeight", arenaHeight);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Only ArenaX is checked; if it is present, ArenaY and ArenaZ are read with it as a set.
        if (tag.m_128441_("ArenaX")) {
            this.arenaCenter = new BlockPos(
                    tag.m_128451_("ArenaX"),
                    tag.m_128451_("ArenaY"),
                    tag.m_128451_("ArenaZ"));
        }
        if (tag.m_128441_("ArenaRadius")) this.arenaRadius = tag.m_128451_("ArenaRadius");
        if (tag.m_128441_("ArenaHeight")) this.arenaHeight = tag.m_128451_("ArenaHeight");
        // Restoring lastPhase along with the synced phase stops a reloaded boss from announcing
        // again a phase it had already reached. Engagement, stun and vulnerability are not stored,
        // so a loaded boss starts idle.
        this.lastPhase = tag.m_128451_("BossPhase");
        this.f_19804_.m_135381_(DATA_PHASE, this.lastPhase);
        if (m_8077_()) this.bossEvent.m_6456_(m_5446_());
    }

    // ---------------------------------------------------------------------
    // Helpers for hitboxes
    // ---------------------------------------------------------------------

    /** Difficulty-scaled and tier-adjusted damage for a declared base value. */
    public float scaled(float base) {
        // With a base of 10 on Hard and a tier multiplier of 1.2, the result is 10 × 1.3 × 1.2 =
        // 15.6.
        float difficulty = switch (m_9236_().m_46791_()) {
            case PEACEFUL, EASY -> 0.75f;
            case NORMAL -> 1.0f;
            case HARD -> 1.3f;
        };
        return base * difficulty * (float) Balance.damageMultiplier(balanceTier());
    }

    /** Melee hit from this boss. */
    public boolean strike(LivingEntity victim, float baseDamage) {
        return victim.m_6469_(m_269291_().m_269333_(this), scaled(baseDamage));
    }

    /** Magic damage caused by this boss. */
    public boolean zap(LivingEntity victim, float baseDamage) {
        return victim.m_6469_(m_269291_().m_269104_(this, this), scaled(baseDamage));
    }

    public List<ServerPlayer> playersNear(Vec3 centre, double radius, double height) {
        List<ServerPlayer> out = new ArrayList<>();
        // Only participants are scanned, so players outside the arena are never returned. Unlike
        // insideArena, the centre is used as given, with no half-block offset.
        for (ServerPlayer player : participants) {
            double dx = player.m_20185_() - centre.f_82479_;
            double dz = player.m_20189_() - centre.f_82481_;
            if (dx * dx + dz * dz <= radius * radius
                    && Math.abs(player.m_20186_() - centre.f_82480_) <= height) {
                out.add(player);
            }
        }
        return out;
    }

    /**
     * Living entities inside a box, excluding this boss and any other boss —
     * the canonical target filter for area attacks.
     */
    public List<LivingEntity> livingIn(AABB box) {
        // Any other living entity that passes m_6084_ is returned, including non-players.
        return m_9236_().m_6443_(LivingEntity.class, box,
                e -> e != this && !(e instanceof BossMonster) && e.m_6084_());
    }

    /**
     * What a boss does between attacks: faces its target and walks toward it
     * until within {@link #desiredRange()}. Idle while stunned or while the
     * scheduler locks movement.
     */
    protected static final class PursueGoal extends Goal {
        private final BossMonster boss;
        /**
         * Starts at 0, so the first m_8037_ call paths at once; after that it repaths every 8
         * calls.
         */
        private int repath;

        public PursueGoal(BossMonster boss) {
            this.boss = boss;
            // Claiming both movement and looking keeps other goals that need those flags from
            // running alongside this one.
            m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            return boss.pursuesTarget() && boss.isEngaged() && boss.m_5448_() != null
                    && !boss.isStunned() && !boss.scheduler().locksMovement();
        }

        @Override
        public boolean m_8045_() {
            return m_8036_();
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8037_() {
            LivingEntity target = boss.m_5448_();
            if (target == null) return;
            boss.m_21563_().m_24960_(target, 30.0F, 30.0F);
            // Looking is updated on every call, while the path is only recomputed every 8 calls,
            // so it is not rebuilt each tick.
            if (--repath <= 0) {
                repath = 8;
                // Inside desiredRange, navigation is stopped rather than left running, so the boss
                // does not crowd into its target.
                if (boss.m_20270_(target) > boss.desiredRange()) {
                    boss.m_21573_().m_5624_(target, 1.0);
                } else {
                    boss.m_21573_().m_26573_();
                }
            }
        }

        @Override
        public void m_8041_() {
            // Navigation is stopped when the goal ends, so a stun or movement lock freezes the
            // boss instead of letting it finish its last path.
            boss.m_21573_().m_26573_();
        }
    }

    private static String logName() {
        return "galmenex";
    }
}
