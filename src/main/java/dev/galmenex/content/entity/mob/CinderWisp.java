package dev.galmenex.content.entity.mob;

import dev.galmenex.config.GalmenexConfig;
import dev.galmenex.content.entity.GalmenexMonster;
import dev.galmenex.content.entity.projectile.StarMote;
import dev.galmenex.content.starborn.StarbornContent;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

/**
 * Cinder Wisp — hovering wisp that fires star-mote projectiles.
 * Circles the target at range, charges a shot (telegraphed by the CHARGING
 * state and a charge sound), fires it, then cools down before charging again.
 *
 * Animation state machine on synced STATE: {READY=0, CHARGING=1, COOLING=2}.
 * stateAge()/previousState() let the renderer time the state animations.
 * All particles are spawned client-side.
 */
public class CinderWisp extends GalmenexMonster {

    /** Synced animation state. */
    public static final int READY = 0, CHARGING = 1, COOLING = 2;
    /** Ticks spent charging before the mote is fired. */
    public static final int CHARGE_TICKS = 16;   // telegraph / animation window
    public static final int COOL_TICKS = 30;     // cooling phase after firing

    /** Custom event ids (unused by base class). */
    private static final byte EVENT_FINAL_BURST = 60;
    private static final byte EVENT_DEATH_FLARE = 61;

    /** Synced state so clients/renderer know the current animation state. */
    private static final EntityDataAccessor<Integer> STATE =
            SynchedEntityData.m_135353_(CinderWisp.class, EntityDataSerializers.f_135028_);

    /** Local age the current STATE began at, for interpolated clocks. */
    private int stateSince;
    /** Previous state, for animation state interpolation on the client. */
    private int previousState;

