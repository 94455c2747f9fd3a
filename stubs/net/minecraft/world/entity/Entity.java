// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Anything in a level that is not a block: position, motion, rotation, synched data, NBT. */
public class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    /** Why an entity left its level. */
    public enum RemovalReason {
        KILLED, DISCARDED
    }

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid;
    private double x, y, z;
    private Vec3 position = Vec3.f_82478_;
    private BlockPos blockPosition = new BlockPos(0, 0, 0);
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    private boolean onGround;
    private boolean noGravity;
    private boolean invisible;
    private boolean invulnerable;
    private boolean silent;
    private boolean glowing;
    private boolean shiftKeyDown;
    private Component customName;
    private int remainingFireTicks;
    private float maxUpStep = 0.6F;
    private RemovalReason removalReason;
    private final Set<String> tags = new HashSet<>();
    private CompoundTag persistentData;
    private Entity vehicle;

    /** xo, yo, zo: position at the start of the tick. */
    public double f_19854_, f_19855_, f_19856_;
    /** xOld, yOld, zOld: position at the start of the tick, for render interpolation. */
    public double f_19790_, f_19791_, f_19792_;
    /** yRotO */
    public float f_19859_;
    /** xRotO */
    public float f_19860_;
    /** horizontalCollision */
    public boolean f_19862_;
    /** verticalCollision */
    public boolean f_19863_;
    /** hurtMarked: motion must be sent to the client now. */
    public boolean f_19864_;
    /** hasImpulse: motion changed this tick. */
    public boolean f_19812_;
    /** noPhysics: moves through blocks. */
    public boolean f_19794_;
    /** fallDistance */
    public float f_19789_;
    /** random */
    public final RandomSource f_19796_ = RandomSource.m_216327_();
    /** tickCount: ticks lived. */
    public int f_19797_;
    /** entityData: the synched data. */
    public final SynchedEntityData f_19804_;
    /** invulnerableTime: ticks of damage immunity left. */
    public int f_19802_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.uuid = new UUID(f_19796_.m_188505_(), f_19796_.m_188505_());
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
        m_6034_(0, 0, 0);
    }

    // ---- identity ----

    /** getType() */
    public EntityType<?> m_6095_() { return type; }

    /** level() */
    public Level m_9236_() { return level; }

    /** setLevel(Level): the host moves the entity to another level. */
    public void m_284535_(Level level) { this.level = level; }

    /** getId() */
    public int m_19879_() { return id; }

    /** setId(int) */
    public void m_20234_(int id) { this.id = id; }

    /** getUUID() */
    public UUID m_20148_() { return uuid; }

    /** setUUID(UUID) */
    public void m_20084_(UUID uuid) { this.uuid = uuid; }

    /** getStringUUID() */
    public String m_20149_() { return uuid.toString(); }

    /** getTags(): scoreboard-style entity tags. */
    public Set<String> m_19880_() { return tags; }

    /** getRandom() */
    public RandomSource m_217043_() { return f_19796_; }

    /** damageSources(): the level's damage source factory. */
    public DamageSources m_269291_() { return level.m_269111_(); }

    /** Forge: getPersistentData(), custom data saved with the entity under "ForgeData". */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    // ---- synched data and events ----

    /** defineSynchedData(): subclasses define their synched values here. */
    protected void m_8097_() { }

    /** onSyncedDataUpdated(EntityDataAccessor): a synched value changed. */
    public void m_7350_(EntityDataAccessor<?> key) { }

    /** handleEntityEvent(byte): an entity event arrived on the client. */
    public void m_7822_(byte id) { }

    /** getAddEntityPacket(): the packet that spawns this entity on clients. */
    public Packet<ClientGamePacketListener> m_5654_() { return null; }

    /** startSeenByPlayer(ServerPlayer) */
    public void m_6457_(ServerPlayer player) { }

    /** stopSeenByPlayer(ServerPlayer) */
    public void m_6452_(ServerPlayer player) { }

    // ---- position ----

    /** getX() */
    public final double m_20185_() { return x; }
    /** getX() */
    public final double getX() { return m_20185_(); }

    /** getY() */
    public final double m_20186_() { return y; }
    /** getY() */
    public final double getY() { return m_20186_(); }

    /** getZ() */
    public final double m_20189_() { return z; }
    /** getZ() */
    public final double getZ() { return m_20189_(); }

    /** getY(double): the height at that fraction of the box. */
    public double m_20227_(double fraction) { return y + m_20206_() * fraction; }

    /** getRandomX(double): x within the scaled box width. */
    public double m_20208_(double scale) { return x + (2.0 * f_19796_.m_188500_() - 1.0) * m_20205_() * scale; }

    /** getRandomZ(double): z within the scaled box width. */
    public double m_20262_(double scale) { return z + (2.0 * f_19796_.m_188500_() - 1.0) * m_20205_() * scale; }

    /** position() */
    public final Vec3 m_20182_() { return position; }

    /** blockPosition() */
    public BlockPos m_20183_() { return blockPosition; }
    /** blockPosition() */
    public BlockPos blockPosition() { return m_20183_(); }

    /** setPos(double, double, double): moves the entity and its box. */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.position = new Vec3(x, y, z);
        this.blockPosition = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        this.bb = m_142242_();
    }

    /** moveTo(double, double, double, float, float): position and rotation, with the old values reset. */
    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        m_6034_(x, y, z);
        m_146922_(yaw);
        m_146926_(pitch);
        m_146867_();
        f_19859_ = yaw;
        f_19860_ = pitch;
    }

    /** teleportTo(double, double, double) */
    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
    /** teleportTo(double, double, double) */
    public void teleportTo(double x, double y, double z) { m_6021_(x, y, z); }

    /** setOldPosAndRot(): old values are the current ones. */
    public void m_146867_() {
        f_19854_ = f_19790_ = x;
        f_19855_ = f_19791_ = y;
        f_19856_ = f_19792_ = z;
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    /** getBoundingBox() */
    public final AABB m_20191_() { return bb; }

    /** makeBoundingBox(): the box for the current position and size. */
    protected AABB m_142242_() {
        double hw = m_20205_() / 2.0;
        return new AABB(x - hw, y, z - hw, x + hw, y + m_20206_(), z + hw);
    }

    /** getBoundingBoxForCulling() */
    public AABB m_6921_() { return m_20191_(); }

    /** getBbWidth() */
    public float m_20205_() { return type == null ? 0.6F : type.m_20678_(); }

    /** getBbHeight() */
    public float m_20206_() { return type == null ? 1.8F : type.m_20679_(); }

    /** getEyeHeight() */
    public float m_20192_() { return m_20206_() * 0.85F; }

    /** getEyeY() */
    public final double m_20188_() { return y + m_20192_(); }
    /** getEyeY() */
    public final double getEyeY() { return m_20188_(); }

    /** getEyePosition() */
    public final Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }

    /** getPickRadius() */
    public float m_6143_() { return 0.0F; }

    /** setMaxUpStep(float) */
    public void m_274367_(float step) { this.maxUpStep = step; }

    // ---- distance ----

    /** distanceTo(Entity) */
    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); }

    /** distanceToSqr(Entity) */
    public double m_20280_(Entity other) { return m_20275_(other.m_20185_(), other.m_20186_(), other.m_20189_()); }

    /** distanceToSqr(double, double, double) */
    public double m_20275_(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    /** distanceToSqr(Vec3) */
    public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); }
    /** distanceToSqr(Vec3) */
    public double distanceToSqr(Vec3 v) { return m_20238_(v); }

    // ---- rotation ----

    /** getYRot() */
    public float m_146908_() { return yRot; }

    /** setYRot(float) */
    public void m_146922_(float yaw) { if (Float.isFinite(yaw)) this.yRot = yaw; }

    /** getXRot() */
    public float m_146909_() { return xRot; }

    /** setXRot(float) */
    public void m_146926_(float pitch) { if (Float.isFinite(pitch)) this.xRot = pitch; }

    /** getYHeadRot() */
    public float m_6080_() { return 0.0F; }

    /** setYHeadRot(float) */
    public void m_5616_(float yaw) { }

    /** setYBodyRot(float) */
    public void m_5618_(float yaw) { }

    /** getViewVector(float): unit look vector. */
    public Vec3 m_20252_(float partialTick) { return Vec3.m_82498_(m_146909_(), m_146908_()); }

    /** getLookAngle() */
    public Vec3 m_20154_() { return m_20252_(1.0F); }

    // ---- motion ----

    /** getDeltaMovement() */
    public Vec3 m_20184_() { return deltaMovement; }

    /** setDeltaMovement(Vec3) */
    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }

    /** setDeltaMovement(double, double, double) */
    public void m_20334_(double dx, double dy, double dz) { m_20256_(new Vec3(dx, dy, dz)); }

    /** push(double, double, double): adds to the motion. */
    public void m_5997_(double dx, double dy, double dz) {
        m_20256_(deltaMovement.m_82520_(dx, dy, dz));
        f_19812_ = true;
    }

    /** playerTouch(Player): a player touched this entity (item and orb pick-up). */
    public void m_6123_(net.minecraft.world.entity.player.Player player) { }

    /** isPushable() */
    public boolean m_6094_() { return false; }

    /** onGround() */
    public boolean m_20096_() { return onGround; }

    /** setOnGround(boolean) */
    public void m_6853_(boolean onGround) { this.onGround = onGround; }

    /** isNoGravity() */
    public boolean m_20068_() { return noGravity; }

    /** setNoGravity(boolean) */
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

    /** isInWater(): the box touches a water block. */
    public boolean m_20069_() { return touchesFluid("water"); }

    /** isInLava(): the box touches a lava block. */
    public boolean m_20077_() { return touchesFluid("lava"); }

    /** Whether a block the box (shrunk a little) overlaps holds the named fluid. */
    private boolean touchesFluid(String fluid) {
        if (level == null) return false;
        AABB b = bb.m_82377_(-0.001, -0.001, -0.001);
        for (int bx = (int) Math.floor(b.f_82288_); bx <= (int) Math.floor(b.f_82291_); bx++)
            for (int by = (int) Math.floor(b.f_82289_); by <= (int) Math.floor(b.f_82292_); by++)
                for (int bz = (int) Math.floor(b.f_82290_); bz <= (int) Math.floor(b.f_82293_); bz++)
                    if (fluid.equals(level.m_8055_(new BlockPos(bx, by, bz)).m_60819_().fluid())) return true;
        return false;
    }

    // ---- movement with block collision ----

    /** The collision boxes (world coordinates) of the blocks meeting the area. */
    protected java.util.List<AABB> blockBoxes(AABB area) {
        java.util.List<AABB> out = new java.util.ArrayList<>();
        if (level == null) return out;
        for (int bx = (int) Math.floor(area.f_82288_); bx <= (int) Math.floor(area.f_82291_); bx++)
            for (int by = (int) Math.floor(area.f_82289_) - 1; by <= (int) Math.floor(area.f_82292_); by++)
                for (int bz = (int) Math.floor(area.f_82290_); bz <= (int) Math.floor(area.f_82293_); bz++) {
                    BlockPos p = new BlockPos(bx, by, bz);
                    BlockState s = level.m_8055_(p);
                    if (s.m_60795_()) continue;
                    for (AABB b : s.m_60812_(level, p).m_83299_()) {
                        AABB w = b.m_82386_(bx, by, bz);
                        if (w.m_82381_(area)) out.add(w);
                    }
                }
        return out;
    }

    /** How far the box may go along one axis (0 x, 1 y, 2 z) by d before meeting one of the boxes. */
    private static double clip(int axis, AABB box, java.util.List<AABB> boxes, double d) {
        for (AABB o : boxes) {
            if (Math.abs(d) < 1.0E-7) return 0.0;
            boolean overlapX = o.f_82291_ > box.f_82288_ + 1.0E-7 && o.f_82288_ < box.f_82291_ - 1.0E-7;
            boolean overlapY = o.f_82292_ > box.f_82289_ + 1.0E-7 && o.f_82289_ < box.f_82292_ - 1.0E-7;
            boolean overlapZ = o.f_82293_ > box.f_82290_ + 1.0E-7 && o.f_82290_ < box.f_82293_ - 1.0E-7;
            double lo, hi, oLo, oHi;
            if (axis == 0) { if (!overlapY || !overlapZ) continue; lo = box.f_82288_; hi = box.f_82291_; oLo = o.f_82288_; oHi = o.f_82291_; }
            else if (axis == 1) { if (!overlapX || !overlapZ) continue; lo = box.f_82289_; hi = box.f_82292_; oLo = o.f_82289_; oHi = o.f_82292_; }
            else { if (!overlapX || !overlapY) continue; lo = box.f_82290_; hi = box.f_82293_; oLo = o.f_82290_; oHi = o.f_82293_; }
            if (d > 0 && hi <= oLo + 1.0E-7) d = Math.min(d, oLo - hi);
            else if (d < 0 && lo >= oHi - 1.0E-7) d = Math.max(d, oHi - lo);
        }
        return d;
    }

    /** The motion the box can make among the boxes: y first, then x, then z. */
    private static Vec3 collideBoxes(AABB box, java.util.List<AABB> boxes, Vec3 m) {
        double dy = clip(1, box, boxes, m.f_82480_);
        box = box.m_82386_(0, dy, 0);
        double dx = clip(0, box, boxes, m.f_82479_);
        box = box.m_82386_(dx, 0, 0);
        double dz = clip(2, box, boxes, m.f_82481_);
        return new Vec3(dx, dy, dz);
    }

    /**
     * move(MoverType, Vec3): moves by the motion, stopped by the blocks' collision boxes; a walker
     * on the ground steps up ledges up to maxUpStep. Sets onGround and the collision flags, counts
     * the fall and lands it (causeFallDamage).
     */
    public void m_6478_(MoverType type, Vec3 motion) {
        if (f_19794_) {
            m_6034_(x + motion.f_82479_, y + motion.f_82480_, z + motion.f_82481_);
            return;
        }
        AABB box = m_20191_();
        java.util.List<AABB> boxes = blockBoxes(expandTowards(box, motion).m_82400_(maxUpStep + 0.1));
        Vec3 done = collideBoxes(box, boxes, motion);
        boolean blockedX = Math.abs(done.f_82479_ - motion.f_82479_) > 1.0E-7;
        boolean blockedZ = Math.abs(done.f_82481_ - motion.f_82481_) > 1.0E-7;
        boolean landing = motion.f_82480_ < 0 && Math.abs(done.f_82480_ - motion.f_82480_) > 1.0E-7;
        if ((blockedX || blockedZ) && maxUpStep > 0 && (onGround || landing)) {
            Vec3 up = collideBoxes(box, boxes, new Vec3(motion.f_82479_, maxUpStep, motion.f_82481_));
            Vec3 down = collideBoxes(box.m_82386_(up.f_82479_, up.f_82480_, up.f_82481_), boxes,
                    new Vec3(0, -up.f_82480_ + Math.min(0, motion.f_82480_), 0));
            Vec3 stepped = up.m_82549_(down);
            if (stepped.m_165924_() > done.m_165924_() + 1.0E-7) done = stepped;
        }
        m_6034_(x + done.f_82479_, y + done.f_82480_, z + done.f_82481_);
        f_19862_ = Math.abs(done.f_82479_ - motion.f_82479_) > 1.0E-7 || Math.abs(done.f_82481_ - motion.f_82481_) > 1.0E-7;
        f_19863_ = Math.abs(done.f_82480_ - motion.f_82480_) > 1.0E-7;
        onGround = f_19863_ && motion.f_82480_ < 0;
        Vec3 v = deltaMovement;
        if (f_19862_) v = new Vec3(Math.abs(done.f_82479_ - motion.f_82479_) > 1.0E-7 ? 0 : v.f_82479_, v.f_82480_,
                Math.abs(done.f_82481_ - motion.f_82481_) > 1.0E-7 ? 0 : v.f_82481_);
        if (f_19863_) v = new Vec3(v.f_82479_, 0, v.f_82481_);
        deltaMovement = v;
        if (onGround) {
            if (f_19789_ > 0 && !m_20069_()) {
                float dist = f_19789_;
                f_19789_ = 0;
                if (level != null && !level.f_46443_) m_142535_(dist, 1.0F, m_269291_().fall());
            }
            f_19789_ = 0;
        } else if (done.f_82480_ < 0) {
            f_19789_ -= (float) done.f_82480_;
        }
        if (m_20069_()) f_19789_ = 0;
    }

    private static AABB expandTowards(AABB b, Vec3 m) {
        return new AABB(b.f_82288_ + Math.min(0, m.f_82479_), b.f_82289_ + Math.min(0, m.f_82480_), b.f_82290_ + Math.min(0, m.f_82481_),
                b.f_82291_ + Math.max(0, m.f_82479_), b.f_82292_ + Math.max(0, m.f_82480_), b.f_82293_ + Math.max(0, m.f_82481_));
    }

    /** isInWaterOrBubble() */
    public boolean m_20072_() { return m_20069_(); }

    /** isPassenger() */
    public boolean m_20159_() { return vehicle != null; }

    /** causeFallDamage(float, float, DamageSource): landing damage; plain entities take none. */
    public boolean m_142535_(float distance, float multiplier, DamageSource source) { return false; }

    // ---- state flags ----

    /** isInvisible() */
    public boolean m_20145_() { return invisible; }

    /** setInvisible(boolean) */
    public void m_6842_(boolean invisible) { this.invisible = invisible; }

    /** isCurrentlyGlowing() */
    public boolean m_142038_() { return glowing; }

    /** setShiftKeyDown(boolean) */
    public void m_20260_(boolean down) { this.shiftKeyDown = down; }

    /** isCrouching() */
    public boolean m_6047_() { return shiftKeyDown; }

    /** isSpectator() */
    public boolean m_5833_() { return false; }

    /** isAlliedTo(Entity) */
    public boolean m_7307_(Entity other) { return false; }

    /** isPickable(): can be hit by the crosshair. */
    public boolean m_6087_() { return false; }

    /** canBeCollidedWith() */
    public boolean m_5829_() { return false; }

    /** isAttackable() */
    public boolean m_6097_() { return true; }

    /** A yes/no trait the host asks of every entity (true by default); the mod's decal turns it off. */
    public boolean m_142391_() { return true; }

    /** shouldRender(double, double, double): within render distance of the camera. */
    public boolean m_6000_(double camX, double camY, double camZ) {
        double dx = x - camX, dy = y - camY, dz = z - camZ;
        return m_6783_(dx * dx + dy * dy + dz * dz);
    }

    /** shouldRenderAtSqrDistance(double) */
    public boolean m_6783_(double distSqr) {
        double size = (m_20205_() * 2.0 + m_20206_()) / 3.0 * 64.0;
        return distSqr < size * size;
    }

    // ---- fire ----

    /** fireImmune() */
    public boolean m_5825_() { return type != null && type.m_20672_(); }

    /** setSecondsOnFire(int) */
    public void m_20254_(int seconds) {
        int ticks = seconds * 20;
        if (remainingFireTicks < ticks) remainingFireTicks = ticks;
    }

    /** getRemainingFireTicks() */
    public int m_20094_() { return remainingFireTicks; }

    /** setRemainingFireTicks(int) */
    public void m_7311_(int ticks) { this.remainingFireTicks = ticks; }

    /** clearFire() */
    public void m_20095_() { remainingFireTicks = 0; }

    /** isOnFire() */
    public boolean m_6060_() { return !m_5825_() && remainingFireTicks > 0; }

    // ---- damage ----

    /** isInvulnerable() */
    public boolean m_20147_() { return invulnerable; }

    /** setInvulnerable(boolean) */
    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }

    /** isInvulnerableTo(DamageSource) */
    public boolean m_6673_(DamageSource source) { return m_213877_() || invulnerable && !bypassesInvulnerability(source); }

    /** Whether the source's type is in minecraft:bypasses_invulnerability (void, /kill). */
    protected static boolean bypassesInvulnerability(DamageSource source) {
        return source.m_269533_(net.minecraft.tags.TagKey.m_203882_(net.minecraft.core.registries.Registries.f_268580_,
                new net.minecraft.resources.ResourceLocation("minecraft", "bypasses_invulnerability")));
    }

    /** hurt(DamageSource, float): plain entities only mark themselves hurt. */
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) return false;
        f_19864_ = true;
        return false;
    }

    /** isAlive() */
    public boolean m_6084_() { return !m_213877_(); }

    // ---- names ----

    /** getName(): the custom name, or the type's name. */
    public Component m_7755_() {
        return customName != null ? customName : m_6095_() == null ? Component.m_237113_("entity") : m_6095_().m_20676_();
    }

    /** getDisplayName() */
    public Component m_5446_() { return m_7755_(); }

    /** getCustomName() */
    public Component m_7770_() { return customName; }

    /** hasCustomName() */
    public boolean m_8077_() { return customName != null; }

    /** setCustomName(Component) */
    public void m_6593_(Component name) { this.customName = name; }

    /** sendSystemMessage(Component): plain entities ignore messages. */
    public void m_213846_(Component message) { }
    /** sendSystemMessage(Component) */
    public void sendSystemMessage(Component message) { m_213846_(message); }

    /** playSound(SoundEvent, float, float): heard by players near the entity. */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!silent) level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
    }

    /** getSoundSource() */
    public net.minecraft.sounds.SoundSource m_5720_() { return net.minecraft.sounds.SoundSource.NEUTRAL; }

    /** playStepSound(BlockPos, BlockState) */
    protected void m_7355_(BlockPos pos, BlockState state) { }

    // ---- ticking and removal ----

    /** tick(): one game tick. */
    public void m_8119_() { m_6075_(); }

    /**
     * baseTick(): old positions; on the server fire burns (1 damage a second, out in water), lava
     * sets alight and hurts, and falling below the world hurts (or removes a non-living entity).
     */
    public void m_6075_() {
        m_146867_();
        f_19797_++;
        if (level != null && !level.f_46443_) {
            boolean water = m_20069_();
            if (water) remainingFireTicks = 0;
            if (m_20077_()) {
                if (!m_5825_()) {
                    m_20254_(15);
                    m_6469_(m_269291_().lava(), 4.0F);
                }
                f_19789_ *= 0.5F;
            }
            if (remainingFireTicks > 0) {
                if (m_5825_()) remainingFireTicks = Math.max(0, remainingFireTicks - 4);
                else {
                    if (remainingFireTicks % 20 == 0) m_6469_(m_269291_().m_269549_(), 1.0F);
                    remainingFireTicks--;
                }
            }
            if (y < level.m_141937_() - 64) {
                if (this instanceof LivingEntity) m_6469_(m_269291_().fellOutOfWorld(), 4.0F);
                else m_146870_();
            }
        } else if (remainingFireTicks > 0) {
            remainingFireTicks--;
        }
        if (f_19802_ > 0) f_19802_--;
    }

    /** discard() */
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    /** kill() */
    public void m_6074_() { m_142687_(RemovalReason.KILLED); }

    /** remove(RemovalReason) */
    public void m_142687_(RemovalReason reason) { m_146912_(reason); }

    /** setRemoved(RemovalReason) */
    public void m_146912_(RemovalReason reason) { if (removalReason == null) removalReason = reason; }

    /** isRemoved() */
    public boolean m_213877_() { return removalReason != null; }

    /** getRemovalReason() */
    public RemovalReason m_146911_() { return removalReason; }

    // ---- NBT ----

    /** saveWithoutId(CompoundTag): writes the entity's state. */
    public CompoundTag m_20240_(CompoundTag tag) {
        ListTag pos = new ListTag();
        pos.add(DoubleTag.m_128500_(x));
        pos.add(DoubleTag.m_128500_(y));
        pos.add(DoubleTag.m_128500_(z));
        tag.m_128365_("Pos", pos);
        ListTag motion = new ListTag();
        motion.add(DoubleTag.m_128500_(deltaMovement.f_82479_));
        motion.add(DoubleTag.m_128500_(deltaMovement.f_82480_));
        motion.add(DoubleTag.m_128500_(deltaMovement.f_82481_));
        tag.m_128365_("Motion", motion);
        ListTag rot = new ListTag();
        rot.add(FloatTag.m_128566_(yRot));
        rot.add(FloatTag.m_128566_(xRot));
        tag.m_128365_("Rotation", rot);
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128376_("Fire", (short) remainingFireTicks);
        tag.m_128379_("OnGround", onGround);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128362_("UUID", uuid);
        if (noGravity) tag.m_128379_("NoGravity", true);
        if (silent) tag.m_128379_("Silent", true);
        if (glowing) tag.m_128379_("Glowing", true);
        if (!tags.isEmpty()) {
            ListTag list = new ListTag();
            for (String t : tags) list.add(StringTag.m_129297_(t));
            tag.m_128365_("Tags", list);
        }
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData);
        m_7380_(tag);
        return tag;
    }

    /** load(CompoundTag): reads what saveWithoutId wrote (missing keys keep their values). */
    public void m_20258_(CompoundTag tag) {
        if (tag.m_128425_("Pos", 9)) {
            ListTag pos = tag.m_128437_("Pos", 6);
            m_6034_(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2));
            m_146867_();
        }
        if (tag.m_128425_("Motion", 9)) {
            ListTag motion = tag.m_128437_("Motion", 6);
            m_20334_(motion.m_128772_(0), motion.m_128772_(1), motion.m_128772_(2));
        }
        if (tag.m_128425_("Rotation", 9)) {
            ListTag rot = tag.m_128437_("Rotation", 5);
            m_146922_(rot.m_128775_(0));
            m_146926_(rot.m_128775_(1));
            f_19859_ = yRot;
            f_19860_ = xRot;
        }
        if (tag.m_128441_("FallDistance")) f_19789_ = tag.m_128457_("FallDistance");
        if (tag.m_128441_("Fire")) remainingFireTicks = tag.m_128451_("Fire");
        if (tag.m_128441_("OnGround")) onGround = tag.m_128471_("OnGround");
        if (tag.m_128441_("Invulnerable")) invulnerable = tag.m_128471_("Invulnerable");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        if (tag.m_128441_("NoGravity")) noGravity = tag.m_128471_("NoGravity");
        if (tag.m_128441_("Silent")) silent = tag.m_128471_("Silent");
        if (tag.m_128441_("Glowing")) glowing = tag.m_128471_("Glowing");
        if (tag.m_128425_("Tags", 9)) {
            tags.clear();
            ListTag list = tag.m_128437_("Tags", 8);
            for (int i = 0; i < list.size(); i++) tags.add(list.m_128778_(i));
        }
        if (tag.m_128425_("ForgeData", 10)) persistentData = tag.m_128469_("ForgeData");
        m_7378_(tag);
    }

    /** readAdditionalSaveData(CompoundTag): subclass state. */
    protected void m_7378_(CompoundTag tag) { }

    /** addAdditionalSaveData(CompoundTag): subclass state. */
    protected void m_7380_(CompoundTag tag) { }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + " " + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
    }
}
