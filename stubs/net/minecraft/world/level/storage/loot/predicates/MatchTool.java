// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.LootParams;

/** Passes when the tool carries an enchantment (the silk-touch check of block drops). */
public class MatchTool implements LootItemCondition {
    private final Enchantment enchantment;

    public MatchTool(Enchantment enchantment) {
        this.enchantment = enchantment;
    }

    public Enchantment getEnchantment() { return enchantment; }

    @Override
    public boolean test(LootParams params) {
        return params.getToolEnchantmentLevel(enchantment) > 0;
    }
}
