/*
 * Runs a clockwork guard that cycles through three synced states: guarding, telegraph (winding up
 * a slam) and exposed. SlamGoal walks toward the target and, once it is in reach and the cooldown
 * is over, counts down a 24-tick wind-up with warning rings. The slam then damages and knocks back
 * living non-clockwork entities within a 3-block circle and puts the guardian into the exposed
 * state for 44 ticks. The server AI step counts that exposure down and advances the synced slam
 * age. While the rings are up, m_6469_ cuts hits from the front arc to a tenth. On the client,
 * m_8119_ eases the ring collapse and spins the rings based on the synced state.
 */
package dev.galmenex.content.clockwork.mob;

import dev.galmenex.content.clockwork.ClockworkSounds;
import dev.galmenex.content.entity.GalmenexMonster;
import dev.galmenex.content.entity.boss.BossFx;
import dev.galmenex.registry.ModTags;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * The Armillary Guardian: a slow clockwork guard whose three rings shield its front arc. Hits from
 * the front while the rings are up deal a tenth of their damage. In reach it winds up a telegraphed
 * ground slam; after the slam the rings drop and leave it exposed for a while.
 */
public class ArmillaryGuardian extends GalmenexMonster {
    /** Rings standing. It is guarding. */
    public static final int STATE_GUARDING = 0;
    /** Winding up a slam; the rings are still up. */
    public static final int STATE_TELEGRAPH = 1;
    /** Rings collapsed; the front arc is unshielded. */
    public static final int STATE_EXPOSED = 2;

    /** Wind-up before a slam lands. */
    public static final int TELEGRAPH_TICKS = 24;
    /** How long exposure lasts before the rings re-arm. */
    public static final int EXPOSED_TICKS = 44;

    /**
     * This radius sets the wind-up reach (plus 0.3), the horizontal damage circle, and the warning
     * and dust rings.
     */
    private static final double SLAM_RADIUS = 3.0;
    /**
     * The angle is measured either side of the facing, so the shielded arc spans 90 degrees in
     * total.
     */
    private static final double SHIELD_HALF_ANGLE = Math.toRadians(45);

    /** Orange dust for the slam's warning ring. */
    private static final DustParticleOptions WARNING = new DustParticleOptions(new Vector3f(1.0F, 0.55F, 0.2F), 1.2F);

    /**
     * Holds one of the STATE_ constants and is synced so the client can drive the ring visuals
     * from it.
     */
    private static final EntityDataAccessor<Integer> DATA_STATE = SynchedEntityData.m_135353_(ArmillaryGuardian.class, EntityDataSerializers.f_135028_);
    /**
     * Mirrors SlamGoal's private countdown so it can be read through telegraph().
     */
    private static final EntityDataAccessor<Integer> DATA_TELEGRAPH = SynchedEntityData.m_135353_(ArmillaryGuardian.class, EntityDataSerializers.f_135028_);
    /** Ticks since the last slam landed, 1..14; 0 otherwise. */
    private static final EntityDataAccessor<Integer> DATA_SLAM = SynchedEntityData.m_135353_(ArmillaryGuardian.class, EntityDataSerializers.f_135028_);

    /**
     * Only used while exposed, where it counts down from EXPOSED_TICKS on the server; it is also
     * saved and loaded so an exposure resumes after a reload.
     */
    private int stateTicks;

    /** Client-side rotation of each ring. */
    public final float[] ringAngle = new float[3];
    /**
     * Holds each ring's angle from the previous client tick, copied before the angle advances.
     */
    public final float[] ringAngleO = new float[3];
    /** 0 standing, 1 collapsed, tweened so the collapse is a motion and not a pop. */
    public float ringsDown, ringsDownO;

