/*
 * Gathers chest loot tables from every registered datagen module and offers a helper for building
 * weighted item entries. The overridden method holds no tables of its own: each module in
 * DatagenModules.ALL writes its tables straight into the consumer it is handed, so a chest table
 * exists only if some module emits it.
 */
package dev.galmenex.datagen.loot;

import dev.galmenex.datagen.DatagenModule;
import dev.galmenex.datagen.DatagenModules;

import java.util.function.BiConsumer;

import net.minecraft.data.loot.LootTableSubProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

/** Chest loot tables, owned per-module. */
public final class ChestLoot implements LootTableSubProvider {
    @Override
    public void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> out) {
        for (DatagenModule module : DatagenModules.ALL) {
            module.chestLoot(out);
        }
    }

    /** A weighted entry rolling an item stack of between {@code min} and {@code max}. */
    public static LootPoolSingletonContainer.Builder<?> item(ItemLike item, int weight, int min, int max) {
        // Equal bounds give a constant count, so item(x, 5, 3, 3) always yields a stack of 3.
        // Unequal bounds such as 1 and 4 give a uniform count over that range.
        return LootItem.m_79579_(item)
                .m_79707_(weight)
                .m_79078_(SetItemCountFunction.m_165412_(min == max
                        ? ConstantValue.m_165692_(min)
                        : UniformGenerator.m_165780_(min, max)));
    }
}
