// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.LootParams;

/**
 * The ore bonus: with enchantment level L, the count is multiplied by max(1, rand(L + 2)).
 * The level comes from {@link LootParams#getToolEnchantmentLevel}.
 */
public class ApplyBonusCount implements LootItemFunction {
    private final Enchantment enchantment;

    public ApplyBonusCount(Enchantment enchantment) {
        this.enchantment = enchantment;
    }

    /** addOreBonusCount(enchantment) */
    public static LootItemFunction.Builder m_79915_(Enchantment enchantment) {
        return () -> new ApplyBonusCount(enchantment);
    }

    public Enchantment getEnchantment() { return enchantment; }

    @Override
    public ItemStack apply(ItemStack stack, LootParams params) {
        int level = params.getToolEnchantmentLevel(enchantment);
        if (level > 0) {
            int bonus = Math.max(0, params.getRandom().nextInt(level + 2) - 1);
            stack.m_41764_(stack.m_41613_() * (bonus + 1));
        }
        return stack;
    }
}
