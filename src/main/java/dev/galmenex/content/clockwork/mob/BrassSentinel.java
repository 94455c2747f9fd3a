/*
 * Defines a hostile brass automaton whose server AI step runs a three-state cycle. In normal mode
 * it waits; in a timed overclock two attributes are raised by base-multiplied modifiers; in a
 * timed stall it is rooted and takes extra damage. The mode and the pending wind-up count live in
 * synced entity data so the client can read them, while the remaining mode duration and the
 * overclock cooldown are plain server fields. A nested melee goal arms a wind-up on reaching its
 * target, counts it down while standing still, and only then strikes, copying each count into the
 * synced wind-up value. Client ticks turn the synced mode into animation values and particle
 * puffs, and save/load round-trips the mode and its remaining ticks.
 */
package dev.galmenex.content.clockwork.mob;

import dev.galmenex.content.clockwork.ClockworkSounds;
import dev.galmenex.content.entity.GalmenexMonster;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The Brass Sentinel. A brass automaton that resists arrows, telegraphs its melee swing with
 * a visible wind-up, and enters a sprint "overclock" below 40% health; the overclock ends in
 * a "stall" state in which it is rooted and takes extra damage.
 */
public class BrassSentinel extends GalmenexMonster {

    /**
     * Values stored in DATA_MODE; the mode driver treats any value other than 0 and 1 as a stall.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_OVERCLOCK = 1;
    public static final int MODE_STALL = 2;

    /** Wind-up length in ticks (0.7s). */
    public static final int WINDUP_TICKS = 14;

    /**
     * While health stays low these give a 301-tick cycle: 160 ticks overclocked, 60 stalled, then
     * 80 cooldown ticks plus the tick that restarts the overclock.
     */
    private static final int OVERCLOCK_TICKS = 160; // 8s sprint
    private static final int STALL_TICKS = 60;      // 3s lockup
    private static final int COOLDOWN_TICKS = 80;   // 4s before it can overclock again

    /**
     * Compared against current health over maximum, e.g. a maximum of 30 triggers below 12;
     * m_5448_ must also be non-null.
     */
    private static final float OVERCLOCK_BELOW = 0.4f; // health fraction triggering the sprint

    // Stable modifier ids so save/reload can re-apply idempotently.
    private static final UUID OVERCLOCK_SPEED_ID = UUID.fromString("3e7a4c1e-8f2d-4e0b-9a55-7c1d2a6b9f01");
    private static final UUID OVERCLOCK_DAMAGE_ID = UUID.fromString("3e7a4c1e-8f2d-4e0b-9a55-7c1d2a6b9f02");

    /**
     * Both accessors get defaults in m_8097_; the mode is written only through setMode and on
     * load, the wind-up only through setWindup.
     */
    private static final EntityDataAccessor<Integer> DATA_MODE =
            SynchedEntityData.m_135353_(BrassSentinel.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_WINDUP =
            SynchedEntityData.m_135353_(BrassSentinel.class, EntityDataSerializers.f_135028_);

    /**
     * Counted down once per server AI step in overclock and stall, and saved with the mode so a
     * reload resumes mid-mode.
     */
    private int modeTicks;   // remaining duration of the current non-normal mode
    /**
     * Starts full, so a freshly spawned or reloaded sentinel waits 80 normal-mode ticks before it
     * may overclock; this value is not saved.
     */
    private int cooldown = COOLDOWN_TICKS;

    // Renderer-side animation state (written client-side from movement + mode).
    public float keyAngle;
    /**
     * The O fields hold the previous tick's values, copied before each update so a renderer can
     * interpolate between the two.
     */
    public float keyAngleO;
    public float stallBlend;
    public float stallBlendO;

    public BrassSentinel(EntityType<? extends BrassSentinel> type, Level level) {
        super(type, level);
        this.f_21364_ = 8;
    }

    /**
     * Builder seeded from the Monster defaults with five base values; the overclock modifiers
     * scale two of these bases, e.g. the 0.2 base gains 0.1.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 30.0)
                .m_22268_(Attributes.f_22281_, 6.0)
                .m_22268_(Attributes.f_22279_, 0.2)
                .m_22268_(Attributes.f_22278_, 0.5)
                .m_22268_(Attributes.f_22277_, 24.0);
    }

    // ---- synced state ----
    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both start at zero, so a new sentinel is in normal mode with no wind-up armed.
        this.f_19804_.m_135372_(DATA_MODE, MODE_NORMAL);
        this.f_19804_.m_135372_(DATA_WINDUP, 0);
    }

    public int mode() {
        return this.f_19804_.m_135370_(DATA_MODE);
    }

    public boolean isOverclocked() {
        return mode() == MODE_OVERCLOCK;
    }

    public boolean isStalled() {
        return mode() == MODE_STALL;
    }

    /** Remaining wind-up ticks of an armed melee swing (0 when not winding up). */
    public int windup() {
        return this.f_19804_.m_135370_(DATA_WINDUP);
    }

    private void setWindup(int ticks) {
        this.f_19804_.m_135381_(DATA_WINDUP, ticks);
    }

    // ---- AI ----
    @Override
    protected void m_8099_() {
        // The wind-up melee goal has the highest priority, so strolling and looking only run when
        // it is idle or refused during a stall.
        this.f_21345_.m_25352_(1, new WindupMeleeGoal(this, 1.0));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.6));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public boolean m_6040_() {
        return true;
    }

