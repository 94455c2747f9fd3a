package dev.galmenex.content.clockwork;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/** A presentation-only danger decal. Shapes: a ground DISC around its position, or a LANE
 * running from its position at {@link #laneYaw()}.
 *
 * <p>{@link #progress} counts down over the decal's life and {@link #hot} tells when it
 * turns red. The decal removes itself once its life is spent. */
public class DangerZone extends Entity {

    /**
     * Values stored in DATA_SHAPE. m_6921_ treats any value other than LANE as a disc.
     */
    public static final int DISC = 0, LANE = 1;

    private static final EntityDataAccessor<Integer> DATA_SHAPE = SynchedEntityData.m_135353_(DangerZone.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_LIFE = SynchedEntityData.m_135353_(DangerZone.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> DATA_SIZE = SynchedEntityData.m_135353_(DangerZone.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_LENGTH = SynchedEntityData.m_135353_(DangerZone.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_YAW = SynchedEntityData.m_135353_(DangerZone.class, EntityDataSerializers.f_135029_);
    /** The age at which the decal turns hot. */
    private static final EntityDataAccessor<Integer> DATA_HOT = SynchedEntityData.m_135353_(DangerZone.class, EntityDataSerializers.f_135028_);

    public DangerZone(EntityType<? extends DangerZone> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.m_20242_(true);
    }

    /** A ground disc of {@code radius} at {@code at}, alive {@code ticks}. */
    public static DangerZone disc(ServerLevel level, Vec3 at, double radius, int ticks) {
        DangerZone zone = ClockworkContent.DANGER_ZONE.get().m_20615_(level);
        // Lifted 0.02 above the given point. lane() and aim() use the same lift.
        zone.m_6034_(at.f_82479_, at.f_82480_ + 0.02, at.f_82481_);
        zone.f_19804_.m_135381_(DATA_SHAPE, DISC);
        zone.f_19804_.m_135381_(DATA_SIZE, (float) radius);
        zone.f_19804_.m_135381_(DATA_LIFE, ticks);
        // A disc turns hot for its last 9 ticks.
        zone.f_19804_.m_135381_(DATA_HOT, Math.max(1, ticks - 9));
        level.m_7967_(zone);
        return zone;
    }

    /** A lane of {@code length} from {@code from} along {@code yaw}, alive {@code ticks}.
     * It can be re-aimed after spawn ({@link #aim}). */
    public static DangerZone lane(ServerLevel level, Vec3 from, float yaw, double length, double halfWidth, int ticks) {
        DangerZone zone = ClockworkContent.DANGER_ZONE.get().m_20615_(level);
        zone.m_6034_(from.f_82479_, from.f_82480_ + 0.02, from.f_82481_);
        zone.f_19804_.m_135381_(DATA_SHAPE, LANE);
        zone.f_19804_.m_135381_(DATA_SIZE, (float) halfWidth);
        zone.f_19804_.m_135381_(DATA_LENGTH, (float) length);
        zone.f_19804_.m_135381_(DATA_YAW, yaw);
        zone.f_19804_.m_135381_(DATA_LIFE, ticks);
        // A lane stays cold until heat() is called.
        zone.f_19804_.m_135381_(DATA_HOT, 1_000_000);
        level.m_7967_(zone);
        return zone;
    }

    /** Re-aims a lane. */
    public void aim(Vec3 from, float yaw, double length) {
        this.m_6034_(from.f_82479_, from.f_82480_ + 0.02, from.f_82481_);
        this.f_19804_.m_135381_(DATA_YAW, yaw);
        this.f_19804_.m_135381_(DATA_LENGTH, (float) length);
    }

    /** Turns the decal hot from its current age on. */
    public void heat() {
        // Floored at 1, so heat() called at age 0 shows red from age 1, the same floor disc()
        // uses.
        this.f_19804_.m_135381_(DATA_HOT, Math.max(1, this.f_19797_));
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_SHAPE, DISC);
        // These defaults hold until disc() or lane() overwrite them. A zone made any other way is
        // a cold, 20-tick disc of radius 2.
        this.f_19804_.m_135372_(DATA_LIFE, 20);
        this.f_19804_.m_135372_(DATA_SIZE, 2.0F);
        this.f_19804_.m_135372_(DATA_LENGTH, 0.0F);
        this.f_19804_.m_135372_(DATA_YAW, 0.0F);
        this.f_19804_.m_135372_(DATA_HOT, 1_000_000);
    }

    public int shape() {
        return this.f_19804_.m_135370_(DATA_SHAPE);
    }

    public float size() {
        return this.f_19804_.m_135370_(DATA_SIZE);
    }

    public float length() {
        return this.f_19804_.m_135370_(DATA_LENGTH);
    }

    public float laneYaw() {
        return this.f_19804_.m_135370_(DATA_YAW);
    }

    public int life() {
        return this.f_19804_.m_135370_(DATA_LIFE);
    }

    /** Fraction of the decal's life elapsed, clamped to 0..1. */
    public float progress(float partialTick) {
        // Life is floored at 1 to avoid dividing by zero. For example, age 10 plus 0.5 over a life
        // of 20 gives 0.525.
        return Mth.m_14036_((this.f_19797_ + partialTick) / (float) Math.max(1, this.life()), 0.0F, 1.0F);
    }

    /** Whether the telegraph has turned red. */
    public boolean hot(float partialTick) {
        return this.f_19797_ + partialTick >= this.f_19804_.m_135370_(DATA_HOT);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Removal happens only on the server. Client copies go when the server removes the entity.
        if (!this.m_9236_().f_46443_ && this.f_19797_ >= this.life()) {
            this.m_146870_();
        }
    }

    /** Render bounds covering the whole disc or lane. */
    @Override
    public AABB m_6921_() {
        // Yaw is ignored, so a lane reaches its length plus half-width in every direction and
        // stays covered after re-aiming. For example, length 8 with half-width 1.5 gives a reach
        // of 9.5.
        double reach = this.shape() == LANE ? this.length() + this.size() : this.size();
        return new AABB(this.m_20185_() - reach, this.m_20186_() - 0.5, this.m_20189_() - reach,
                this.m_20185_() + reach, this.m_20186_() + 1.5, this.m_20189_() + reach);
    }

    /** Renders within 96 blocks (compared on the squared distance). */
    @Override
    public boolean m_6783_(double distance) {
        // The argument is a squared distance, and 96² is 9216.
        return distance < 96.0 * 96.0;
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_5829_() {
        return false;
    }

    @Override
    public boolean m_6097_() {
        return false;
    }

    @Override
    public boolean m_142391_() {
        return false;
    }

    /**
     * Nothing is read or written here. Shape, size and timing exist only in synced data.
     */
    @Override
    protected void m_7378_(CompoundTag tag) {}

    @Override
    protected void m_7380_(CompoundTag tag) {}

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Uses the Forge spawning packet rather than the vanilla one.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
