/*
 * Runs a monster through five states kept in one synced integer: dormant, awakening, active,
 * windup and recover. On the server, the tick checks every tenth tick for a player within
 * WAKE_RADIUS, then startAwakening and tickAwakening count timer up to AWAKEN_TICKS before
 * finishAwakening makes it ACTIVE and picks a target. In combat, PoundGoal drives ACTIVE to WINDUP
 * to RECOVER and back to ACTIVE through the shared timer field, which setState zeroes. slam builds
 * a Shockwave that the server tick advances until it reports done. On both sides, m_7350_ records
 * when and from which state the synced value changed, and clientTick and m_7822_ choose particles
 * by state.
 */
package dev.galmenex.content.starborn.mob;

import dev.galmenex.config.GalmenexConfig;
import dev.galmenex.content.entity.GalmenexMonster;
import dev.galmenex.content.entity.boss.BossFx;
import dev.galmenex.content.starborn.Shockwave;
import dev.galmenex.content.starborn.StarbornContent;
import dev.galmenex.registry.ModBlocks;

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
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * The Meteoric Husk — a monster of meteorite rock. It stays dormant and invulnerable until a player
 * comes near, awakens over a few seconds, and then fights with a telegraphed ground shockwave.
 */
public class MeteoricHusk extends GalmenexMonster
{

    /**
     * The numeric order of these states matters: isInert tests state <= AWAKENING and loading
     * clamps to the DORMANT..RECOVER range, so a new state must keep inert states lowest and stay
     * inside that range.
     */
    public static final int DORMANT = 0;
    public static final int AWAKENING = 1;
    public static final int ACTIVE = 2;
    public static final int WINDUP = 3;
    public static final int RECOVER = 4;

    /**
     * Durations in ticks, counted by timer from zero after each setState. At 20 ticks a second,
     * awakening takes 2.8 seconds, and windup and recovery take 1.3 seconds each.
     */
    public static final int AWAKEN_TICKS = 56;
    public static final int WINDUP_TICKS = 26;
    public static final int RECOVER_TICKS = 26;

    /**
     * Measured to the nearest player from a point 1.6 blocks above the husk's feet.
     */
    public static final double WAKE_RADIUS = 6.0;

    /**
     * Registered with DORMANT as its default in m_8097_, read through state() and written only
     * through setState.
     */
    private static final EntityDataAccessor<Integer> STATE = SynchedEntityData.m_135353_(MeteoricHusk.class, EntityDataSerializers.f_135028_);

    /**
     * Broadcast from m_6667_ and handled in m_7822_; any other id is passed to the superclass.
     */
    private static final byte EVENT_CRUMBLE = 62;
    /**
     * Used for both the telegraph ring and the Shockwave, so the drawn ring matches the area that
     * is hit.
     */
    private static final float SHOCK_RADIUS = 7.0f;
    private static final DustParticleOptions TELEGRAPH = new DustParticleOptions(new Vector3f(0.45f, 0.86f, 1.0f), 1.3f);

    /**
     * The value of f_19797_ when STATE last changed on this side; stateAge subtracts it.
     */
    private int stateSince;
    private int previousState;
    /**
     * The last state seen by m_7350_, kept so the next change can move it into previousState. Its
     * initial 0 matches the DORMANT default.
     */
    private int stateOld;
    /**
     * A server-side counter shared by tickAwakening and PoundGoal. It is not saved, and every
     * setState resets it.
     */
    private int timer;
    /**
     * PoundGoal can start only at zero or below. It is set to 20 after awakening and to 36..65
     * after each pound.
     */
    private int poundCooldown;
    /**
     * Holds at most one shockwave: a new slam replaces any wave still running.
     */
    private Shockwave wave;

    public MeteoricHusk(EntityType<? extends MeteoricHusk> type, Level level)
    {
        super(type, level);
        this.f_21364_ = 25;
        // The constructor calls m_21557_ with true, finishAwakening calls it with false, and
        // loading calls it with true again for inert states.
        this.m_21557_(true);
    }