    public ArmillaryGuardian(EntityType<? extends ArmillaryGuardian> type, Level level) {
        super(type, level);
        this.f_21364_ = 20;
        this.m_274367_(1.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Slow and heavy-hitting.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 80.0)
                .m_22268_(Attributes.f_22281_, 9.0)
                .m_22268_(Attributes.f_22279_, 0.17)
                .m_22268_(Attributes.f_22278_, 1.0)
                .m_22268_(Attributes.f_22277_, 22.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(DATA_STATE, STATE_GUARDING);
        f_19804_.m_135372_(DATA_TELEGRAPH, 0);
        f_19804_.m_135372_(DATA_SLAM, 0);
    }

    public int state() {
        return f_19804_.m_135370_(DATA_STATE);
    }

    /**
     * The rings count as up during both guarding and the slam wind-up.
     */
    public boolean ringsUp() {
        return state() != STATE_EXPOSED;
    }

    /** Ticks left in the current slam wind-up, 0 when none. */
    public int telegraph() {
        return f_19804_.m_135370_(DATA_TELEGRAPH);
    }

    /** Slam age 1..14, 0 between slams. */
    public int slamAge() {
        return f_19804_.m_135370_(DATA_SLAM);
    }

    @Override
    protected void m_8099_() {
        // Within a slam's reach it stops and winds up; at range it walks.
        this.f_21345_.m_25352_(1, new SlamGoal(this));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.5));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 10.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public boolean m_6040_() {
        return true;
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    /**
     * Whether the rings take this hit: they must be up, the source must not bypass them, and it
     * must come from within the front arc.
     */
    private boolean shieldsAgainst(DamageSource source) {
        if (!ringsUp()) return false;
        // A source carrying any of these three tags passes at full strength even from the front.
        if (source.m_269533_(DamageTypeTags.f_268490_)
                || source.m_269533_(DamageTypeTags.f_268549_)
                || source.m_269533_(DamageTypeTags.f_268581_)) {
            return false;
        }
        Vec3 from = source.m_7270_();
        // A source with no position is never shielded.
        if (from == null) return false;

        Vec3 delta = from.m_82546_(m_20182_());
        double len = Math.hypot(delta.f_82479_, delta.f_82481_);
        // A source almost directly above or below gives no usable horizontal direction, so it goes
        // unshielded.
        if (len < 1.0E-4) return false;

        // Dot it against the facing yaw: more than 45 degrees off it is unshielded.
        double yaw = Math.toRadians(this.f_20883_);
        // The facing vector is (-sin yaw, cos yaw). At yaw 0 it points along +z: a source at
        // relative (1, 2) gives cos 2/√5 ≈ 0.89 ≥ 0.707 and is shielded, while one at (2, 1) gives
        // ≈ 0.45 and is not.
        double fx = -Math.sin(yaw), fz = Math.cos(yaw);
        double cos = (delta.f_82479_ * fx + delta.f_82481_ * fz) / len;
        return cos >= Math.cos(SHIELD_HALF_ANGLE);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The reduction applies only on the server, so a 10-damage hit becomes 1 before reaching
        // the normal damage handling.
        if (!this.m_9236_().f_46443_ && shieldsAgainst(source)) {
            // Shielded hits deal a tenth of their damage.
            amount *= 0.1F;
            ServerLevel server = (ServerLevel) this.m_9236_();
            Vec3 attacker = source.m_7270_();
            // The spark point sits at 62% of the height, pushed 0.9 blocks horizontally toward the
            // attacker so the effect shows on the struck side.
            Vec3 impact = m_20182_().m_82520_(0, m_20206_() * 0.62, 0);
            if (attacker != null) {
                Vec3 toward = attacker.m_82546_(m_20182_());
                toward = new Vec3(toward.f_82479_, 0, toward.f_82481_).m_82541_();
                impact = impact.m_82549_(toward.m_82490_(0.9));
            }
            server.m_8767_(ParticleTypes.f_123797_, impact.f_82479_, impact.f_82480_, impact.f_82481_, 6, 0.2, 0.3, 0.2, 0.25);
            server.m_8767_(ParticleTypes.f_175830_, impact.f_82479_, impact.f_82480_, impact.f_82481_, 4, 0.2, 0.3, 0.2, 0.3);
            server.m_6263_(null, m_20185_(), m_20186_() + 1.4, m_20189_(), ClockworkSounds.DEFLECT.get(), SoundSource.HOSTILE, 0.8F, 0.8F + this.f_19796_.m_188501_() * 0.3F);
        }
        // A shielded hit still goes through the normal damage path, only with the reduced amount.
        return super.m_6469_(source, amount);
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // Exposure lasts EXPOSED_TICKS AI steps; after that the rings re-arm with a sound, and
        // SlamGoal can start again because its start check rejects the exposed state.
        if (state() == STATE_EXPOSED) {
            this.m_21573_().m_26573_();
            if (--stateTicks <= 0) {
                setState(STATE_GUARDING, 0);
                this.m_9236_().m_6263_(null, m_20185_(), m_20186_() + 1.4, m_20189_(), ClockworkSounds.RINGS_RISE.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
            }
        }
        int slam = f_19804_.m_135370_(DATA_SLAM);
        // slam() seeds the age at 1; from there it counts 2..14 on each step and then drops back
        // to 0.
        if (slam > 0) f_19804_.m_135381_(DATA_SLAM, slam >= 14 ? 0 : slam + 1);
    }

    /**
     * The state is synced, while stateTicks stays local to the server side.
     */
    private void setState(int state, int ticks) {
        f_19804_.m_135381_(DATA_STATE, state);
        this.stateTicks = ticks;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Everything in this block runs only on the client and only changes visual fields.
        if (this.m_9236_().f_46443_) {
            ringsDownO = ringsDown;
            float target = state() == STATE_EXPOSED ? 1.0F : 0.0F;
            // Fast down, slow up.
            ringsDown += (target - ringsDown) * (state() == STATE_EXPOSED ? 0.32F : 0.14F);

            // The three rings turn at different rates, faster during a wind-up, and stop as they collapse.
            float speed = state() == STATE_TELEGRAPH ? 2.4F : 1.0F;
            // Spin reaches zero once ringsDown passes about 0.87 (1 / 1.15); at 0.5 the rings
            // still turn at 0.425 of full speed.
            float spin = 1.0F - Math.min(1.0F, ringsDown * 1.15F);
            for (int i = 0; i < 3; i++) {
                ringAngleO[i] = ringAngle[i];
                // The base per-tick rates are 0.032, -0.047 and 0.063, and they are multiplied by
                // 2.4 during the wind-up.
                ringAngle[i] += spin * speed * (i == 0 ? 0.032F : i == 1 ? -0.047F : 0.063F);
            }

            // Comparing against the previous client tick fires the burst only once, on the tick
            // the state first becomes exposed.
            if (state() == STATE_EXPOSED && lastState != STATE_EXPOSED) {
                // Debris burst as the rings drop.
                for (int i = 0; i < 10; i++) {
                    this.m_9236_().m_7106_(new BlockParticleOption(
                                    ParticleTypes.f_123794_, Blocks.f_152555_.m_49966_()),
                            m_20185_() + (f_19796_.m_188500_() - 0.5) * 2.2, m_20186_() + 0.1,
                            m_20189_() + (f_19796_.m_188500_() - 0.5) * 2.2,
                            (f_19796_.m_188500_() - 0.5) * 0.2, 0.15, (f_19796_.m_188500_() - 0.5) * 0.2);
                }
            }
            lastState = state();
        }
    }

    /**
     * Client-side memory of the last seen state; it starts at 0, which equals STATE_GUARDING.
     */
    private int lastState;

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(ClockworkSounds.STEP.get(), 0.9F, 0.55F + f_19796_.m_188501_() * 0.1F);
    }

    @Override
    protected SoundEvent m_7515_() {
        return ClockworkSounds.RING_HUM.get();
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
        return 140;
    }

    @Override
    public float m_6100_() {
        return 0.6F;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // A wind-up is saved as guarding because SlamGoal's countdown is not stored.
        tag.m_128405_("RingState", state() == STATE_EXPOSED ? STATE_EXPOSED : STATE_GUARDING);
        tag.m_128405_("StateTicks", stateTicks);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Restoring the counter lets a saved exposure resume with its remaining ticks.
        this.stateTicks = tag.m_128451_("StateTicks");
        // A wind-up in progress is not kept: anything but exposed reloads as guarding.
        f_19804_.m_135381_(DATA_STATE, tag.m_128451_("RingState") == STATE_EXPOSED ? STATE_EXPOSED : STATE_GUARDING);
    }

    /** Winds up a telegraphed ground slam, then lands it. */
    private static final class SlamGoal extends Goal {
        private final ArmillaryGuardian guardian;
        /**
         * The wind-up countdown runs from TELEGRAPH_TICKS down to 0, and the slam lands on the
         * tick it reaches 0.
         */
        private int telegraph;
        /**
         * Throttles path requests to one every 8 ticks while the target is out of reach.
         */
        private int repath;
        /**
         * Starts at 30 so the first slam cannot begin at once; slam() resets it to at least 30
         * plus a random extra.
         */
        private int cooldown;

        SlamGoal(ArmillaryGuardian guardian) {
            this.guardian = guardian;
            // Claiming MOVE and LOOK keeps goals that share these flags from running alongside
            // this one.
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
            this.cooldown = 30;
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = guardian.m_5448_();
            // The exposed state blocks starting; once a slam sets it, m_8045_ turns false and the
            // goal stops.
            return target != null && target.m_6084_() && guardian.state() != STATE_EXPOSED;
        }

        @Override
        public boolean m_8045_() {
            // A wind-up in progress keeps the goal running even if the target is lost, so the slam
            // still lands.
            return m_8036_() || telegraph > 0;
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8041_() {
            guardian.m_21573_().m_26573_();
            telegraph = 0;
            guardian.f_19804_.m_135381_(DATA_TELEGRAPH, 0);
            // Only a half-finished wind-up is reverted; exposed is left alone so the exposure runs
            // out in m_8024_.
            if (guardian.state() == STATE_TELEGRAPH) guardian.setState(STATE_GUARDING, 0);
        }

        @Override
        public void m_8037_() {
            LivingEntity target = guardian.m_5448_();
            // The cooldown keeps counting down during a wind-up as well.
            if (cooldown > 0) cooldown--;

            if (telegraph > 0) {
                guardian.m_21573_().m_26573_();
                if (target != null) guardian.m_21563_().m_24960_(target, 12.0F, 12.0F);
                telegraph--;
                guardian.f_19804_.m_135381_(DATA_TELEGRAPH, telegraph);
                // With 24 ticks, the warning ring appears at counts 20, 16, 12, 8, 4 and 0, six
                // times in all.
                if (telegraph % 4 == 0 && guardian.m_9236_() instanceof ServerLevel server) warningRing(server);
                if (telegraph == 0) slam();
                return;
            }

            if (target == null) return;
            guardian.m_21563_().m_24960_(target, 30.0F, 30.0F);
            double distance = guardian.m_20270_(target);
            // Beyond 2.6 blocks it walks toward the target; closer in it holds position.
            if (distance > 2.6) {
                if (--repath <= 0) {
                    repath = 8;
                    guardian.m_21573_().m_5624_(target, 1.0);
                }
            } else {
                guardian.m_21573_().m_26573_();
            }

            // Wind up once the target is in reach, in sight and the cooldown has run out.
            if (distance <= SLAM_RADIUS + 0.3 && cooldown <= 0 && guardian.m_142582_(target)) {
                telegraph = TELEGRAPH_TICKS;
                guardian.setState(STATE_TELEGRAPH, 0);
                guardian.f_19804_.m_135381_(DATA_TELEGRAPH, telegraph);
                guardian.m_9236_().m_6263_(null, guardian.m_20185_(), guardian.m_20186_() + 1.0, guardian.m_20189_(),
                        ClockworkSounds.WINDUP.get(), SoundSource.HOSTILE, 1.2F, 0.6F);
            }
        }

        private void warningRing(ServerLevel server) {
            BossFx.ring(server, WARNING, guardian.m_20182_(), SLAM_RADIUS, 22, guardian.m_20186_() + 0.12);
        }

        private void slam() {
            ServerLevel server = (ServerLevel) guardian.m_9236_();
            guardian.f_19804_.m_135381_(DATA_SLAM, 1);
            guardian.setState(STATE_EXPOSED, EXPOSED_TICKS);
            cooldown = 30 + guardian.f_19796_.m_188503_(30);

            Vec3 ground = guardian.m_20182_();
            float damage = (float) guardian.m_21133_(Attributes.f_22281_);
            // The box is only a broad query; the next check trims it to a circle, so a corner
            // entity at dx = dz = 2.5 (12.5 > 9) is skipped.
            AABB area = new AABB(ground.f_82479_ - SLAM_RADIUS, ground.f_82480_ - 1.0, ground.f_82481_ - SLAM_RADIUS,
                    ground.f_82479_ + SLAM_RADIUS, ground.f_82480_ + 2.5, ground.f_82481_ + SLAM_RADIUS);
            for (LivingEntity hit : server.m_6443_(LivingEntity.class, area,
                    entity -> entity != guardian && entity.m_6084_()
                            // Other clockwork is spared.
                            && !entity.m_6095_().m_204039_(ModTags.EntityTypes.CLOCKWORK))) {
                double dx = hit.m_20185_() - ground.f_82479_, dz = hit.m_20189_() - ground.f_82481_;
                if (dx * dx + dz * dz > SLAM_RADIUS * SLAM_RADIUS) continue;
                // Knockback applies only when the hit was accepted, so an entity that takes no
                // damage is not pushed.
                if (hit.m_6469_(guardian.m_269291_().m_269333_(guardian), damage)) {
                    // Flooring the distance at 0.3 avoids dividing by almost nothing: an entity 3
                    // blocks out is pushed 0.9, while one 0.15 away gets only 0.45.
                    double away = Math.max(0.3, Math.sqrt(dx * dx + dz * dz));
                    hit.m_5997_(dx / away * 0.9, 0.55, dz / away * 0.9);
                    hit.f_19864_ = true;
                }
            }

            server.m_6263_(null, ground.f_82479_, ground.f_82480_, ground.f_82481_, ClockworkSounds.SLAM.get(), SoundSource.HOSTILE, 1.4F, 0.9F);
            server.m_6263_(null, ground.f_82479_, ground.f_82480_, ground.f_82481_, ClockworkSounds.RINGS_DROP.get(), SoundSource.HOSTILE, 1.0F, 0.9F);
            BlockState floor = server.m_8055_(guardian.m_20183_().m_7495_());
            if (!floor.m_60795_()) {
                // The debris particles take the block beneath as their texture.
                server.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, floor),
                        ground.f_82479_, ground.f_82480_ + 0.1, ground.f_82481_, 36, SLAM_RADIUS * 0.45, 0.1, SLAM_RADIUS * 0.45, 0.25);
            }
            BossFx.ring(server, ParticleTypes.f_123759_, ground, SLAM_RADIUS * 0.85, 18, ground.f_82480_ + 0.2);
            BossFx.shake(server, ground, 14, 0.5F, 8);
        }
    }
}
