// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

/** A player: inventory, abilities, cooldowns, game mode, attack strength. */
public class Player extends LivingEntity {
    /** Forge: key under the persistent data whose contents survive death. */
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";

    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private GameType gameMode = GameType.SURVIVAL;
    /** attackStrengthTicker: ticks since the last swing. */
    public int f_36093_;
    private ItemStack lastItemInMainHand = ItemStack.f_41583_;
    /** experienceLevel / totalExperience: experience collected from orbs. */
    public int experienceLevel, totalExperience;

    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.gameProfile = profile;
        m_20084_(profile.getId());
        m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0.0F);
    }

    /** createAttributes(): living defaults plus attack damage 1, speed 0.1, attack speed, luck-free. */
    public static AttributeSupplier.Builder m_36340_() {
        return new AttributeSupplier.Builder()
                .m_22266_(Attributes.f_22276_)
                .m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22284_)
                .m_22266_(Attributes.f_22285_)
                .m_22268_(Attributes.f_22281_, 1.0)
                .m_22268_(Attributes.f_22279_, 0.1)
                .m_22266_(Attributes.f_22283_);
    }

    /** getGameProfile() */
    public GameProfile m_36316_() { return gameProfile; }

    /** getName(): a player is named by its profile. */
    @Override
    public Component m_7755_() {
        return gameProfile == null ? super.m_7755_() : Component.m_237113_(gameProfile.getName());
    }

    /** getInventory() */
    public Inventory m_150109_() { return inventory; }
    /** getInventory() */
    public Inventory getInventory() { return m_150109_(); }

    /** getAbilities() */
    public Abilities m_150110_() { return abilities; }

    /** getCooldowns() */
    public ItemCooldowns m_36335_() { return cooldowns; }
    /** getCooldowns() */
    public ItemCooldowns getCooldowns() { return m_36335_(); }

    /** The current game mode. */
    public GameType gameMode() { return gameMode; }

    /** setGameMode(GameType): sets the mode and its abilities. */
    public boolean m_143403_(GameType mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        boolean creative = mode == GameType.CREATIVE, spectator = mode == GameType.SPECTATOR;
        abilities.f_35937_ = creative;
        abilities.f_35934_ = creative || spectator;
        abilities.f_35936_ = creative || spectator;
        abilities.f_35935_ = spectator || (creative && abilities.f_35935_);
        abilities.f_35938_ = mode == GameType.SURVIVAL || creative;
        return true;
    }

    /** onUpdateAbilities(): abilities changed (the client tells the server). */
    public void m_6885_() { }

    /** isCreative() */
    public boolean m_7500_() { return gameMode == GameType.CREATIVE; }

    @Override
    public boolean m_6673_(net.minecraft.world.damagesource.DamageSource source) {
        return super.m_6673_(source) || abilities.f_35934_ && !bypassesInvulnerability(source);
    }

    @Override
    public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }

    /** displayClientMessage(Component, boolean): chat, or the action bar when overlay. */
    public void m_5661_(Component message, boolean overlay) { }
    /** displayClientMessage(Component, boolean) */
    public void displayClientMessage(Component message, boolean overlay) { m_5661_(message, overlay); }

    /** drop(ItemStack, boolean): throws the stack as an item entity in front of the player. */
    public ItemEntity m_36176_(ItemStack stack, boolean randomly) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        item.m_32010_(40);
        if (!m_9236_().f_46443_) m_9236_().m_7967_(item);
        return item;
    }

    /** getCurrentItemAttackStrengthDelay(): ticks for a full-strength swing. */
    public float m_36333_() { return (float) (1.0 / m_21133_(Attributes.f_22283_) * 20.0); }

    /** getAttackStrengthScale(float): 0..1 recharge of the swing. */
    public float m_36403_(float partialTick) {
        return Math.max(0.0F, Math.min(1.0F, (f_36093_ + partialTick) / m_36333_()));
    }

    /** resetAttackStrengthTicker() */
    public void m_36334_() { f_36093_ = 0; }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.m_20749_(), stack);
        }
    }

    /**
     * tick(): Forge's PlayerTickEvent START; a changed main-hand item restarts the attack-strength
     * ticker; the living tick (inventory tick, pick-ups and movement in aiStep); the item cooldowns;
     * PlayerTickEvent END.
     */
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        ItemStack main = m_21205_();
        if (main.m_41720_() != lastItemInMainHand.m_41720_()) m_36334_();
        lastItemInMainHand = main.m_41777_();
        f_36093_++;
        super.m_8119_();
        cooldowns.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** aiStep(): ticks each inventory stack (Item.inventoryTick), moves, then touches item entities and orbs near it (server). */
    @Override
    public void m_8107_() {
        inventory.tick();
        super.m_8107_();
        if (!m_9236_().f_46443_ && m_21223_() > 0.0F && !m_5833_()) {
            AABB reach = m_20191_().m_82377_(1.0, 0.5, 1.0);
            for (Entity e : m_9236_().m_6249_(this, reach, e -> !e.m_213877_())) e.m_6123_(this);
        }
    }

    /** getExperienceReward(): 7 per level, at most 100. */
    @Override
    public int getExperienceReward() { return Math.min(experienceLevel * 7, 100); }

    /** dropEquipment(): a dead player drops everything it carries. */
    @Override
    protected void dropEquipment() {
        for (java.util.List<ItemStack> part : java.util.List.of(inventory.items, inventory.armor, inventory.offhand)) {
            for (int i = 0; i < part.size(); i++) {
                ItemStack stack = part.get(i);
                if (stack.m_41619_()) continue;
                part.set(i, ItemStack.f_41583_);
                ItemEntity item = m_36176_(stack, true);
                if (item != null) item.m_32010_(40);
            }
        }
    }

    /** giveExperiencePoints(int): adds experience; levels follow the vanilla curve. */
    public void giveExperiencePoints(int amount) {
        totalExperience += amount;
        int level = 0, left = totalExperience;
        while (left >= xpNeeded(level)) { left -= xpNeeded(level); level++; }
        experienceLevel = level;
    }

    private static int xpNeeded(int level) {
        return level >= 30 ? 112 + (level - 30) * 9 : level >= 15 ? 37 + (level - 15) * 5 : 7 + level * 2;
    }

    /**
     * attack(Entity), in vanilla order: Forge's AttackEntityEvent (cancel stops the attack); the
     * damage from the attack damage attribute scaled by the attack strength (0.2 + 0.8 s²); the
     * attack-strength ticker is reset; a falling full-strength blow crits (x1.5); the target is hurt
     * with player_attack damage; on a hit, attack knockback, the last hurt mob and the held item's
     * hurtEnemy (which wears it).
     */
    public void m_5706_(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        if (!target.m_6097_()) return;
        float damage = (float) m_21133_(Attributes.f_22281_);
        float strength = m_36403_(0.5F);
        damage *= 0.2F + strength * strength * 0.8F;
        m_36334_();
        if (damage <= 0.0F) return;
        boolean crit = strength > 0.9F && f_19789_ > 0.0F && !m_20096_() && !m_20069_() && !m_20159_()
                && target instanceof LivingEntity;
        if (crit) damage *= 1.5F;
        double knockback = m_21051_(Attributes.f_22282_) == null ? 0.0 : m_21133_(Attributes.f_22282_);
        if (!target.m_6469_(m_269291_().m_269075_(this), damage)) return;
        if (knockback > 0 && target instanceof LivingEntity living) {
            float yaw = m_146908_() * ((float) Math.PI / 180F);
            living.m_147240_(knockback * 0.5, Math.sin(yaw), -Math.cos(yaw));
            m_20256_(m_20184_().m_82542_(0.6, 1.0, 0.6));
        }
        m_21335_(target);
        ItemStack held = m_21205_();
        if (!held.m_41619_() && target instanceof LivingEntity living) {
            held.m_41720_().hurtEnemy(held, living, this);
            if (held.m_41619_()) m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        }
    }

    // ---- host entries for held keys (the dev harness) ----

    /**
     * Use key pressed with the hand: refused while the item cools down; otherwise Item.use (which
     * may start a held use); a different returned stack replaces the held one.
     */
    public InteractionResult hostUse(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (m_5833_() || stack.m_41619_() || m_6117_()) return InteractionResult.PASS;
        if (cooldowns.m_41519_(stack.m_41720_())) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> r = stack.m_41720_().use(m_9236_(), this, hand);
        ItemStack result = r.m_19095_();
        if (result != stack || result.m_41619_()) m_21008_(hand, result.m_41619_() ? ItemStack.f_41583_ : result);
        return r.m_19089_();
    }

    /** Use key released: a held use still running is released (Item.releaseUsing with the ticks left). */
    public void hostRelease() {
        if (m_6117_()) m_21253_();
    }

    /** Attack key on an entity: swings the main hand and attacks it. */
    public void hostAttack(Entity target) {
        m_6674_(InteractionHand.MAIN_HAND);
        m_5706_(target);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("SelectedItemSlot", inventory.f_35977_);
        tag.m_128405_("playerGameType", gameMode.ordinal());
        tag.m_128365_("Inventory", inventory.save(new net.minecraft.nbt.ListTag()));
        tag.m_128405_("XpTotal", totalExperience);
        tag.m_128405_("XpLevel", experienceLevel);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("SelectedItemSlot")) inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
        if (tag.m_128425_("Inventory", 9)) inventory.load(tag.m_128437_("Inventory", 10));
        if (tag.m_128441_("XpTotal")) totalExperience = tag.m_128451_("XpTotal");
        if (tag.m_128441_("XpLevel")) experienceLevel = tag.m_128451_("XpLevel");
    }
}