    // ---- resistances ----
    /** Brass doesn't care for long falls: the fall distance counts half. */
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Halving the distance before the base calculation, e.g. a 10-block drop is treated as 5.
        return super.m_142535_(fallDistance * 0.5f, multiplier, source);
    }

    // ---- mode driver ----
    @Override
    protected void m_8024_() {
        super.m_8024_();
        // Runs only in the server AI step, so mode changes start on the server and reach clients
        // through DATA_MODE.
        switch (mode()) {
            case MODE_NORMAL -> {
                // Cooldown drains only while normal, so the 80 ticks after a stall must pass
                // before the health check is even evaluated.
                if (cooldown > 0) {
                    cooldown--;
                } else if (this.m_5448_() != null && this.m_21223_() < this.m_21233_() * OVERCLOCK_BELOW) {
                    startOverclock();
                }
            }
            case MODE_OVERCLOCK -> {
                // The pre-decrement ends overclock on its 160th tick; startStall then stops
                // navigation and clears any wind-up.
                if (--modeTicks <= 0) startStall();
            }
            default -> {
                // Stalled: rooted in place until the stall runs out.
                this.m_21573_().m_26573_();
                if (--modeTicks <= 0) endStall();
            }
        }
    }

    private void startOverclock() {
        // modifier skips ids already present, so calling this twice never stacks the 50% bonuses.
        setMode(MODE_OVERCLOCK, OVERCLOCK_TICKS);
        modifier(Attributes.f_22279_, OVERCLOCK_SPEED_ID, "Overclock speed", 0.5);
        modifier(Attributes.f_22281_, OVERCLOCK_DAMAGE_ID, "Overclock damage", 0.5);
        this.m_5496_(ClockworkSounds.OVERCLOCK.get(), 1.0F, 1.0F);
    }

    private void startStall() {
        setMode(MODE_STALL, STALL_TICKS);
        removeModifier(Attributes.f_22279_, OVERCLOCK_SPEED_ID);
        removeModifier(Attributes.f_22281_, OVERCLOCK_DAMAGE_ID);
        // Clears the synced wind-up so clients stop showing a telegraph; the melee goal also ends,
        // since its continue check rejects a stalled sentinel.
        setWindup(0);
        this.m_21573_().m_26573_();
        this.m_5496_(ClockworkSounds.STALL.get(), 1.0F, 1.0F);
        this.m_5496_(ClockworkSounds.STEAM.get(), 0.9F, 0.8F);
    }

    private void endStall() {
        setMode(MODE_NORMAL, 0);
        // Restarts the cooldown so the sentinel cannot re-enter overclock at once, even if health
        // is still below the threshold.
        cooldown = COOLDOWN_TICKS;
    }

    private void setMode(int mode, int duration) {
        this.f_19804_.m_135381_(DATA_MODE, mode);
        modeTicks = duration;
    }

    private void modifier(Attribute attribute, UUID id, String name, double amount) {
        AttributeInstance instance = this.m_21051_(attribute);
        // Looking the id up first keeps this idempotent for both startOverclock and reload;
        // MULTIPLY_BASE adds amount times the base, so 0.5 adds half the base value.
        if (instance != null && instance.m_22111_(id) == null) {
            instance.m_22118_(new AttributeModifier(id, name, amount,
                    AttributeModifier.Operation.MULTIPLY_BASE));
        }
    }

    private void removeModifier(Attribute attribute, UUID id) {
        AttributeInstance instance = this.m_21051_(attribute);
        // Removing by id does nothing when the modifier is absent, so startStall works whether or
        // not the modifier was applied.
        if (instance != null) instance.m_22120_(id);
    }

    /** Hooks damage: brass turns arrows with a deflect sound, and a stalled sentinel takes
     * extra damage from every hit. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage is scaled only on the server; on the client the amount passes through unchanged.
        if (!this.m_9236_().f_46443_) {
            if (source.m_7640_() instanceof AbstractArrow) {
                // Arrow hits keep three quarters and a stall then multiplies by 1.5, so a 10-point
                // arrow becomes 7.5, or 11.25 while stalled.
                amount *= 0.75F;
                // Played 1.2 blocks above the entity's position, with a pitch between 1.2 and 1.5.
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_() + 1.2, this.m_20189_(),
                        ClockworkSounds.DEFLECT.get(), SoundSource.HOSTILE, 0.6F,
                        1.2F + this.f_19796_.m_188501_() * 0.3F);
            }
            if (isStalled()) amount *= 1.5F;
        }
        return super.m_6469_(source, amount);
    }

    // ---- client visuals ----
    @Override
    public void m_8119_() {
        super.m_8119_();
        Level level = this.m_9236_();
        // Animation state is only advanced on the client; the server never updates these fields.
        if (level.f_46443_) {
            keyAngleO = keyAngle;
            stallBlendO = stallBlend;
            int mode = mode();
            // Spin per tick is zero while stalled and 0.55 while overclocked; otherwise it is 0.07
            // plus 0.4 of the movement length capped at 0.10, so at most 0.17.
            float speed = mode == MODE_STALL ? 0.0F
                    : mode == MODE_OVERCLOCK ? 0.55F
                    : 0.07F + Math.min(0.10F, (float) this.m_20184_().m_165924_() * 0.4F);
            keyAngle += speed;
            // Eases by 20% of the remaining gap each tick, e.g. 0, 0.2, 0.36, 0.488 toward 1 after
            // a stall starts, and back toward 0 after it ends.
            stallBlend += ((mode == MODE_STALL ? 1.0F : 0.0F) - stallBlend) * 0.2F;
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.m_9236_().f_46443_) {
            int mode = mode();
            // Puffs appear on about half the ticks when overclocked and a third when stalled;
            // normal mode emits none.
            if (mode != MODE_NORMAL && this.f_19796_.m_188503_(mode == MODE_STALL ? 3 : 2) == 0) {
                double yaw = Math.toRadians(this.f_20883_);
                double fx = -Math.sin(yaw), fz = Math.cos(yaw);   // forward
                double rx = -Math.cos(yaw), rz = -Math.sin(yaw);  // right side
                // Spawns 0.28 behind and 0.30 to one side of the yaw from f_20883_, at height
                // 2.05, with stalled puffs drifting up more slowly.
                this.m_9236_().m_7106_(mode == MODE_STALL ? ParticleTypes.f_123796_ : ParticleTypes.f_123777_,
                        this.m_20185_() - fx * 0.28 + rx * 0.30,
                        this.m_20186_() + 2.05,
                        this.m_20189_() - fz * 0.28 + rz * 0.30,
                        0.0, mode == MODE_STALL ? 0.03 : 0.05, 0.0);
            }
        }
    }

    // ---- sounds ----
    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(ClockworkSounds.STEP.get(), 0.5F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
    }

    @Override
    protected SoundEvent m_7515_() {
        return ClockworkSounds.IDLE.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ClockworkSounds.HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ClockworkSounds.DEATH.get();
    }

    @Override
    public int m_8100_() {
        return 200;
    }

    // ---- persistence ----
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Cooldown and wind-up are not written, so a reload restarts the 80-tick cooldown and
        // drops any armed swing.
        tag.m_128405_("Mode", mode());
        tag.m_128405_("ModeTicks", modeTicks);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        int mode = tag.m_128451_("Mode");
        modeTicks = tag.m_128451_("ModeTicks");
        // Writes the synced mode directly rather than through setMode, because modeTicks has just
        // been read from the tag.
        this.f_19804_.m_135381_(DATA_MODE, mode);
        // Only overclock needs modifiers restored; the other modes carry none because startStall
        // removed them.
        if (mode == MODE_OVERCLOCK) {
            // Re-apply the transient sprint modifiers the mode represents.
            modifier(Attributes.f_22279_, OVERCLOCK_SPEED_ID, "Overclock speed", 0.5);
            modifier(Attributes.f_22281_, OVERCLOCK_DAMAGE_ID, "Overclock damage", 0.5);
        }
    }

    /**
     * The armed swing: on reaching its target it plants, grinds up for the wind-up
     * telegraph ({@link #WINDUP_TICKS}, shorter while overclocked), and only then delivers the hit.
     */
    private static final class WindupMeleeGoal extends MeleeAttackGoal {
        /**
         * This windup is the controlling countdown; the sentinel's synced value only mirrors it
         * for clients.
         */
        private final BrassSentinel sentinel;
        private int windup;

        WindupMeleeGoal(BrassSentinel sentinel, double speed) {
            super(sentinel, speed, false);
            this.sentinel = sentinel;
        }

        @Override
        public boolean m_8036_() {
            // Refusing to start or continue while stalled means a stall also cancels a swing
            // partway through its wind-up.
            return !sentinel.isStalled() && super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            return !sentinel.isStalled() && super.m_8045_();
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            // Clearing both copies on stop keeps a half-finished wind-up from resuming when the
            // goal restarts or lingering on clients.
            windup = 0;
            sentinel.setWindup(0);
        }

        @Override
        protected double m_6639_(LivingEntity target) {
            // Reach squared plus target width, e.g. widths of 0.6 give 1.62 squared, about 2.62,
            // plus 0.6, about 3.22.
            double reach = sentinel.m_20205_() * 2.7;
            return reach * reach + target.m_20205_();
        }

        @Override
        protected int m_25566_() {
            // Returns 22 while overclocked and 36 otherwise, so the base goal gets a shorter
            // interval during the sprint.
            return sentinel.isOverclocked() ? 22 : 36;
        }

        @Override
        protected void m_6739_(LivingEntity target, double distSqr) {
            // While a wind-up is pending the base chase-and-attack logic is skipped entirely, so
            // the sentinel neither paths nor attacks until the count finishes.
            if (windup > 0) {
                // Grinding up: plant, face the target, tick the telegraph.
                sentinel.m_21573_().m_26573_();
                sentinel.m_21563_().m_24960_(target, 40.0F, 40.0F);
                windup--;
                sentinel.setWindup(windup);
                if (windup == 0) {
                    // The swing and m_25563_ run whether or not the blow lands.
                    m_25563_();
                    sentinel.m_6674_(InteractionHand.MAIN_HAND);
                    // Only land the blow if the target is still in reach.
                    if (distSqr <= m_6639_(target) * 1.5) {
                        sentinel.m_5496_(ClockworkSounds.STRIKE.get(), 0.9F,
                                0.9F + sentinel.f_19796_.m_188501_() * 0.2F);
                        sentinel.m_7327_(target);
                    }
                }
                return;
            }
            if (distSqr <= m_6639_(target) && m_25564_()) {
                // Arms only when in reach and m_25564_ allows; overclock shortens the telegraph
                // from 14 to 9 ticks, and the strike resolves on the tick the count reaches zero.
                windup = sentinel.isOverclocked() ? WINDUP_TICKS - 5 : WINDUP_TICKS;
                sentinel.setWindup(windup);
                sentinel.m_5496_(ClockworkSounds.WINDUP.get(), 0.8F, 0.9F);
            }
        }
    }
}