    public static AttributeSupplier.Builder createAttributes()
    {
        // slam reads the current f_22281_ value as its shockwave damage, which is 9.0 at base. The
        // 24.0 set here equals the player search radius used in finishAwakening.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 120.0)
                .m_22268_(Attributes.f_22281_, 9.0)
                .m_22268_(Attributes.f_22279_, 0.17)
                .m_22268_(Attributes.f_22278_, 0.9)
                .m_22268_(Attributes.f_22277_, 24.0)
                .m_22268_(Attributes.f_22284_, 6.0)
                .m_22268_(Attributes.f_22285_, 2.0);
    }

    @Override
    protected void m_8097_()
    {
        super.m_8097_();
        this.f_19804_.m_135372_(STATE, DORMANT);
    }

    public int state()
    {
        return this.f_19804_.m_135370_(STATE);
    }

    private void setState(int state)
    {
        // Resetting timer here is what lets each phase count from zero. Callers never reset it
        // themselves.
        this.f_19804_.m_135381_(STATE, state);
        this.timer = 0;
    }

    /** True only while dormant. */
    public boolean isDormant()
    {
        return this.state() == DORMANT;
    }

    /** True while inert in any sense: dormant or mid-awakening. */
    public boolean isInert()
    {
        return this.state() <= AWAKENING;
    }

    /** Ticks since the current state began, including the partial tick. */
    public float stateAge(float partialTick)
    {
        // On the client, stateSince is the tick at which the sync arrived. For example, 10 ticks
        // later with partialTick 0.5 this gives 10.5; the max keeps the result from going below
        // zero.
        return Math.max(0f, this.f_19797_ - this.stateSince + partialTick);
    }

    /** The state held before the most recent state change. */
    public int previousState()
    {
        return this.previousState;
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key)
    {
        super.m_7350_(key);
        // Only changes to STATE shift the history. After DORMANT to AWAKENING to ACTIVE,
        // previousState is AWAKENING and stateOld is ACTIVE.
        if (STATE.equals(key))
        {
            this.previousState = this.stateOld;
            this.stateOld = this.state();
            this.stateSince = this.f_19797_;
        }
    }

    @Override
    public void m_7380_(CompoundTag tag)
    {
        super.m_7380_(tag);
        int s = this.state();
        // WINDUP and RECOVER are saved as ACTIVE, because timer is not saved and a reloaded husk
        // could not finish a pound partway through.
        tag.m_128405_("HuskState", s == WINDUP || s == RECOVER ? ACTIVE : s);
    }

    @Override
    public void m_7378_(CompoundTag tag)
    {
        super.m_7378_(tag);
        if (tag.m_128441_("HuskState"))
        {
            // Out-of-range values are clamped, so 9 loads as RECOVER and -1 loads as DORMANT;
            // setState also zeroes timer.
            this.setState(Math.max(DORMANT, Math.min(RECOVER, tag.m_128451_("HuskState"))));
        }
        // A boolean Dormant flag is honoured as well.
        if (tag.m_128441_("Dormant"))
        {
            this.setState(tag.m_128471_("Dormant") ? DORMANT : ACTIVE);
        }
        // A restored inert state gets the same m_21557_(true) call the constructor makes, unless
        // the tag carries a NoAI key.
        if (this.state() <= AWAKENING && !tag.m_128441_("NoAI"))
        {
            this.m_21557_(true);
        }
    }

