// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/**
 * Adds round(looting * drawn value) to the count. Looting comes from {@link LootParams#getLootingLevel()}.
 */
public class LootingEnchantFunction implements LootItemFunction {
    private final NumberProvider value;

    public LootingEnchantFunction(NumberProvider value) {
        this.value = value;
    }

    /** lootingMultiplier(value) */
    public static LootItemFunction.Builder m_165229_(NumberProvider value) {
        return () -> new LootingEnchantFunction(value);
    }

    public NumberProvider getValue() { return value; }

    @Override
    public ItemStack apply(ItemStack stack, LootParams params) {
        int looting = params.getLootingLevel();
        if (looting > 0) {
            stack.m_41764_(stack.m_41613_() + Math.round(looting * value.getFloat(params)));
        }
        return stack;
    }
}
