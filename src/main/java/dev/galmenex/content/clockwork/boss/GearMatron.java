package dev.galmenex.content.clockwork.boss;

import dev.galmenex.Galmenex;
import dev.galmenex.codex.Codex;
import dev.galmenex.content.clockwork.ClockworkContent;
import dev.galmenex.content.clockwork.ClockworkSounds;
import dev.galmenex.content.clockwork.mob.TickMite;
import dev.galmenex.content.entity.boss.AttackScheduler;
import dev.galmenex.content.entity.boss.BossFx;
import dev.galmenex.content.entity.boss.BossMonster;
import dev.galmenex.content.nav.NavContent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The Gear Matron boss. Its moves are held by the attack scheduler returned
 * from {@link #attacks()}; the encounter itself is run by {@link BossMonster}.
 */
public class GearMatron extends BossMonster {
    /** Sub-stage of the current attack, synced to the client for animation. */
    private static final EntityDataAccessor<Integer> DATA_STAGE =
            SynchedEntityData.m_135353_(GearMatron.class, EntityDataSerializers.f_135028_);

    private final AttackScheduler<GearMatron> scheduler = new AttackScheduler<>(this);

    /** Steam clouds still hanging in the air: x, y, z, radius, expiry tick. Capped. */
    private final List<double[]> clouds = new ArrayList<>();

    /**
     * The attack the next decision must start, or null to let the weighted roll
     * choose. Once that attack has started, no attack is allowed until this is
     * set back to "auto".
     */
    private String forced;

    /** client: ticks the current attack has progressed (animation watchdog) */
    public int animTicks;
    /** client: ticks of the current stun so far */
    public int stunTicksClient;
    /** client: smoothed 0..1 helm-key extrusion (visual only) */
    public float keyExt, keyExtO;
    /** client: smoothed 0..1 mite-hatch opening */
    public float hatch, hatchO;
    /** client: smoothed saw spin */
    public float sawAngle, sawAngleO, sawSpeed;
    /** client: helm-key rotation accumulated for the extrusion spin */
    public float keyAngle, keyAngleO;

    /**
     * Starts at -1, below any animation id, so the first client tick counts as a change and zeroes
     * animTicks.
     */
    private int lastAttack = -1;
    private int lastStage = -1;
    private boolean lastStunned;

    public GearMatron(final EntityType<? extends GearMatron> type, final Level level) {
        super(type, level);
        this.f_21364_ = 60;
        this.m_274367_(1.0F);
        // The roster; weight() biases the choice.
        this.scheduler.add(new SummonMites())
                .add(new SteamBurst())
                .add(new SawCharge())
                .add(new LegSweep());
    }

    /**
     * With 320 max health, the single 0.5 phase threshold moves her into phase 1 at 160 HP.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 320.0)
                .m_22268_(Attributes.f_22281_, 12.0)
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22278_, 1.0)
                .m_22268_(Attributes.f_22277_, 40.0);
    }

    // --- identity (BossMonster hooks) ----------------------------------------

    @Override protected AttackScheduler<?> scheduler() { return this.scheduler; }
    /** Phase 1 below 50% HP. */
    @Override protected float[] phaseThresholds() { return new float[] { 0.5F }; }
    @Override protected BossEvent.BossBarColor barColor() { return BossEvent.BossBarColor.YELLOW; }
    @Override protected BossEvent.BossBarOverlay barOverlay() { return BossEvent.BossBarOverlay.NOTCHED_10; }

    /** Rest between attacks; shorter once in phase 1. */
    @Override protected int recoveryTicks() { return phase() == 0 ? 46 : 24; }

    /**
     * 3.4 sits inside LegSweep's start distance of REACH + 0.5 = 5.5, so pursuing to this range
     * lets the sweep qualify.
     */
    @Override protected double desiredRange() { return 3.4; }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new BossMonster.PursueGoal(this));
    }

    public AttackScheduler<GearMatron> attacks() {
        return this.scheduler;
    }

    /**
     * Force the next attack to be {@code id} rather than letting the weighted
     * roll choose; {@code "auto"} returns to the weighted roll.
     */
    public void forceNext(final String id) {
        // id must not be null. Any id other than "auto" is stored as given, even one no attack
        // uses.
        this.forced = id.equals("auto") ? null : id;
        this.scheduler.pause(0);
    }

    boolean allows(final String id) {
        // With no forced id every attack may start; otherwise only the one whose id matches.
        return this.forced == null || this.forced.equals(id);
    }

    /** Called once the forced attack has begun. */
    void consumed(final String id) {
        // "none" matches no attack id, so allows() refuses every attack until forceNext("auto")
        // clears it. A null forced id is harmless here because id.equals(null) is false.
        if (id.equals(this.forced)) this.forced = "none";
    }

    /**
     * Stun the Matron for {@code ticks} and hold off her next attack for a while.
     */
    public void stunNow(final int ticks) {
        trace(this, "stunned for " + ticks);
        this.stun(ticks);
        // Holds the next attack off for 24 ticks on top of the stun itself.
        this.scheduler.pause(24);
    }

    /**
     * Logs the encounter's beats, only when the galmenex.autotest property is set.
     */
    private static final boolean TRACE = System.getProperty("galmenex.autotest") != null;

    /**
     * TRACE is read once at class load, so setting the property later has no effect.
     */
    static void trace(final GearMatron boss, final String message) {
        if (TRACE) {
            Galmenex.LOGGER.info("[Matron] t={} phase={} hp={} {}",
                    boss.f_19797_, boss.phase(), (int) boss.m_21223_(), message);
        }
    }

    // --- synced stage ---------------------------------------------------------

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_STAGE, 0);
    }

    public int stage() {
        return this.f_19804_.m_135370_(DATA_STAGE);
    }

    public void setStage(final int stage) {
        this.f_19804_.m_135381_(DATA_STAGE, stage);
    }

    // --- hooks back into the base class --------------------------------------

    @Override
    protected void onEngaged() {
        trace(this, "engaged, participants=" + this.participants().size());
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                ClockworkSounds.SHRIEK.get(), SoundSource.HOSTILE, 2.0F, 0.7F);
        if (this.m_9236_() instanceof ServerLevel server) {
            BossFx.shake(server, this.m_20182_(), 30.0, 0.6F, 14);
        }
        // Let the opening sit for a beat before the first attack.
        this.scheduler.pause(34);
    }

    @Override
    protected void onPhaseChanged(final int from, final int to) {
        // Only a move to a higher phase on the server reacts; a drop back or a client call returns
        // at once.
        if (to <= from || !(this.m_9236_() instanceof ServerLevel server)) return;
        trace(this, "phase " + from + " -> " + to);
        // Entering a later phase: drop the current attack and hold the next one
        // off while the Matron shrieks and vents.
        this.scheduler.interrupt();
        // The current attack is dropped first, then the next one is held for 46 ticks while the
        // shriek and vent play.
        this.scheduler.pause(46);
        // Stops pathing so she stands still during the vent.
        this.m_21573_().m_26573_();
        server.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                ClockworkSounds.SHRIEK.get(), SoundSource.HOSTILE, 2.2F, 0.55F);
        server.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                ClockworkSounds.STEAM.get(), SoundSource.HOSTILE, 1.6F, 0.7F);
        server.m_8767_(ParticleTypes.f_123796_, this.m_20185_(), this.m_20186_() + 1.4, this.m_20189_(),
                50, 1.6, 0.6, 1.6, 0.12);
        server.m_8767_(ParticleTypes.f_123777_, this.m_20185_(), this.m_20186_() + 1.8, this.m_20189_(),
                6, 0.9, 0.2, 0.9, 0.03);
        BossFx.shake(server, this.m_20182_(), 30.0, 0.9F, 18);
    }

    @Override
    protected void encounterTick(final LivingEntity target) {
        if (!(this.m_9236_() instanceof ServerLevel server)) return;

        // From phase 1 on, a little steam vents from the back.
        if (this.phase() >= 1 && this.f_19797_ % 12 == 0 && !this.isStunned()) {
            final Vec3 back = this.backward();
            server.m_8767_(ParticleTypes.f_123796_, this.m_20185_() + back.f_82479_ * 0.4,
                    this.m_20186_() + 2.3, this.m_20189_() + back.f_82481_ * 0.4, 2, 0.5, 0.1, 0.5, 0.02);
        }

        // Hanging clouds thin out over their last second and are dropped once expired.
        if (!this.clouds.isEmpty() && this.f_19797_ % 4 == 0) {
            // Clouds are only checked every 4 ticks, so one can outlast its expiry tick by up to 3
            // ticks.
            final Iterator<double[]> it = this.clouds.iterator();
            while (it.hasNext()) {
                final double[] c = it.next();
                // c[4] holds an absolute tick, so the comparison is against the live tick count.
                if (c[4] <= this.f_19797_) { it.remove(); continue; }
                // The count scales with the ticks left, capped at 20: 10 ticks left gives fade 0.5
                // and ceil(3.0) = 3 particles. Any live cloud shows at least 1.
                final double fade = Math.min(1.0, (c[4] - this.f_19797_) / 20.0);
                server.m_8767_(ParticleTypes.f_123796_, c[0], c[1] + 0.7, c[2],
                        (int) Math.ceil(6 * fade), c[3] * 0.5, 0.55, c[3] * 0.5, 0.012);
            }
        }
    }

    /** Lay a steam cloud that expires after {@code ticks}. */
    public void addSteamCloud(final Vec3 centre, final double radius, final int ticks) {
        // The oldest cloud is dropped only once the list exceeds 24, so it holds at most 25
        // entries.
        if (this.clouds.size() > 24) this.clouds.remove(0);
        // The expiry is stored as an absolute tick, so later ticks need no countdown.
        this.clouds.add(new double[] { centre.f_82479_, centre.f_82480_, centre.f_82481_, radius, this.f_19797_ + ticks });
    }

    @Override
    protected void onReset() {
        // Owned mites are discarded and the synced stage returns to 0, so the next engagement
        // starts from idle.
        this.discardMites();
        this.setStage(0);
    }

    @Override
    protected void onVictory(final List<ServerPlayer> participants) {
        trace(this, "victory, participants=" + participants.size());
        this.discardMites();

        final BlockPos at = this.m_20183_();
        // Codex pages go to every participant, the first one included.
        for (final ServerPlayer player : participants) {
            // The mob's own page and the cistern's page, for everyone who took part.
            Codex.unlock(player, "mob.gear_matron", 2);
            Codex.unlockFully(player, "structure.clockwork_cistern");
        }
        if (this.m_9236_() instanceof ServerLevel server) {
            // Every participant after the first gets a shared copy of the chart,
            // dropped at their feet if their inventory is full.
            for (int i = 1; i < participants.size(); i++) {
                // The loop starts at index 1, so participants.get(0) gets no chart here.
                final ServerPlayer player = participants.get(i);
                final ItemStack chart = new ItemStack(NavContent.CHART_AZIMUTH.get());
                // When the inventory cannot take the chart, it drops as an item half a block above
                // the player.
                if (!player.m_150109_().m_36054_(chart)) {
                    server.m_7967_(new ItemEntity(server,
                            player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(), chart));
                }
                // The shared-chart message shows whether the chart went to the inventory or the
                // ground.
                player.m_5661_(Component.m_237115_("message.galmenex.chart_azimuth_shared"), true);
            }
            server.m_8767_(ParticleTypes.f_123796_, at.m_123341_() + 0.5, at.m_123342_() + 1.2,
                    at.m_123343_() + 0.5, 60, 1.8, 0.8, 1.8, 0.1);
        }
    }

    // --- geometry shared by the attacks --------------------------------------

    /** Unit vector pointing behind the body. */
    public Vec3 backward() {
        final double yaw = Math.toRadians(this.f_20883_);
        // Yaw is in degrees. At yaw 0 this gives (0, 0, -1), and it always stays horizontal with
        // length 1.
        return new Vec3(Math.sin(yaw), 0.0, -Math.cos(yaw));
    }

    /** The living mites the Matron owns in and around her arena. */
    public List<TickMite> ownedMites() {
        // The box reaches 6 blocks past the arena radius sideways and 10 up and down from the
        // arena centre.
        final AABB box = new AABB(this.arenaCenter()).m_82377_(this.arenaRadius() + 6.0, 10.0, this.arenaRadius() + 6.0);
        // A mite with no owner is excluded because UUID.equals(null) is false.
        return this.m_9236_().m_6443_(TickMite.class, box,
                m -> m.m_6084_() && this.m_20148_().equals(m.owner()));
    }

    private void discardMites() {
        // Mites are removed only on the server.
        if (this.m_9236_().f_46443_) return;
        for (final TickMite mite : this.ownedMites()) mite.m_146870_();
    }

    // --- animation: the watchdog and the kinematics --------------------------

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Everything below this line is client-side animation state only.
        if (!this.m_9236_().f_46443_) return;

        // Watchdog: count how long the current attack and stage have been showing.
        final int attack = this.attackAnimation();
        final int stage = this.stage();
        // The counter resets whenever either the attack animation or the stage changes.
        if (attack == this.lastAttack && stage == this.lastStage) this.animTicks++;
        else { this.lastAttack = attack; this.lastStage = stage; this.animTicks = 0; }

        final boolean stunned = this.isStunned();
        // Zeroed on every change into or out of stun, so the count runs only during the current
        // stun.
        if (stunned != this.lastStunned) {
            this.lastStunned = stunned;
            this.stunTicksClient = 0;
        } else if (stunned) {
            this.stunTicksClient++;
        }

        // Helm-key: eases out while stunned and snaps back in faster.
        this.keyExtO = this.keyExt;
        // Easing in at 0.16 from 0 gives 0.16 on the first tick. Easing out at 0.4 from 1 gives
        // 0.6, then 0.36.
        this.keyExt += ((stunned ? 1.0F : 0.0F) - this.keyExt) * (stunned ? 0.16F : 0.4F);
        // Easing toward 0 never reaches it, so small values are snapped to exactly 0.
        if (this.keyExt < 0.005F) this.keyExt = 0.0F;

        // Hatches: open for the mite pose, closing a little more slowly.
        this.hatchO = this.hatch;
        final boolean hatchOpen = attack == 1;
        // The hatch opens at 0.18 per tick and closes at 0.12, so closing takes longer.
        this.hatch += ((hatchOpen ? 1.0F : 0.0F) - this.hatch) * (hatchOpen ? 0.18F : 0.12F);

        // Saw: a lazy idle, a fast charge, spinning down while stunned.
        final float target = stunned ? 0.0F : (attack == 3 ? (stage == 1 ? 1.5F : 0.8F) : (this.phase() >= 1 ? 0.16F : 0.07F));
        // Speed eases toward the target at 12% per tick, so the saw spins up and down smoothly.
        this.sawSpeed += (target - this.sawSpeed) * 0.12F;
        this.sawAngleO = this.sawAngle;
        this.sawAngle += this.sawSpeed;

        // The key turns in proportion to how far it is out.
        this.keyAngleO = this.keyAngle;
        this.keyAngle += 0.045F * this.keyExt;

        // A little venting while stunned, and only then.
        if (stunned && this.f_19797_ % 5 == 0) {
            final Vec3 back = this.backward();
            // Each puff is jittered by up to ±0.25 blocks on x and z around a point 0.6 behind the
            // body.
            this.m_9236_().m_7106_(ParticleTypes.f_123796_,
                    this.m_20185_() + back.f_82479_ * 0.6 + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                    this.m_20186_() + 2.1,
                    this.m_20189_() + back.f_82481_ * 0.6 + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                    0.0, 0.04, 0.0);
        }
    }

    // --- sounds ----------------------------------------------------------------

    @Override
    protected void m_7355_(final BlockPos pos, final BlockState state) {
        // Step pitch is randomised between 0.5 and 0.6.
        this.m_5496_(ClockworkSounds.STEP.get(), 0.9F, 0.5F + this.f_19796_.m_188501_() * 0.1F);
    }

    @Override
    protected SoundEvent m_7515_() {
        return ClockworkSounds.WIND.get();
    }

    @Override
    protected SoundEvent m_7975_(final DamageSource source) {
        return ClockworkSounds.HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ClockworkSounds.SHRIEK.get();
    }

    @Override
    public int m_8100_() {
        return 120;
    }

    @Override
    public float m_6100_() {
        // Voice pitch is randomised between 0.5 and 0.6.
        return 0.55F + (this.f_19796_.m_188501_() - 0.5F) * 0.1F;
    }

    @Override
    protected float m_6121_() {
        return 1.3F;
    }

    @Override
    public boolean m_6040_() {
        return true;
    }

    @Override
    public boolean m_142535_(final float distance, final float multiplier, final DamageSource source) {
        return false; // no fall damage
    }

    public static EntityType<GearMatron> type() {
        return ClockworkContent.GEAR_MATRON.get();
    }
}