    @Override
    protected void m_8099_()
    {
        // PoundGoal has the lower priority number, and both goals claim MOVE and LOOK, so
        // approaching gives way to a pound once one can start.
        this.f_21345_.m_25352_(1, new PoundGoal(this));
        this.f_21345_.m_25352_(2, new ApproachGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        // The client returns here, so waking, awakening and wave ticking happen only on the
        // server.
        if (this.m_9236_().f_46443_)
        {
            this.clientTick();
            return;
        }
        int state = this.state();
        if (state == DORMANT)
        {
            // Adding m_19879_ spreads the checks of different husks across ticks. With id 3, the
            // check runs on ticks 7, 17, 27 and so on.
            if ((this.f_19797_ + this.m_19879_()) % 10 == 0
                    && this.m_9236_().m_45924_(this.m_20185_(), this.m_20186_() + 1.6, this.m_20189_(), WAKE_RADIUS, true) != null)
            {
                this.startAwakening();
            }
        }
        else if (state == AWAKENING)
        {
            this.tickAwakening();
        }
        // The wave advances every server tick whatever the state, so it keeps running after the
        // husk has left RECOVER.
        if (this.wave != null && this.wave.tick())
        {
            this.wave = null;
        }
    }

    @Override
    protected void m_8024_()
    {
        super.m_8024_();
        // Counts down once per call of this server-side method, apart from the tick.
        if (this.poundCooldown > 0)
        {
            this.poundCooldown--;
        }
    }

    private BlockParticleOption rockParticle()
    {
        return new BlockParticleOption(ParticleTypes.f_123794_, ModBlocks.METEORIC_ROCK.get().m_49966_());
    }

    private void startAwakening()
    {
        this.setState(AWAKENING);
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                StarbornContent.HUSK_AWAKEN.get(), SoundSource.HOSTILE, 1.6f, 1.0f);
        if (this.m_9236_() instanceof ServerLevel server)
        {
            BossFx.shake(server, this.m_20182_(), 20.0, 0.35f, AWAKEN_TICKS);
        }
    }