    public CinderWisp(EntityType<? extends CinderWisp> type, Level level) {
        super(type, level);
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
        this.f_21364_ = 6;
        // Avoids water; fire costs nothing extra to path through.
        this.m_21441_(BlockPathTypes.WATER, -1.0F);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, 0.0F);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 0.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 14.0)
                .m_22268_(Attributes.f_22281_, 3.0)
                .m_22268_(Attributes.f_22279_, 0.22)
                .m_22268_(Attributes.f_22280_, 0.45)
                .m_22268_(Attributes.f_22277_, 26.0);
    }

    public static boolean checkSpawnRules(EntityType<CinderWisp> type, ServerLevelAccessor level,
            MobSpawnType reason, BlockPos pos, RandomSource random) {
        boolean natural = reason == MobSpawnType.NATURAL || reason == MobSpawnType.CHUNK_GENERATION;
        if (natural && !GalmenexConfig.COMMON.ambientSpawns.get()) return false;
        double scale = GalmenexConfig.COMMON.ambientSpawnWeightMultiplier.get();
        if (natural && scale < 1.0 && random.m_188500_() >= scale) return false;
        return Monster.m_219019_(type, level, reason, pos, random);
    }

    // ---- Synced animation state ---------------------------------------------

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(STATE, READY);
    }

    public int state() {
        return this.f_19804_.m_135370_(STATE);
    }

    public boolean isCharging() {
        return state() == CHARGING;
    }

    public boolean isCooling() {
        return state() == COOLING;
    }

    private void setState(int state) {
        this.f_19804_.m_135381_(STATE, state);
    }

    /** Local age since the current STATE began (client-interpolated). */
    public float stateAge(float partialTick) {
        // Clamped at zero so the renderer never gets a negative clock. Example: state changed at
        // tick 100, now tick 104 with partialTick 0.5, giving 4.5.
        return Math.max(0.0f, this.f_19797_ - this.stateSince + partialTick);
    }

    public int previousState() {
        return previousState;
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
        if (STATE.equals(key)) {
            // previousState always lags one change behind: stateOld holds the state seen at the
            // last update, and only then is it replaced.
            this.previousState = this.stateOld;
            this.stateOld = state();
            // Set on every side that receives the STATE update, so stateAge restarts at zero on
            // each change.
            this.stateSince = this.f_19797_;
        }
    }

    private int stateOld = READY;

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("WispState")) {
            // Saved values outside READY..COOLING are clamped. For example, 7 loads as COOLING and
            // -3 as READY.
            setState(Math.max(READY, Math.min(COOLING, tag.m_128451_("WispState"))));
        }
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        FlyingPathNavigation nav = new FlyingPathNavigation(this, level);
        nav.m_26440_(false);
        nav.m_7008_(false);
        nav.m_26443_(true);
        return nav;
    }

    @Override
    protected void m_8099_() {
        // 2 = CombatGoal (ranged strafing and charged shots),
        // 5 = idle wander, 6 = look at nearby players.
        this.f_21345_.m_25352_(2, new CombatGoal(this));
        this.f_21345_.m_25352_(5, new WanderGoal(this));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 10.0F));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Returns false for every fall, whatever the fallDistance.
        return false;
    }

    @Override
    public boolean m_6126_() {
        return true;
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.m_9236_().f_46443_) {
            clientParticles();
        }
    }

    /**
     * Client particles: a faint drifting trail around the wisp, a telegraph
     * convergence around the charging orb, and a slow rising trail while COOLING.
     */
    private void clientParticles() {
        boolean reduced = GalmenexConfig.CLIENT.reducedParticles.get();
        int state = state();
        double cx = m_20185_();
        double cy = m_20186_() + 0.38;
        double cz = m_20189_();

        // idle / cooling trail (rate roughly halves under reducedParticles)
        if (state == COOLING) {
            if (this.f_19797_ % (reduced ? 4 : 2) == 0) {
                this.m_9236_().m_7106_(ParticleTypes.f_123762_,
                        cx + (this.f_19796_.m_188500_() - 0.5) * 0.4, cy + 0.2,
                        cz + (this.f_19796_.m_188500_() - 0.5) * 0.4, 0.0, 0.03, 0.0);
            }
        } else if (this.f_19796_.m_188503_(reduced ? 6 : 3) == 0) {
            this.m_9236_().m_7106_(ParticleTypes.f_175834_,
                    m_20208_(0.45), cy + (this.f_19796_.m_188500_() - 0.4) * 0.5,
                    m_20262_(0.45), 0.0, 0.025, 0.0);
        }

        // telegraph: particles converge inward on the orb as the charge builds
        if (state == CHARGING) {
            // Charge progress from 0 to 1. The radius shrinks from 1.5 to 0.4, and halfway (8 of
            // 16 ticks) it is 0.95.
            float t = Math.min(1.0f, stateAge(0.0f) / (float) CHARGE_TICKS);
            double radius = 1.5 - 1.1 * t; // shrinks toward the orb
            int lanes = reduced ? 1 : 2;
            for (int k = 0; k < lanes; k++) {
                double a0 = this.f_19796_.m_188500_() * Math.PI * 2.0; // random sphere dir
                // The latitude spans -π/2 to π/2, so (dx, dy, dz) is a unit vector on the sphere.
                double a1 = (this.f_19796_.m_188500_() - 0.5) * Math.PI;
                double dx = Math.cos(a0) * Math.cos(a1);
                double dy = Math.sin(a1);
                double dz = Math.sin(a0) * Math.cos(a1);
                this.m_9236_().m_7106_(k == 0 ? ParticleTypes.f_123744_ : ParticleTypes.f_123810_,
                        cx + dx * radius, cy + dy * radius, cz + dz * radius,
                        -dx * 0.12, -dy * 0.12, -dz * 0.12); // converge toward the orb
            }
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        if (!this.m_9236_().f_46443_) {
            // Death flare: a burst of particles in all directions as the wisp dies.
            this.m_9236_().m_7605_(this, EVENT_DEATH_FLARE);
        }
        super.m_6667_(source);
    }

    @Override
    public void m_7822_(byte id) {
        if (id == EVENT_DEATH_FLARE) {
            int count = 18;
            for (int i = 0; i < count; i++) {
                double angle = this.f_19796_.m_188500_() * Math.PI * 2.0;
                double vertical = (this.f_19796_.m_188500_() - 0.5) * Math.PI;
                double speed = 0.12 + this.f_19796_.m_188500_() * 0.12;
                this.m_9236_().m_7106_(i % 3 == 0 ? ParticleTypes.f_123810_ : ParticleTypes.f_123744_,
                        this.m_20185_(), this.m_20186_() + 0.38, this.m_20189_(),
                        Math.cos(angle) * Math.cos(vertical) * speed,
                        Math.sin(vertical) * speed,
                        Math.sin(angle) * Math.cos(vertical) * speed);
            }
            return;
        }
        if (id == EVENT_FINAL_BURST) {
            // horizontal ring, a few rising particles and one at the centre
            for (int i = 0; i < 28; i++) {
                // The 28 evenly spaced angles cover one full turn.
                double angle = i * 0.2243994752564138; // 2π / 28
                this.m_9236_().m_7106_(ParticleTypes.f_123744_,
                        this.m_20185_(), this.m_20186_() + 0.38, this.m_20189_(),
                        Math.cos(angle) * 0.22, 0.04, Math.sin(angle) * 0.22);
            }
            for (int i = 0; i < 8; i++) {
                this.m_9236_().m_7106_(ParticleTypes.f_123745_,
                        this.m_20208_(0.3),
                        this.m_20186_() + 0.38 + (this.f_19796_.m_188500_() - 0.5) * 0.4,
                        this.m_20262_(0.3),
                        (this.f_19796_.m_188500_() - 0.5) * 0.15,
                        0.1 + this.f_19796_.m_188500_() * 0.1,
                        (this.f_19796_.m_188500_() - 0.5) * 0.15);
            }
            this.m_9236_().m_7106_(ParticleTypes.f_123813_,
                    this.m_20185_(), this.m_20186_() + 0.38, this.m_20189_(), 0.0, 0.0, 0.0);
            return;
        }
        // Any id other than the two custom ones goes to the base class, so these ids must not
        // clash with ones it handles.
        super.m_7822_(id);
    }

    @Override
    protected SoundEvent m_7515_() {
        return StarbornContent.WISP_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return StarbornContent.WISP_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return StarbornContent.WISP_DEATH.get();
    }

    @Override
    public float m_6100_() {
        // Pitch varies between 0.9 and 1.1.
        return 1.0F + (this.f_19796_.m_188501_() - 0.5F) * 0.2F;
    }

    // ---- Goals ---------------------------------------------------------------

    /** Loose random wander when not fighting. */
    private static final class WanderGoal extends Goal {
        private final CinderWisp wisp;

        WanderGoal(CinderWisp wisp) {
            this.wisp = wisp;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // Starts on a 1-in-7 roll per check, and never while the move control's m_24995_
            // returns true.
            return !this.wisp.m_21566_().m_24995_() && this.wisp.f_19796_.m_188503_(7) == 0;
        }

        @Override
        public boolean m_8045_() {
            // One-shot: the goal ends right after starting, and the wanted position it set stays
            // on the move control.
            return false;
        }

        @Override
        public void m_8056_() {
            BlockPos origin = this.wisp.m_20183_();
            // Up to three random tries within ±7 blocks horizontally and ±4 vertically. The first
            // position passing the level's m_46859_ check is used. If all three fail, the wisp
            // does not move this time.
            for (int i = 0; i < 3; i++) {
                BlockPos target = origin.m_7918_(
                        this.wisp.f_19796_.m_188503_(15) - 7,
                        this.wisp.f_19796_.m_188503_(9) - 4,
                        this.wisp.f_19796_.m_188503_(15) - 7);
                if (this.wisp.m_9236_().m_46859_(target)) {
                    this.wisp.m_21566_().m_6849_(
                            target.m_123341_() + 0.5, target.m_123342_() + 0.5, target.m_123343_() + 0.5, 0.5);
                    break;
                }
            }
        }
    }

    /**
     * Ranged combat. Hovers about 8 blocks out and 2.4 blocks above the target,
     * strafing sideways and switching direction from time to time; when it can
     * see the target within 22 blocks it charges a shot (telegraphed by the
     * CHARGING state), fires it, then moves slowly while COOLING.
     */
    private static final class CombatGoal extends Goal {
        private final CinderWisp wisp;
        private int cooldown;     // ticks until next shot allowed
        private int charge;       // charging up toward the shot
        private int cooling;      // post-shot cooling timer
        private int strafeDir = 1;
        private int strafeTime;

        CombatGoal(CinderWisp wisp) {
            this.wisp = wisp;
            // Movement goes straight through the MoveControl, not the navigation.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = this.wisp.m_5448_();
            return target != null && target.m_6084_();
        }

        @Override
        public boolean m_183429_() {
            return true; // tick every game tick so the charge timing stays exact
        }

        @Override
        public void m_8056_() {
            // The first shot cannot begin until 25 to 44 ticks after combat starts.
            this.cooldown = 25 + this.wisp.f_19796_.m_188503_(20);
            this.charge = 0;
            this.cooling = 0;
        }

        @Override
        public void m_8041_() {
            // Resets the synced state so the renderer never stays in CHARGING or COOLING once
            // combat ends. The cooldown is left as is and is re-rolled in m_8056_.
            this.wisp.setState(READY);
            this.charge = 0;
            this.cooling = 0;
        }

        @Override
        public void m_8037_() {
            LivingEntity target = this.wisp.m_5448_();
            if (target == null) {
                return;
            }
            double dist = this.wisp.m_20270_(target);
            this.wisp.m_21563_().m_24960_(target, 40.0F, 40.0F);

            // Post-shot cooling: back to READY when it runs out.
            if (this.cooling > 0) {
                this.cooling--;
                if (this.cooling == 0) {
                    this.wisp.setState(READY);
                }
            }

            // Movement: hold position at range around the target.
            boolean charging = this.charge > 0;
            if (charging) {
                // Brake while gathering the shot.
                this.wisp.m_21566_().m_6849_(
                        this.wisp.m_20185_(), this.wisp.m_20186_(), this.wisp.m_20189_(), 0.1);
            } else {
                this.strafeTime--;
                if (this.strafeTime <= 0) {
                    this.strafeDir = -this.strafeDir;
                    // The strafe side flips every 40 to 79 ticks.
                    this.strafeTime = 40 + this.wisp.f_19796_.m_188503_(40);
                }
                double preferred = 8.0; // preferred horizontal distance from the target
                // Vector AWAY from target + tangential strafe = orbit at range.
                Vec3 away = this.wisp.m_20182_().m_82546_(target.m_20182_());
                away = new Vec3(away.f_82479_, 0.0, away.f_82481_);
                // When the wisp is straight above or below the target, the horizontal vector is
                // near zero. Normalizing it would give NaN, so +X is used instead.
                away = away.m_82556_() < 1.0E-4 ? new Vec3(1, 0, 0) : away.m_82541_();
                // Rotating (x, z) by 90° gives the sideways direction, and strafeDir picks the
                // side.
                Vec3 tangent = new Vec3(-away.f_82481_, 0.0, away.f_82479_).m_82490_(this.strafeDir);
                // The goal point is 8 out, 3 sideways and 2.4 up, which is about 8.54 blocks
                // horizontally from the target.
                Vec3 wanted = target.m_20182_()
                        .m_82549_(away.m_82490_(preferred))
                        .m_82549_(tangent.m_82490_(3.0))
                        .m_82520_(0.0, 2.4, 0.0); // hover altitude above the target
                // The wisp moves slowly while cooling and fastest (1.4) when the target is closer
                // than 5 blocks.
                double speed = this.cooling > 0 ? 0.45 : dist < 5.0 ? 1.4 : 1.0;
                this.wisp.m_21566_().m_6849_(wanted.f_82479_, wanted.f_82480_, wanted.f_82481_, speed);
            }

            // Combat cadence.
            if (this.cooldown > 0) {
                this.cooldown--;
                return;
            }
            // Losing sight or leaving the 22-block range mid-charge cancels the shot and imposes a
            // 20-tick wait. With no charge in progress, a new charge starts on the first tick the
            // target is visible again.
            if (!this.wisp.m_142582_(target) || dist >= 22.0) {
                if (this.charge > 0) {
                    this.charge = 0;
                    this.wisp.setState(READY);
                    this.cooldown = 20;
                }
                return;
            }

            // The charge state and sound trigger once per charge, on its first tick.
            if (this.charge == 0) {
                this.wisp.setState(CHARGING);
                this.wisp.m_9236_().m_6263_(null, this.wisp.m_20185_(), this.wisp.m_20186_(), this.wisp.m_20189_(),
                        StarbornContent.WISP_CHARGE.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
            }
            this.charge++;
            // Charge reaches 16 on the sixteenth consecutive charging tick, and the shot fires on
            // that tick.
            if (this.charge >= CHARGE_TICKS) {
                fire(target);
                this.charge = 0;
                this.cooling = COOL_TICKS;
                this.wisp.setState(COOLING);
                // The 54 to 83 tick cooldown counts from the shot and overlaps the 30 cooling
                // ticks. The next charge can therefore start 24 to 53 ticks after cooling ends.
                this.cooldown = COOL_TICKS + 24 + this.wisp.f_19796_.m_188503_(30);
            }
        }

        private void fire(LivingEntity target) {
            Level level = this.wisp.m_9236_();
            // Shot damage follows the wisp's f_22281_ attribute, which is 3.0 by default.
            float damage = (float) this.wisp.m_21133_(Attributes.f_22281_);
            StarMote mote = new StarMote(level, this.wisp, damage, 3);
            mote.m_6034_(this.wisp.m_20185_(), this.wisp.m_20188_() - 0.1, this.wisp.m_20189_());

            // Aim straight at the target's mid-height.
            double dx = target.m_20185_() - mote.m_20185_();
            double dy = target.m_20227_(0.5) - mote.m_20186_();
            double dz = target.m_20189_() - mote.m_20189_();
            mote.m_6686_(dx, dy, dz, 1.0F, 1.5F);
            level.m_7967_(mote);

            level.m_6263_(null, this.wisp.m_20185_(), this.wisp.m_20186_(), this.wisp.m_20189_(),
                    StarbornContent.WISP_SHOOT.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
        }
    }
}
