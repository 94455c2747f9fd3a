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
        return super.m_6673_(source) || abilities.f_35934_;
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

    @Override
    public void m_8119_() {
        f_36093_++;
        super.m_8119_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("SelectedItemSlot", inventory.f_35977_);
        tag.m_128405_("playerGameType", gameMode.ordinal());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("SelectedItemSlot")) inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
    }
}