    /**
     * The cast to ServerLevel relies on m_8119_ having already returned on the client. Counting
     * from timer 1, rock particles appear every 3 ticks, the other two particle kinds every 8, a
     * sound plays at 40 and awakening finishes at 56.
     */
    private void tickAwakening()
    {
        this.timer++;
        ServerLevel server = (ServerLevel) this.m_9236_();
        if (this.timer % 3 == 0)
        {
            server.m_8767_(this.rockParticle(), this.m_20185_(), this.m_20186_() + 0.1, this.m_20189_(),
                    7, 0.9, 0.05, 0.9, 0.07);
        }
        if (this.timer % 8 == 0)
        {
            server.m_8767_(ParticleTypes.f_123810_, this.m_20185_(), this.m_20186_() + 2.4, this.m_20189_(),
                    3, 0.7, 0.7, 0.7, 0.03);
            server.m_8767_(ParticleTypes.f_123796_, this.m_20185_(), this.m_20186_() + 0.2, this.m_20189_(),
                    4, 1.0, 0.05, 1.0, 0.03);
        }
        if (this.timer == 40)
        {
            server.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_276532_, SoundSource.HOSTILE, 1.5f, 0.55f);
        }
        // The >= test ends awakening on the tick timer reaches 56, and setState(ACTIVE) stops
        // further calls here.
        if (this.timer >= AWAKEN_TICKS)
        {
            this.finishAwakening(server);
        }
    }

    private void finishAwakening(ServerLevel server)
    {
        this.setState(ACTIVE);
        this.m_21557_(false);
        // Delays the first pound by 20 ticks after waking.
        this.poundCooldown = 20;
        server.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                StarbornContent.HUSK_ROAR.get(), SoundSource.HOSTILE, 1.8f, 1.0f);
        BossFx.shake(server, this.m_20182_(), 20.0, 0.7f, 14);
        server.m_8767_(this.rockParticle(), this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                40, 1.1, 1.2, 1.1, 0.12);

        // Turn on the nearest player who is neither in creative nor spectating.
        Player nearest = server.m_45924_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 24.0, true);
        // Only the single nearest player within 24 blocks is considered. If that player is in
        // creative or spectating, no target is set here, even when another player is nearby.
        if (nearest != null && !nearest.m_7500_() && !nearest.m_5833_())
        {
            this.m_6710_(nearest);
        }
    }

    private void slam()
    {
        // Returns without a wave or sound on a non-server level.
        if (!(this.m_9236_() instanceof ServerLevel server))
        {
            return;
        }
        float damage = (float) this.m_21133_(Attributes.f_22281_);
        // The forward vector from m_146908_ places the fists 1.7 blocks ahead. That point is used
        // only for the impact particles; the wave itself is centred on the husk.
        Vec3 forward = Vec3.m_82498_(0.0f, this.m_146908_());
        Vec3 fists = this.m_20182_().m_82549_(forward.m_82490_(1.7));

        // The wave skips the husk itself, dead entities, spectators and every GalmenexMonster, so
        // other husks are never hit.
        this.wave = new Shockwave(server, this.m_20182_(), this.m_20186_(), SHOCK_RADIUS, 0.9f, 0.9f,
                entity -> entity != this
                        && entity.m_6084_()
                        && !entity.m_5833_()
                        && !(entity instanceof GalmenexMonster),
                (entity, nx, nz) -> {
                    // Knockback and the f_19864_ flag are applied only when m_6469_ returns true,
                    // so a rejected hit leaves the entity where it is.
                    if (entity.m_6469_(this.m_269291_().m_269333_(this), damage))
                    {
                        entity.m_147240_(0.9, -nx, -nz);
                        entity.f_19864_ = true;
                    }
                },
                ParticleTypes.f_123796_, this.rockParticle());

        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                StarbornContent.HUSK_SLAM.get(), SoundSource.HOSTILE, 2.0f, 1.0f);
        server.m_8767_(this.rockParticle(), fists.f_82479_, this.m_20186_() + 0.2, fists.f_82481_,
                34, 1.0, 0.15, 1.0, 0.16);
        BossFx.shake(server, this.m_20182_(), 16.0, 0.9f, 10);
    }

    @Override
    public boolean m_6673_(DamageSource source)
    {
        // While dormant or awakening, the husk reports invulnerable to every source outside tag
        // f_268738_.
        if (this.isInert() && !source.m_269533_(DamageTypeTags.f_268738_))
        {
            return true;
        }
        return super.m_6673_(source);
    }

    @Override
    public boolean m_6094_()
    {
        // Returns false while inert, whatever the superclass would say.
        return !this.isInert() && super.m_6094_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount)
    {
        // Both bonuses apply only on the server and only once awake, and they multiply together:
        // 10 damage from behind during RECOVER becomes 10 × 1.3 × 1.3 = 16.9.
        if (!this.m_9236_().f_46443_ && !this.isInert())
        {
            Entity attacker = source.m_7639_();
            if (attacker != null && fromBehind(attacker))
            {
                // Hits from behind deal extra damage.
                amount *= 1.3f;
                if (this.m_9236_() instanceof ServerLevel server)
                {
                    server.m_8767_(ParticleTypes.f_123810_, this.m_20185_(), this.m_20186_() + 2.0, this.m_20189_(),
                            6, 0.5, 0.6, 0.5, 0.08);
                }
            }
            if (this.state() == RECOVER)
            {
                amount *= 1.3f;
            }
        }
        return super.m_6469_(source, amount);
    }

    /** True when {@code attacker} stands behind this husk's body facing. */
    private boolean fromBehind(Entity attacker)
    {
        // Only the horizontal offset counts. An attacker almost straight above or overlapping the
        // husk gives a near-zero vector and is never treated as behind.
        Vec3 to = attacker.m_20182_().m_82546_(this.m_20182_());
        Vec3 flat = new Vec3(to.f_82479_, 0.0, to.f_82481_);
        if (flat.m_82556_() < 1.0E-4)
        {
            return false;
        }
        // Uses the body yaw f_20883_. A dot product below -0.35 means an angle wider than about
        // 110° from the facing, which covers roughly 70° to either side of directly behind. An
        // attacker exactly behind gives -1.
        Vec3 forward = Vec3.m_82498_(0.0f, this.f_20883_);
        return forward.m_82526_(flat.m_82541_()) < -0.35;
    }

    @Override
    public void m_6667_(DamageSource source)
    {
        if (!this.m_9236_().f_46443_)
        {
            // Broadcast before the superclass call so clients can play the crumble burst.
            this.m_9236_().m_7605_(this, EVENT_CRUMBLE);
        }
        super.m_6667_(source);
    }

    @Override
    public boolean m_6573_(Player player)
    {
        // Returns false for every player.
        return false;
    }

    // ------------------------------------------------------------------ //
    // Client side
    // ------------------------------------------------------------------ //

    private void clientTick()
    {
        int state = this.state();
        // Reduced particles halves the rates: the dormant pulse goes from every 20 to every 40
        // ticks, and the awake particles from every 12 to every 24.
        boolean reduced = GalmenexConfig.CLIENT.reducedParticles.get();
        if (state == DORMANT)
        {
            // A slow, faint heartbeat of particles from its core.
            if (this.f_19797_ % (reduced ? 40 : 20) == 0)
            {
                this.m_9236_().m_7106_(ParticleTypes.f_123810_,
                        this.m_20208_(0.5), this.m_20186_() + 1.4 + this.f_19796_.m_188500_() * 0.8, this.m_20262_(0.5),
                        0.0, 0.012, 0.0);
            }
        }
        else if (state == AWAKENING)
        {
            if (this.f_19797_ % 2 == 0)
            {
                BlockState rock = ModBlocks.METEORIC_ROCK.get().m_49966_();
                this.m_9236_().m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, rock),
                        this.m_20208_(0.8), this.m_20186_() + 0.1, this.m_20262_(0.8),
                        0.0, 0.12, 0.0);
            }
        }
        else
        {
            // This branch covers ACTIVE, WINDUP and RECOVER alike.
            if (this.f_19797_ % (reduced ? 24 : 12) == 0)
            {
                this.m_9236_().m_7106_(ParticleTypes.f_175830_,
                        this.m_20208_(0.5), this.m_20186_() + 1.8 + this.f_19796_.m_188500_() * 1.0, this.m_20262_(0.5),
                        0.0, 0.0, 0.0);
            }
        }
    }

    @Override
    public void m_7822_(byte id)
    {
        if (id == EVENT_CRUMBLE)
        {
            BlockState rock = ModBlocks.METEORIC_ROCK.get().m_49966_();
            // A burst of 40 rock particles and 14 of another kind, with horizontal speeds within
            // ±0.15 and ±0.1 and upward speeds of 0..0.2 and 0..0.15.
            for (int i = 0; i < 40; i++)
            {
                this.m_9236_().m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, rock),
                        this.m_20208_(0.9), this.m_20186_() + this.f_19796_.m_188500_() * 3.0, this.m_20262_(0.9),
                        (this.f_19796_.m_188500_() - 0.5) * 0.3, this.f_19796_.m_188500_() * 0.2, (this.f_19796_.m_188500_() - 0.5) * 0.3);
            }
            for (int i = 0; i < 14; i++)
            {
                this.m_9236_().m_7106_(ParticleTypes.f_123810_,
                        this.m_20208_(0.7), this.m_20186_() + 1.5 + this.f_19796_.m_188500_() * 1.5, this.m_20262_(0.7),
                        (this.f_19796_.m_188500_() - 0.5) * 0.2, this.f_19796_.m_188500_() * 0.15, (this.f_19796_.m_188500_() - 0.5) * 0.2);
            }
        }
        else
        {
            super.m_7822_(id);
        }
    }

    // ------------------------------------------------------------------ //
    // Sounds
    // ------------------------------------------------------------------ //

    @Override
    protected SoundEvent m_7515_()
    {
        // The sound follows the state: one sound while dormant or awakening, the other once awake.
        return this.isInert() ? StarbornContent.HUSK_HEARTBEAT.get() : StarbornContent.HUSK_GROWL.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source)
    {
        return StarbornContent.HUSK_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_()
    {
        return StarbornContent.HUSK_DEATH.get();
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state)
    {
        this.m_5496_(StarbornContent.HUSK_STEP.get(), 0.7f, 1.0f);
    }

    // ------------------------------------------------------------------ //
    // AI
    // ------------------------------------------------------------------ //

    /** Plant, wind up, stomp — and stay there until the recovery window closes. */
    private static final class PoundGoal extends Goal
    {
        private final MeteoricHusk husk;

        PoundGoal(MeteoricHusk husk)
        {
            this.husk = husk;
            // Claiming MOVE and LOOK keeps ApproachGoal from running while a pound is in progress.
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_()
        {
            LivingEntity target = this.husk.m_5448_();
            // A pound needs an ACTIVE husk, a spent cooldown and a living target within 6 blocks
            // (squared distance under 36) for which m_142582_ holds.
            return this.husk.state() == ACTIVE
                    && this.husk.poundCooldown <= 0
                    && target != null
                    && target.m_6084_()
                    && this.husk.m_20280_(target) < 6.0 * 6.0
                    && this.husk.m_142582_(target);
        }

        @Override
        public boolean m_8045_()
        {
            int state = this.husk.state();
            // Continues through WINDUP and RECOVER and stops once RECOVER has returned the state
            // to ACTIVE.
            return state == WINDUP || state == RECOVER;
        }

        @Override
        public boolean m_183429_()
        {
            return true;
        }

        @Override
        public void m_8056_()
        {
            this.husk.setState(WINDUP);
            // Stops navigation so the husk stays planted during windup.
            this.husk.m_21573_().m_26573_();
            this.husk.m_9236_().m_6263_(null, this.husk.m_20185_(), this.husk.m_20186_(), this.husk.m_20189_(),
                    StarbornContent.HUSK_WINDUP.get(), SoundSource.HOSTILE, 1.6f, 1.0f);
        }

        @Override
        public void m_8037_()
        {
            // Across a pound, the husk turns toward the target on timer ticks 1 to 12, the ring is
            // drawn on ticks 6, 9 and so on up to 24, the slam comes at 26, and recovery lasts
            // another 26 ticks.
            this.husk.timer++;
            LivingEntity target = this.husk.m_5448_();
            if (this.husk.state() == WINDUP)
            {
                // Turning stops for the last 13 windup ticks, so the facing that decides where the
                // fist particles land is fixed before the slam.
                if (target != null && this.husk.timer < WINDUP_TICKS - 13)
                {
                    this.husk.m_21563_().m_24960_(target, 30.0f, 30.0f);
                }
                // Telegraph the shockwave radius on the ground.
                if (this.husk.timer >= 6 && this.husk.timer % 3 == 0
                        && this.husk.m_9236_() instanceof ServerLevel server)
                {
                    BossFx.ring(server, TELEGRAPH, this.husk.m_20182_(), SHOCK_RADIUS, 40,
                            this.husk.m_20186_() + 0.12);
                }
                if (this.husk.timer >= WINDUP_TICKS)
                {
                    this.husk.slam();
                    // setState zeroes timer, so recovery counts its 26 ticks from the slam.
                    this.husk.setState(RECOVER);
                }
            }
            else if (this.husk.timer >= RECOVER_TICKS)
            {
                this.husk.setState(ACTIVE);
                // The random value is 0..29, so the next pound waits 36 to 65 ticks.
                this.husk.poundCooldown = 36 + this.husk.f_19796_.m_188503_(30);
            }
        }

        @Override
        public void m_8041_()
        {
            // If the goal is stopped partway through a pound, the state returns to ACTIVE without
            // setting a cooldown.
            if (this.husk.state() == WINDUP || this.husk.state() == RECOVER)
            {
                this.husk.setState(ACTIVE);
            }
        }
    }

    /** Walk up to the target, stopping once within reach. */
    private static final class ApproachGoal extends Goal
    {
        private final MeteoricHusk husk;
        /**
         * Starts at 0, so the first tick paths at once; after that the path is refreshed every 10
         * ticks.
         */
        private int repath;

        ApproachGoal(MeteoricHusk husk)
        {
            this.husk = husk;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_()
        {
            LivingEntity target = this.husk.m_5448_();
            return this.husk.state() == ACTIVE && target != null && target.m_6084_();
        }

        @Override
        public void m_8037_()
        {
            LivingEntity target = this.husk.m_5448_();
            if (target == null)
            {
                return;
            }
            this.husk.m_21563_().m_24960_(target, 20.0f, 20.0f);
            if (--this.repath <= 0)
            {
                this.repath = 10;
                // Beyond 3.5 blocks the husk paths toward the target; inside that distance it
                // stops, which is well within the 6-block pound range.
                if (this.husk.m_20280_(target) > 3.5 * 3.5)
                {
                    this.husk.m_21573_().m_5624_(target, 1.0);
                }
                else
                {
                    this.husk.m_21573_().m_26573_();
                }
            }
        }

        @Override
        public void m_8041_()
        {
            // Stops navigation when the goal ends, so an interrupting pound starts from a
            // standstill.
            this.husk.m_21573_().m_26573_();
        }
    }
}
