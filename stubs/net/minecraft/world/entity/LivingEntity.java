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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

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
    private Player lastHurtByPlayer;
    private int lastHurtByPlayerTime;
    private LivingEntity lastHurtMob;
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    /** jumping: jump from the ground on the next travel step. */
    protected boolean f_20899_;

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

    /** getArmorValue() */
    public int m_21230_() {
        AttributeInstance inst = m_21051_(Attributes.f_22284_);
        return inst == null ? 0 : (int) Math.floor(inst.m_22135_());
    }

    // ---- damage and death ----

    private static TagKey<DamageType> damageTag(String path) {
        return TagKey.m_203882_(net.minecraft.core.registries.Registries.f_268580_, new ResourceLocation("minecraft", path));
    }

    /**
     * hurt(DamageSource, float), in vanilla order: refused when invulnerable to the source, on the
     * client, when dead, or blocked by a raised shield; within the immunity window (invulnerableTime
     * above 10) only the excess over the last hit lands; then actuallyHurt (LivingHurtEvent, armour,
     * absorption, LivingDamageEvent), the attacker is remembered, the victim is knocked back from the
     * direct attacker, and at zero health it dies.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) return false;
        if (amount > 0.0F && m_21275_(source)) {
            m_21120_(m_7655_()).m_41622_(1 + (int) Math.floor(amount), this, e -> e.m_21190_(m_7655_()));
            if (source.m_7640_() instanceof LivingEntity attacker) attacker.m_147240_(0.5, attacker.m_20185_() - m_20185_(), attacker.m_20189_() - m_20189_());
            return false;
        }
        boolean fresh = true;
        if (f_19802_ > 10 && !source.m_269533_(damageTag("bypasses_cooldown"))) {
            if (amount <= lastHurt) return false;
            m_6472_(source, amount - lastHurt);
            lastHurt = amount;
            fresh = false;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            m_6472_(source, amount);
            f_20917_ = 10;
            f_20916_ = 10;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) m_6703_(living);
        if (attacker instanceof Player player) {
            lastHurtByPlayer = player;
            lastHurtByPlayerTime = 100;
        }
        if (fresh) {
            m_9236_().m_7605_(this, (byte) 2);
            f_19864_ = true;
            Entity direct = source.m_7640_();
            if (direct != null && !source.m_269533_(damageTag("is_explosion"))) {
                double dx = direct.m_20185_() - m_20185_(), dz = direct.m_20189_() - m_20189_();
                if (dx * dx + dz * dz < 1.0E-4) { dx = (Math.random() - Math.random()) * 0.01; dz = (Math.random() - Math.random()) * 0.01; }
                m_147240_(0.4, dx, dz);
            }
        }
        if (m_21224_()) {
            SoundEvent death = m_5592_();
            if (death != null) m_5496_(death, m_6121_(), m_6100_());
            m_6667_(source);
        } else if (fresh) {
            SoundEvent hurt = m_7975_(source);
            if (hurt != null) m_5496_(hurt, m_6121_(), m_6100_());
        }
        return true;
    }

    /**
     * actuallyHurt(DamageSource, float): Forge's LivingHurtEvent (cancel or change the amount),
     * armour (unless the type bypasses it; a player's armour wears), absorption, then Forge's
     * LivingDamageEvent, and what is left comes off health.
     */
    protected void m_6472_(DamageSource source, float amount) {
        if (m_6673_(source)) return;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return;
        amount = hurt.getAmount();
        if (amount <= 0.0F) return;
        if (!source.m_269533_(damageTag("bypasses_armor"))) {
            hurtArmor(source, amount);
            float armor = m_21230_();
            float toughness = (float) (m_21051_(Attributes.f_22285_) == null ? 0.0 : m_21133_(Attributes.f_22285_));
            float f = 2.0F + toughness / 4.0F;
            float cut = Math.max(armor * 0.2F, Math.min(20.0F, armor - amount / f));
            amount = amount * (1.0F - cut / 25.0F);
        }
        float afterAbsorb = Math.max(amount - absorption, 0.0F);
        m_7911_(absorption - (amount - afterAbsorb));
        LivingDamageEvent damage = new LivingDamageEvent(this, source, afterAbsorb);
        if (MinecraftForge.EVENT_BUS.post(damage)) return;
        float dealt = damage.getAmount();
        if (dealt > 0.0F) m_21153_(m_21223_() - dealt);
    }

    /** hurtArmor(DamageSource, float): players' worn armour loses durability (a quarter of the damage, at least 1). */
    protected void hurtArmor(DamageSource source, float amount) {
        if (!(this instanceof Player) || amount <= 0.0F) return;
        int wear = Math.max(1, (int) (amount / 4.0F));
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() != EquipmentSlot.Type.ARMOR) continue;
            ItemStack stack = m_6844_(slot);
            if (stack.m_41720_() instanceof ArmorItem) stack.m_41622_(wear, this, e -> { });
        }
    }

    /** isBlocking(): a shield raised for at least 5 ticks. */
    public boolean m_21254_() {
        return usingItem && !useItem.m_41619_() && useItem.m_41720_().canPerformAction(useItem, ToolActions.SHIELD_BLOCK)
                && m_21252_() >= 5;
    }

    /** isDamageSourceBlocked(DamageSource): a raised shield facing where the hit comes from. */
    public boolean m_21275_(DamageSource source) {
        if (!m_21254_() || source.m_269533_(damageTag("bypasses_shield"))) return false;
        Vec3 from = source.m_7270_();
        if (from == null) return false;
        Vec3 look = m_20252_(1.0F);
        Vec3 to = m_20182_().m_82546_(from);
        to = new Vec3(to.f_82479_, 0.0, to.f_82481_).m_82541_();
        return to.m_82526_(look) < 0.0;
    }

    /**
     * die(DamageSource): Forge's LivingDeathEvent (cancel to live on), then marks the entity dead,
     * drops its loot and experience on the server and tells clients (entity event 3).
     */
    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        if (m_213877_() || dead) return;
        dead = true;
        if (!m_9236_().f_46443_) {
            m_6668_(source);
            m_9236_().m_7605_(this, (byte) 3);
        }
    }

    /** dropAllDeathLoot(DamageSource): the loot table, equipment and experience. */
    protected void m_6668_(DamageSource source) {
        boolean byPlayer = lastHurtByPlayerTime > 0;
        m_7625_(source, byPlayer);
        dropEquipment();
        if (byPlayer || alwaysDropsExperience()) {
            int xp = getExperienceReward();
            if (xp > 0 && m_9236_() instanceof ServerLevel server) ExperienceOrb.m_147082_(server, m_20182_(), xp);
        }
    }

    /** getLootTable(): "namespace:entities/path" of the type. */
    public ResourceLocation m_5743_() {
        ResourceLocation id = new ResourceLocation(m_6095_().m_20677_());
        return new ResourceLocation(id.m_135827_(), "entities/" + id.m_135815_());
    }

    /**
     * dropFromLootTable(DamageSource, boolean): rolls the type's loot table from the server's loot
     * data with this entity, its position, the damage source and the killer, and drops each stack.
     */
    protected void m_7625_(DamageSource source, boolean byPlayer) {
        if (!(m_9236_() instanceof ServerLevel server) || server.m_7654_() == null) return;
        LootTable table = server.m_7654_().m_278653_().m_278676_(m_5743_());
        LootParams.Builder params = new LootParams.Builder(server)
                .m_287286_(LootContextParams.f_81455_, this)
                .m_287286_(LootContextParams.f_81460_, m_20182_())
                .m_287286_(LootContextParams.f_81457_, source);
        if (source.m_7639_() != null) params.m_287286_(LootContextParams.f_81458_, source.m_7639_());
        for (ItemStack stack : table.m_287195_(params.m_287235_(LootContextParamSets.f_81415_))) m_19983_(stack);
    }

    /** dropEquipment(): what a dead entity drops besides its loot (nothing for plain mobs). */
    protected void dropEquipment() { }

    /** getExperienceReward(): experience dropped on death (none by default). */
    public int getExperienceReward() { return 0; }

    /** Whether experience drops even when no player was involved. */
    protected boolean alwaysDropsExperience() { return false; }

    /** spawnAtLocation(ItemStack): drops the stack as an item entity at the entity's feet. */
    public net.minecraft.world.entity.item.ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || m_9236_().f_46443_) return null;
        net.minecraft.world.entity.item.ItemEntity item =
                new net.minecraft.world.entity.item.ItemEntity(m_9236_(), m_20185_(), m_20186_() + 0.1, m_20189_(), stack);
        item.m_32010_(10);
        m_9236_().m_7967_(item);
        return item;
    }

    /** tickDeath(): counts the death animation; after 20 ticks the server removes the entity (event 60 poof). */
    protected void m_6153_() {
        f_20919_++;
        if (f_20919_ >= 20 && !m_9236_().f_46443_ && !m_213877_()) {
            m_9236_().m_7605_(this, (byte) 60);
            m_142687_(RemovalReason.KILLED);
        }
    }

    /** causeFallDamage(float, float, DamageSource): a fall beyond 3 blocks hurts 1 per block. */
    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        int damage = (int) Math.ceil((distance - 3.0F) * multiplier);
        if (damage <= 0) return false;
        m_6469_(source, damage);
        return true;
    }

    /** getLastHurtByPlayer-time: ticks left during which a kill counts as the player's. */
    public int lastHurtByPlayerTime() { return lastHurtByPlayerTime; }

    /** setLastHurtMob(Entity) */
    public void m_21335_(Entity target) { if (target instanceof LivingEntity l) lastHurtMob = l; }

    /** handleEntityEvent(byte): 2 hurt flash, 3 died (client copies). */
    @Override
    public void m_7822_(byte id) {
        if (id == 2) { f_20917_ = 10; f_20916_ = 10; }
        else super.m_7822_(id);
    }

    /** kill(): a generic_kill hit of any size (bypasses invulnerability; the death drops loot). */
    @Override
    public void m_6074_() { m_6469_(m_269291_().genericKill(), Float.MAX_VALUE); }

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

    /**
     * addEffect(MobEffectInstance, Entity): refused unless canBeAffected; a new effect applies its
     * attribute modifiers; a stronger or longer one replaces the old values and re-applies them.
     */
    public boolean m_147207_(MobEffectInstance effect, Entity source) {
        if (!m_7301_(effect)) return false;
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        if (old == null) {
            activeEffects.put(effect.m_19544_(), effect);
            if (!m_9236_().f_46443_) effect.m_19544_().addAttributeModifiers(this, effect.getAmplifier());
            return true;
        }
        if (!old.update(effect)) return false;
        if (!m_9236_().f_46443_) {
            old.m_19544_().removeAttributeModifiers(this);
            old.m_19544_().addAttributeModifiers(this, old.getAmplifier());
        }
        return true;
    }

    /** canBeAffected(MobEffectInstance): Forge's MobEffectEvent.Applicable decides when it sets a result (DENY refuses, ALLOW allows). */
    public boolean m_7301_(MobEffectInstance effect) {
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, effect);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() != Event.Result.DEFAULT) return event.getResult() == Event.Result.ALLOW;
        return true;
    }

    /** hasEffect(MobEffect) */
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }

    /** removeEffect(MobEffect): removes it and its attribute modifiers. */
    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed == null) return false;
        if (!m_9236_().f_46443_) effect.removeAttributeModifiers(this);
        return true;
    }

    /** removeAllEffects() */
    public boolean m_21219_() {
        if (activeEffects.isEmpty()) return false;
        for (MobEffect e : new java.util.ArrayList<>(activeEffects.keySet())) m_21195_(e);
        return true;
    }

    /** tickEffects(): ticks each effect (periodic effects act) and drops the expired ones with their modifiers. */
    protected void m_21217_() {
        for (MobEffectInstance inst : new java.util.ArrayList<>(activeEffects.values())) {
            if (!inst.tick(this) && activeEffects.get(inst.m_19544_()) == inst) {
                activeEffects.remove(inst.m_19544_());
                if (!m_9236_().f_46443_) inst.m_19544_().removeAttributeModifiers(this);
            }
        }
    }

    @Override
    public boolean m_20145_() { return super.m_20145_() || m_21023_(MobEffects.f_19609_); }

    @Override
    public boolean m_142038_() { return super.m_142038_() || m_21023_(MobEffects.f_19619_); }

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

    /**
     * detectEquipmentUpdates(): for each slot whose stack changed since the last tick, fires Forge's
     * LivingEquipmentChangeEvent and swaps the attribute modifiers of the old stack for the new one's.
     */
    protected void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack old = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            ItemStack now = m_6844_(slot);
            if (sameStack(old, now)) continue;
            MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, old, now));
            if (!old.m_41619_()) {
                for (Map.Entry<Attribute, AttributeModifier> e : old.m_41720_().getAttributeModifiers(slot, old).entrySet()) {
                    AttributeInstance inst = m_21051_(e.getKey());
                    if (inst != null) inst.m_22130_(e.getValue());
                }
            }
            if (!now.m_41619_()) {
                for (Map.Entry<Attribute, AttributeModifier> e : now.m_41720_().getAttributeModifiers(slot, now).entrySet()) {
                    AttributeInstance inst = m_21051_(e.getKey());
                    if (inst == null) continue;
                    inst.m_22130_(e.getValue());
                    inst.m_22118_(e.getValue());
                }
            }
            lastEquipment.put(slot, now.m_41619_() ? ItemStack.f_41583_ : now.m_41777_());
        }
    }

    private static boolean sameStack(ItemStack a, ItemStack b) {
        if (a.m_41619_() || b.m_41619_()) return a.m_41619_() && b.m_41619_();
        return a.m_41613_() == b.m_41613_() && ItemStack.isSameItemSameTags(a, b);
    }

    /** broadcastBreakEvent(InteractionHand): the held item broke. */
    public void m_21190_(InteractionHand hand) { m_9236_().m_7605_(this, (byte) (hand == InteractionHand.MAIN_HAND ? 47 : 48)); }

    // ---- item use ----

    /** startUsingItem(InteractionHand): begins a held use lasting the item's use duration. */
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

    /** releaseUsingItem(): lets go of the use key: the item's releaseUsing with the ticks left, then the use stops. */
    public void m_21253_() {
        if (usingItem && !useItem.m_41619_()) useItem.m_41720_().releaseUsing(useItem, m_9236_(), this, useItemRemaining);
        m_5810_();
    }

    /** completeUsingItem(): the use ran its full time: finishUsingItem, whose result replaces the held stack. */
    protected void m_8095_() {
        if (!usingItem) return;
        InteractionHand hand = usedHand;
        ItemStack used = useItem;
        ItemStack result = used.m_41720_().finishUsingItem(used, m_9236_(), this);
        m_5810_();
        if (result != used) m_21008_(hand, result);
    }

    /**
     * updatingUsingItem(): one use tick while the same item stays in the hand: onUseTick with the
     * ticks left, and at the end of the duration (on the server) completeUsingItem.
     */
    protected void m_142106_() {
        if (!usingItem) return;
        ItemStack held = m_21120_(usedHand);
        if (held.m_41619_() || held.m_41720_() != useItem.m_41720_()) { m_5810_(); return; }
        useItem = held;
        if (useItemRemaining > 0) held.m_41720_().onUseTick(m_9236_(), this, held, useItemRemaining);
        if (--useItemRemaining == 0 && !m_9236_().f_46443_) m_8095_();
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

    /**
     * tick(): baseTick (fire, water), the use of the held item, hurt flash, death animation or
     * effects, remembered attackers expiring, equipment changes (server), then aiStep (AI and
     * movement) and the arm swing.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        m_142106_();
        if (f_20916_ > 0) f_20916_--;
        if (m_21224_()) m_6153_();
        else m_21217_();
        if (lastHurtByPlayerTime > 0 && --lastHurtByPlayerTime == 0) lastHurtByPlayer = null;
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTimestamp > 100)) lastHurtByMob = null;
        if (!m_9236_().f_46443_) detectEquipmentUpdates();
        m_8107_();
        if (f_20911_) {
            f_20913_++;
            if (f_20913_ >= 6) { f_20913_ = 0; f_20911_ = false; }
        } else f_20913_ = 0;
        f_20921_ = f_20913_ / 6.0F;
    }

    /** aiStep(): on the server, while alive and allowed AI, serverAiStep then travel. */
    public void m_8107_() {
        if (m_9236_().f_46443_ || m_21224_() || !hasAi()) return;
        m_6140_();
        m_7023_(Vec3.f_82478_);
        m_6138_();
    }

    /** pushEntities(): pushable entities overlapping this one are pushed apart. */
    protected void m_6138_() {
        for (Entity other : m_9236_().m_6249_(this, m_20191_(), e -> e.m_6094_() && !e.m_20159_())) m_7334_(other);
    }

    /** push(Entity): moves this entity and the other apart, a little each tick. */
    public void m_7334_(Entity other) {
        if (!m_6094_() || f_19794_ || other.f_19794_) return;
        double dx = other.m_20185_() - m_20185_(), dz = other.m_20189_() - m_20189_();
        double d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d < 0.01) return;
        d = Math.sqrt(d);
        double f = Math.min(1.0, 1.0 / d) * 0.05;
        dx = dx / d * f;
        dz = dz / d * f;
        m_5997_(-dx, 0.0, -dz);
        other.m_5997_(dx, 0.0, dz);
    }

    /** Whether AI and movement run (Mob: not NoAI). */
    protected boolean hasAi() { return true; }

    /** serverAiStep(): the AI of this tick (Mob: selectors, navigation, controls). */
    protected void m_6140_() { }

    /** getJumpPower() */
    protected float m_6118_() { return 0.42F; }

    /** jumpFromGround() */
    protected void m_6135_() {
        Vec3 v = m_20184_();
        m_20334_(v.f_82479_, m_6118_(), v.f_82481_);
        f_19812_ = true;
    }

    /**
     * travel(Vec3): jumps when asked, moves by the motion with block collision, then gravity
     * (0.08, none with no-gravity; 0.02 in water) and drag (ground friction 0.546, air 0.91, water 0.8).
     */
    public void m_7023_(Vec3 input) {
        if (f_20899_ && m_20096_()) m_6135_();
        f_20899_ = false;
        boolean flyingPlayer = this instanceof Player p && p.m_150110_().f_35935_;
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 v = m_20184_();
        if (m_20069_()) {
            double g = m_20068_() || flyingPlayer ? 0.0 : 0.02;
            m_20334_(v.f_82479_ * 0.8, v.f_82480_ * 0.8 - g, v.f_82481_ * 0.8);
        } else {
            double h = m_20096_() ? 0.546 : 0.91;
            double vy = m_20068_() || flyingPlayer ? v.f_82480_ * 0.91 : (v.f_82480_ - 0.08) * 0.98;
            m_20334_(v.f_82479_ * h, vy, v.f_82481_ * h);
        }
    }

    // ---- NBT ----

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", m_21223_());
        tag.m_128350_("AbsorptionAmount", absorption);
        tag.m_128376_("HurtTime", (short) f_20916_);
        tag.m_128376_("DeathTime", (short) f_20919_);
        if (!activeEffects.isEmpty()) {
            net.minecraft.nbt.ListTag list = new net.minecraft.nbt.ListTag();
            for (MobEffectInstance e : activeEffects.values()) {
                ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(e.m_19544_());
                if (id == null) continue;
                CompoundTag t = new CompoundTag();
                t.m_128359_("Id", id.toString());
                t.m_128405_("Duration", e.getDuration());
                t.m_128344_("Amplifier", (byte) e.getAmplifier());
                list.add(t);
            }
            tag.m_128365_("ActiveEffects", list);
        }
        // Shown by /data get (not read back: items and effects put their modifiers on again).
        net.minecraft.nbt.ListTag attributes = new net.minecraft.nbt.ListTag();
        for (net.minecraft.world.entity.ai.attributes.AttributeInstance a : this.attributes.instances()) {
            CompoundTag t = new CompoundTag();
            t.m_128359_("Name", a.m_22099_().m_22087_().replace("attribute.name.", ""));
            t.m_128347_("Base", a.m_22115_());
            net.minecraft.nbt.ListTag mods = new net.minecraft.nbt.ListTag();
            for (net.minecraft.world.entity.ai.attributes.AttributeModifier m : a.m_22122_()) {
                CompoundTag mt = new CompoundTag();
                mt.m_128359_("Name", m.m_22214_());
                mt.m_128347_("Amount", m.m_22218_());
                mt.m_128405_("Operation", m.m_22217_().ordinal());
                mods.add(mt);
            }
            if (!mods.isEmpty()) t.m_128365_("Modifiers", mods);
            attributes.add(t);
        }
        tag.m_128365_("Attributes", attributes);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
        if (tag.m_128441_("AbsorptionAmount")) absorption = tag.m_128457_("AbsorptionAmount");
        if (tag.m_128441_("HurtTime")) f_20916_ = tag.m_128451_("HurtTime");
        if (tag.m_128441_("DeathTime")) f_20919_ = tag.m_128451_("DeathTime");
        if (tag.m_128425_("ActiveEffects", 9)) {
            net.minecraft.nbt.ListTag list = tag.m_128437_("ActiveEffects", 10);
            for (int i = 0; i < list.size(); i++) {
                CompoundTag t = list.m_128728_(i);
                MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(t.m_128461_("Id")));
                if (effect != null) m_7292_(new MobEffectInstance(effect, t.m_128451_("Duration"), t.m_128445_("Amplifier")));
            }
        }
    }
}
