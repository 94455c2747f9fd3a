// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** An entity with health, attributes, effects, equipment and item use. */
public class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID =
            SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);

    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float absorption;
    protected boolean dead;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private float lastHurt;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private boolean usingItem;

    /** yBodyRot */
    public float f_20883_;
    /** yBodyRotO */
    public float f_20884_;
    /** yHeadRot */
    public float f_20885_;
    /** yHeadRotO */
    public float f_20886_;
    /** swinging: an arm swing is playing. */
    public boolean f_20911_;
    /** swingingArm */
    public InteractionHand f_20912_;
    /** swingTime */
    public int f_20913_;
    /** hurtTime: ticks left of the hurt flash. */
    public int f_20916_;
    /** hurtDuration */
    public int f_20917_;
    /** deathTime: ticks since death. */
    public int f_20919_;
    /** oAttackAnim */
    public float f_20920_;
    /** attackAnim */
    public float f_20921_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(type == null ? null : DefaultAttributes.m_22297_(type), this instanceof net.minecraft.world.entity.player.Player);
        m_21153_(m_21233_());
        f_20883_ = f_20885_ = m_146908_();
    }

    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F);
    }

    /** createLivingAttributes(): health, knockback resistance, speed, armour, toughness. */
    public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder m_21183_() {
        return new net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder()
                .m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    // ---- health ----

    /** getHealth() */
    public float m_21223_() { return f_19804_.m_135370_(DATA_HEALTH_ID); }

    /** setHealth(float): clamped to 0..max. */
    public void m_21153_(float health) { f_19804_.m_135381_(DATA_HEALTH_ID, Math.max(0.0F, Math.min(health, m_21233_()))); }
    /** setHealth(float) */
    public void setHealth(float health) { m_21153_(health); }

    /** getMaxHealth() */
    public float m_21233_() {
        AttributeInstance inst = m_21051_(Attributes.f_22276_);
        return inst == null ? 20.0F : (float) inst.m_22135_();
    }
    /** getMaxHealth() */
    public float getMaxHealth() { return m_21233_(); }

    /** heal(float) */
    public void m_5634_(float amount) {
        float h = m_21223_();
        if (h > 0.0F) m_21153_(h + amount);
    }

    /** getAbsorptionAmount() */
    public float m_6103_() { return absorption; }

    /** setAbsorptionAmount(float) */
    public void m_7911_(float amount) { this.absorption = Math.max(0.0F, amount); }

    /** isDeadOrDying() */
    public boolean m_21224_() { return m_21223_() <= 0.0F; }

    @Override
    public boolean m_6084_() { return !m_213877_() && m_21223_() > 0.0F; }

    // ---- attributes ----

    /** getAttributes() */
    public AttributeMap m_21204_() { return attributes; }

    /** getAttribute(Attribute): null when this entity lacks it. */
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.m_22146_(attribute); }

    /** getAttributeValue(Attribute) */
    public double m_21133_(Attribute attribute) { return attributes.m_22181_(attribute); }

    /** getAttributeBaseValue(Attribute) */
    public double m_21172_(Attribute attribute) {
        AttributeInstance inst = m_21051_(attribute);
        return inst == null ? 0.0 : inst.m_22115_();
    }

    /** getArmorValue() */
    public int m_21230_() {
        AttributeInstance inst = m_21051_(Attributes.f_22284_);
        return inst == null ? 0 : (int) Math.floor(inst.m_22135_());
    }

    // ---- damage and death ----

    /** hurt(DamageSource, float): absorbs, reduces health, starts the hurt flash and immunity, may kill. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_() || amount <= 0.0F) return false;
        float dealt = amount;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            dealt = amount - lastHurt;
        } else {
            f_19802_ = 20;
            f_20917_ = 10;
            f_20916_ = 10;
        }
        lastHurt = amount;
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = f_19797_;
        }
        m_6472_(source, dealt);
        f_19864_ = true;
        if (m_21224_()) m_6667_(source);
        return true;
    }

    /** actuallyHurt(DamageSource, float): armour, absorption, then health. */
    protected void m_6472_(DamageSource source, float amount) {
        float armor = m_21230_();
        float reduced = amount * (1.0F - Math.min(20.0F, Math.max(armor / 5.0F, armor - amount / 2.0F)) / 25.0F);
        float absorbed = Math.min(reduced, absorption);
        absorption -= absorbed;
        m_21153_(m_21223_() - (reduced - absorbed));
    }

    /** die(DamageSource) */
    public void m_6667_(DamageSource source) {
        if (m_213877_() || dead) return;
        dead = true;
    }

    /** tickDeath(): counts the death animation, then removes the entity. */
    protected void m_6153_() {
        f_20919_++;
        if (f_20919_ >= 20 && !m_213877_()) m_142687_(RemovalReason.KILLED);
    }

    /** getLastHurtByMob() */
    public LivingEntity m_21188_() { return lastHurtByMob; }

    /** getLastHurtByMobTimestamp() */
    public int m_21213_() { return lastHurtByMobTimestamp; }

    /** setLastHurtByMob(LivingEntity) */
    public void m_6703_(LivingEntity mob) {
        lastHurtByMob = mob;
        lastHurtByMobTimestamp = f_19797_;
    }

    /** knockback(double, double, double): pushed away from the given direction. */
    public void m_147240_(double strength, double dx, double dz) {
        AttributeInstance res = m_21051_(Attributes.f_22278_);
        strength *= 1.0 - (res == null ? 0.0 : res.m_22135_());
        if (strength <= 0.0) return;
        f_19812_ = true;
        Vec3 old = m_20184_();
        double len = Math.sqrt(dx * dx + dz * dz);
        if (len < 1.0E-4) return;
        double kx = dx / len * strength, kz = dz / len * strength;
        m_20334_(old.f_82479_ / 2.0 - kx, m_20096_() ? Math.min(0.4, old.f_82480_ / 2.0 + strength) : old.f_82480_, old.f_82481_ / 2.0 - kz);
    }

    /** doHurtTarget(Entity): plain living entities do not attack. */
    public boolean m_7327_(Entity target) { return false; }

    /** hasLineOfSight(Entity): no block between the eyes, within 128 blocks. */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        Vec3 from = m_146892_(), to = other.m_146892_();
        if (to.m_82554_(from) > 128.0) return false;
        return m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_()
                == HitResult.Type.MISS;
    }

    /** swing(InteractionHand): starts the arm swing. */
    public void m_6674_(InteractionHand hand) {
        if (!f_20911_ || f_20913_ >= 3 || f_20913_ < 0) {
            f_20913_ = -1;
            f_20911_ = true;
            f_20912_ = hand;
        }
    }

    /** getAttackAnim(float): swing progress 0..1. */
    public float m_21324_(float partialTick) {
        float d = f_20921_ - f_20920_;
        if (d < 0.0F) d++;
        return f_20920_ + d * partialTick;
    }

    // ---- effects ----

    /** addEffect(MobEffectInstance) */
    public boolean m_7292_(MobEffectInstance effect) { return m_147207_(effect, null); }

    /** addEffect(MobEffectInstance, Entity): adds or merges, if this entity can be affected. */
    public boolean m_147207_(MobEffectInstance effect, Entity source) {
        if (!m_7301_(effect)) return false;
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        if (old == null) {
            activeEffects.put(effect.m_19544_(), effect);
            return true;
        }
        return old.update(effect);
    }

    /** canBeAffected(MobEffectInstance) */
    public boolean m_7301_(MobEffectInstance effect) { return true; }

    /** hasEffect(MobEffect) */
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }

    /** getEffect(MobEffect) */
    public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }

    /** getActiveEffects() */
    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }

    /** removeEffect(MobEffect) */
    public boolean m_21195_(MobEffect effect) { return activeEffects.remove(effect) != null; }

    /** tickEffects(): ticks each effect and drops the expired ones. */
    protected void m_21217_() {
        Iterator<MobEffectInstance> it = activeEffects.values().iterator();
        while (it.hasNext()) if (!it.next().tick(this)) it.remove();
    }

    // ---- equipment ----

    /** getItemBySlot(EquipmentSlot) */
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }

    /** setItemSlot(EquipmentSlot, ItemStack) */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    /** getItemInHand(InteractionHand) */
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }
    /** getItemInHand(InteractionHand) */
    public ItemStack getItemInHand(InteractionHand hand) { return m_21120_(hand); }

    /** setItemInHand(InteractionHand, ItemStack) */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** getMainHandItem() */
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    /** getOffhandItem() */
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }

    /** broadcastBreakEvent(InteractionHand): the held item broke. */
    public void m_21190_(InteractionHand hand) { m_9236_().m_7605_(this, (byte) (hand == InteractionHand.MAIN_HAND ? 47 : 48)); }

    // ---- item use ----

    /** startUsingItem(InteractionHand) */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || usingItem) return;
        useItem = stack;
        useItemRemaining = stack.m_41779_();
        usedHand = hand;
        usingItem = true;
    }
    /** startUsingItem(InteractionHand) */
    public void startUsingItem(InteractionHand hand) { m_6672_(hand); }

    /** isUsingItem() */
    public boolean m_6117_() { return usingItem; }

    /** getUseItem() */
    public ItemStack m_21211_() { return usingItem ? useItem : ItemStack.f_41583_; }

    /** getUseItemRemainingTicks() */
    public int m_21212_() { return usingItem ? useItemRemaining : 0; }

    /** getTicksUsingItem() */
    public int m_21252_() { return usingItem ? useItem.m_41779_() - useItemRemaining : 0; }

    /** getUsedItemHand() */
    public InteractionHand m_7655_() { return usedHand; }

    /** stopUsingItem() */
    public void m_5810_() {
        usingItem = false;
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    /** releaseUsingItem(): lets go of the use key. */
    public void m_21253_() { m_5810_(); }

    /** updatingUsingItem(): one use tick; the use ends when its time runs out. */
    protected void m_142106_() {
        if (!usingItem) return;
        if (m_21120_(usedHand) != useItem) { m_5810_(); return; }
        if (--useItemRemaining <= 0) m_5810_();
    }

    // ---- rotation ----

    @Override
    public float m_6080_() { return f_20885_; }

    @Override
    public void m_5616_(float yaw) { f_20885_ = yaw; }

    @Override
    public void m_5618_(float yaw) { f_20883_ = yaw; }

    @Override
    public void m_146867_() {
        super.m_146867_();
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        f_20920_ = f_20921_;
    }

    // ---- traits and sounds ----

    /** onClimbable() */
    public boolean m_6147_() { return false; }

    /** isFallFlying() */
    public boolean m_21255_() { return false; }

    /** canBreatheUnderwater() */
    public boolean m_6040_() { return false; }

    /** isSensitiveToWater() */
    public boolean m_6126_() { return false; }

    /** getVoicePitch() */
    public float m_6100_() { return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1.0F; }

    /** getSoundVolume() */
    protected float m_6121_() { return 1.0F; }

    /** getHurtSound(DamageSource) */
    protected SoundEvent m_7975_(DamageSource source) { return null; }

    /** getDeathSound() */
    protected SoundEvent m_5592_() { return null; }

    @Override
    public boolean m_6087_() { return !m_213877_(); }

    @Override
    public boolean m_6094_() { return m_6084_() && !m_5833_(); }

    // ---- ticking ----

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_142106_();
        if (f_20916_ > 0) f_20916_--;
        if (m_21224_()) m_6153_();
        else m_21217_();
        m_8107_();
        if (f_20911_) {
            f_20913_++;
            if (f_20913_ >= 6) { f_20913_ = 0; f_20911_ = false; }
        } else f_20913_ = 0;
        f_20921_ = f_20913_ / 6.0F;
    }

    /** aiStep(): per-tick living behaviour. */
    public void m_8107_() { }

    // ---- NBT ----

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", m_21223_());
        tag.m_128350_("AbsorptionAmount", absorption);
        tag.m_128376_("HurtTime", (short) f_20916_);
        tag.m_128376_("DeathTime", (short) f_20919_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
        if (tag.m_128441_("AbsorptionAmount")) absorption = tag.m_128457_("AbsorptionAmount");
        if (tag.m_128441_("HurtTime")) f_20916_ = tag.m_128451_("HurtTime");
        if (tag.m_128441_("DeathTime")) f_20919_ = tag.m_128451_("DeathTime");
    }
}
