package dev.galmenex.content.clockwork.mob;

import dev.galmenex.content.clockwork.ClockworkSounds;
import dev.galmenex.content.entity.GalmenexMonster;
import dev.galmenex.registry.ModTags;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** <b>Tick-mite</b> — a small ticking ball of brass. It skitters to its target, lights a short
 * fuse once in reach, and bursts, hurting every living thing nearby except clockwork mobs and
 * bosses.
 *
 * <p>It stays unarmed for {@link #BOOT_TICKS} after it appears; until then the fuse cannot be
 * lit.</p>
 */
public class TickMite extends GalmenexMonster {

    /** Countdown ticks once the fuse is lit. Synced so the client particles agree. */
    private static final EntityDataAccessor<Integer> DATA_FUSE =
            SynchedEntityData.m_135353_(TickMite.class, EntityDataSerializers.f_135028_);

    /** Lit fuse length in ticks. */
    public static final int FUSE_TICKS = 30;

    /** Ticks after it appears before the fuse can be lit. */
    public static final int BOOT_TICKS = 20;

    /** Detonation's splash radius. */
    private static final float BURST_RADIUS = 2.0F;

    /** Owner UUID, saved with the entity. Nullable. */
    @Nullable private UUID owner;

    /** False until {@link #BOOT_TICKS} have passed. */
    private boolean armed;

    /** Render-side winding key angle, advanced every client tick. */
    public float keyAngle;
    public float keyAngleO;

    public TickMite(EntityType<? extends TickMite> type, Level level) {
        super(type, level);
        this.f_21364_ = 2;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 6.0D)
                .m_22268_(Attributes.f_22281_, 5.0D)
                .m_22268_(Attributes.f_22279_, 0.36D)
                .m_22268_(Attributes.f_22277_, 20.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_FUSE, 0);
    }

    /** Ticks remaining on the lit fuse; {@code 0} while unlit. */
    public int fuse() {
        return this.f_19804_.m_135370_(DATA_FUSE);
    }

    public boolean isTicking() {
        return fuse() > 0;
    }

    public void setOwner(@Nullable UUID owner) {
        this.owner = owner;
    }

    @Nullable
    public UUID owner() {
        return owner;
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new SkitterGoal(this));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public boolean m_6040_() {
        return true;
    }

    /**
     * Always false, so the mite takes no fall damage.
     */
    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();

        // It takes a moment to arm — until then it is an ordinary little monster.
        if (!this.armed && this.f_19797_ >= BOOT_TICKS) this.armed = true;

        int fuse = fuse();
        if (fuse > 0) {
            // The countdown runs in this AI step. Clients only read the result through DATA_FUSE.
            fuse--;
            this.f_19804_.m_135381_(DATA_FUSE, fuse);
            // Stepped, audible tick — pitch rises as the fuse burns.
            if (fuse % 5 == 0) {
                float progress = 1.0F - fuse / (float) FUSE_TICKS;
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        ClockworkSounds.TICK.get(), SoundSource.HOSTILE,
                        0.9F, 0.9F + progress * 1.1F);
            }
            // The zero tick plays its last tick sound before the burst.
            if (fuse == 0) burst();
        }
    }

    /** Light the fuse. No-op once lit or while not yet armed. */
    void startFuse() {
        // A running fuse is never restarted. Before BOOT_TICKS the call does nothing, even in
        // melee range.
        if (isTicking() || !this.armed) return;
        this.f_19804_.m_135381_(DATA_FUSE, FUSE_TICKS);
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                ClockworkSounds.TICK.get(), SoundSource.HOSTILE, 1.0F, 0.9F);
    }

    /** The payoff: one hit for every living thing nearby but clockwork mobs and bosses. */
    private void burst() {
        if (!(this.m_9236_() instanceof ServerLevel server)) return;
        // Damage comes from the attack attribute, 5.0 by default.
        float damage = (float) this.m_21133_(Attributes.f_22281_);
        // The box is grown by BURST_RADIUS on every side and then narrowed by the sphere test
        // below.
        AABB area = this.m_20191_().m_82400_(BURST_RADIUS);
        Vec3 centre = this.m_20182_().m_82520_(0.0, this.m_20206_() * 0.5D, 0.0);
        for (LivingEntity victim : server.m_6443_(LivingEntity.class, area,
                e -> e != this && e.m_6084_()
                        && !e.m_6095_().m_204039_(ModTags.EntityTypes.CLOCKWORK)
                        && !e.m_6095_().m_204039_(ModTags.EntityTypes.BOSSES))) {
            // 5.76 is 2.4 squared, measured between body centres. For example, a victim whose
            // centre is 3 blocks away is skipped even if its box overlaps the area.
            if (victim.m_20182_().m_82520_(0.0, victim.m_20206_() * 0.5D, 0.0).m_82557_(centre)
                    > 5.76) continue;   // AABB corners are not the splash sphere
            // Knockback applies only when the hit actually landed.
            if (victim.m_6469_(this.m_269291_().m_269036_(this, this), damage)) {
                // Shoved radially outward.
                Vec3 away = victim.m_20182_().m_82546_(this.m_20182_());
                away = new Vec3(away.f_82479_, 0.0, away.f_82481_);
                // A victim standing directly above or below gets no sideways push, only the 0.25
                // lift.
                away = away.m_82556_() < 1.0E-4 ? new Vec3(0.0, 0.0, 0.0) : away.m_82541_();
                victim.m_5997_(away.f_82479_ * 0.5D, 0.25D, away.f_82481_ * 0.5D);
                // This flags the velocity change so it reaches the client.
                victim.f_19864_ = true;
            }
        }
        server.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                ClockworkSounds.MITE_BURST.get(), SoundSource.HOSTILE,
                1.0F, 1.0F + this.f_19796_.m_188501_() * 0.2F);
        server.m_8767_(ParticleTypes.f_123759_, centre.f_82479_, centre.f_82480_, centre.f_82481_, 14, 0.35, 0.25, 0.35, 0.08);
        server.m_8767_(ParticleTypes.f_175830_, centre.f_82479_, centre.f_82480_, centre.f_82481_, 14, 0.5, 0.35, 0.5, 0.25);
        server.m_8767_(ParticleTypes.f_123797_, centre.f_82479_, centre.f_82480_, centre.f_82481_, 10, 0.4, 0.3, 0.4, 0.4);
        // Gone in the flash — no body, no loot.
        this.m_146870_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) return;
        // Winding key turns with movement and spins fast while the fuse burns.
        this.keyAngleO = this.keyAngle;
        // The key spins faster the quicker the mite moves sideways. While the fuse burns, a fixed
        // fast rate replaces this.
        float speed = 0.18F + (float) this.m_20184_().m_165924_() * 1.2F;
        this.keyAngle += isTicking() ? 0.9F : speed;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Fuse sparks are client-only and appear every other tick.
        if (this.m_9236_().f_46443_ && isTicking() && this.f_19797_ % 2 == 0) {
            this.m_9236_().m_7106_(ParticleTypes.f_175830_,
                    this.m_20208_(0.5), this.m_20186_() + 0.2 + this.f_19796_.m_188500_() * 0.2, this.m_20262_(0.5),
                    0.0, 0.02, 0.0);
        }
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(ClockworkSounds.MITE_STEP.get(), 0.35F, 1.2F + this.f_19796_.m_188501_() * 0.5F);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ClockworkSounds.MITE_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ClockworkSounds.MITE_HURT.get();
    }

    @Override protected float m_6121_() { return 0.6F; }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (this.owner != null) tag.m_128362_("Owner", this.owner);
        // Saving the fuse means a lit mite keeps counting down after a reload. The countdown does
        // not check armed.
        tag.m_128405_("Fuse", fuse());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("Owner")) this.owner = tag.m_128342_("Owner");
        // Negative stored values are clamped to 0, which means unlit.
        if (tag.m_128441_("Fuse")) this.f_19804_.m_135381_(DATA_FUSE, Math.max(0, tag.m_128451_("Fuse")));
    }

    /**
     * Close the distance to the target and light the fuse in melee range. Re-paths every few
     * ticks rather than every tick.
     */
    private static final class SkitterGoal extends Goal {
        private final TickMite mite;
        private int repath;

        SkitterGoal(TickMite mite) {
            this.mite = mite;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // The mite only runs this goal with a living target from the target goals.
            LivingEntity target = this.mite.m_5448_();
            return target != null && target.m_6084_();
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8041_() {
            // Stopping the path keeps the mite from walking on toward a lost target.
            this.mite.m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            LivingEntity target = this.mite.m_5448_();
            if (target == null) return;
            this.mite.m_21563_().m_24960_(target, 40.0F, 40.0F);

            // This is the squared distance to the target's position.
            double dist = this.mite.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
            // repath starts at 0, so the first tick paths immediately. After that it re-paths
            // every 6 ticks.
            if (--this.repath <= 0) {
                this.repath = 6;
                // Slower once the fuse is running.
                this.mite.m_21573_().m_5624_(target,
                        this.mite.isTicking() ? 1.0 : 1.25);
            }
            // Trigger reach, compared against the squared distance.
            double reach = 1.6D + target.m_20205_() * 0.5D;
            if (dist <= reach) {
                // startFuse does its own armed and already-lit checks, so calling it every tick in
                // range is harmless.
                this.mite.startFuse();
            }
        }
    }
}
