// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.item;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A kind of item. Hooks the mod overrides under SRG names are reached from the host's calls by
 * the official-name methods (use, appendHoverText, isFoil), which delegate to them.
 */
public class Item implements ItemLike {
    /** BASE_ATTACK_DAMAGE_UUID / BASE_ATTACK_SPEED_UUID: the held weapon's own modifiers. */
    public static final UUID f_41374_ = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    public static final UUID f_41375_ = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    private final int maxStackSize;
    private final int maxDamage;
    private final Rarity rarity;
    private final boolean fireResistant;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.rarity = properties.rarity;
        this.fireResistant = properties.fireResistant;
    }

    /** Item settings, built fluently. */
    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        Rarity rarity = Rarity.COMMON;
        boolean fireResistant;

        /** stacksTo(n) */
        public Properties m_41487_(int n) {
            if (maxDamage > 0) throw new IllegalStateException("Unable to have damage AND stack.");
            maxStackSize = n;
            return this;
        }

        public Properties stacksTo(int n) { return m_41487_(n); }

        /** durability(n): also makes the item unstackable. */
        public Properties m_41503_(int n) {
            maxDamage = n;
            maxStackSize = 1;
            return this;
        }

        /** defaultDurability(n): durability unless one was set. */
        public Properties m_41499_(int n) { return maxDamage == 0 ? m_41503_(n) : this; }

        /** rarity(r) */
        public Properties m_41497_(Rarity r) {
            rarity = r;
            return this;
        }

        public Properties rarity(Rarity r) { return m_41497_(r); }

        /** fireResistant() */
        public Properties m_41486_() {
            fireResistant = true;
            return this;
        }
    }

    /** asItem() */
    @Override
    public Item m_5456_() { return this; }

    /** Whether this item is in the item tag (as bound on the item registry). */
    public boolean isIn(TagKey<Item> tag) {
        return BuiltInRegistries.f_257033_.m_263177_(this).m_203656_(tag);
    }

    /** getMaxStackSize() */
    public int m_41459_() { return maxStackSize; }

    /** getMaxDamage() */
    public int m_41462_() { return maxDamage; }

    /** The item's rarity (an enchanted common/uncommon one shows as rare). */
    public Rarity getRarity(ItemStack stack) {
        if (!stack.isEnchanted()) return rarity;
        return rarity == Rarity.COMMON || rarity == Rarity.UNCOMMON ? Rarity.RARE : rarity == Rarity.RARE ? Rarity.EPIC : rarity;
    }

    /** The registry id, or null before registration. */
    @Nullable
    public ResourceLocation registryId() { return ForgeRegistries.ITEMS.getKey(this); }

    /** getDescriptionId(): "item.namespace.path". */
    public String m_5524_() {
        ResourceLocation id = registryId();
        return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    /** getName(stack): the translated name. */
    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5524_()); }

    /** use(level, player, hand): host entry; reaches m_7203_ overrides. */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return m_7203_(level, player, hand);
    }

    /** use(level, player, hand): starts using items that have a use duration; otherwise passes. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (getUseDuration(stack) > 0) {
            player.startUsingItem(hand);
            return InteractionResultHolder.consume(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    /** useOn(context): using the item on a block. */
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    /** How many ticks a use lasts (0: not a held use). */
    public int getUseDuration(ItemStack stack) { return 0; }

    /** The pose while using. */
    public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.NONE; }

    /** Each tick while the item is being used. */
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingTicks) { }

    /** When a use runs its full duration. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) { return stack; }

    /** When the user lets go before the use finished. */
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) { }

    /** inventoryTick(stack, level, holder, slot, selected): each tick in an inventory. */
    public void m_6883_(ItemStack stack, Level level, Entity holder, int slot, boolean selected) { }

    /** appendHoverText(...): host entry; reaches m_7373_ overrides. */
    public void appendHoverText(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        m_7373_(stack, level, tooltip, flag);
    }

    /** appendHoverText(stack, level, tooltip, flag) */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) { }

    /** isFoil(stack): host entry; reaches m_5812_ overrides. */
    public boolean isFoil(ItemStack stack) { return m_5812_(stack); }

    /** isFoil(stack): glint when enchanted. */
    public boolean m_5812_(ItemStack stack) { return stack.isEnchanted(); }

    /** isValidRepairItem(stack, repair) */
    public boolean m_6832_(ItemStack stack, ItemStack repair) { return false; }

    /** After this item hit an entity; true if it counts as a weapon hit. */
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }

    /** After this item broke a block. */
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) { return false; }

    /** Mining speed on a block. */
    public float getDestroySpeed(ItemStack stack, BlockState state) { return 1.0F; }

    /** Whether the block drops when mined with this item (for blocks that need a tool). */
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return false; }

    /** The attribute modifiers this item gives while in the slot. */
    public Map<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return Collections.emptyMap();
    }

    /** Forge: whether the item can perform the tool action. */
    public boolean canPerformAction(ItemStack stack, ToolAction action) { return false; }

    /** Forge: whether swapping old for new plays the re-equip animation. */
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return slotChanged || !ItemStack.isSameItemSameTags(oldStack, newStack);
    }

    @Override
    public String toString() {
        ResourceLocation id = registryId();
        return id == null ? super.toString() : id.toString();
    }
}
