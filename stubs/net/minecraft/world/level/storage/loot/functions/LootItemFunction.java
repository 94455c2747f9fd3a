// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot.functions;

import java.util.function.BiFunction;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;

/** Changes a rolled stack (count, potion, ...). */
public interface LootItemFunction extends BiFunction<ItemStack, LootParams, ItemStack> {
    /** Builds a function. */
    interface Builder {
        LootItemFunction build();
    }
}
