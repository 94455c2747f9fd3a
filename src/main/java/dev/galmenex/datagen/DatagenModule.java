package dev.galmenex.datagen;

import dev.galmenex.datagen.loot.BlockLoot;
import dev.galmenex.datagen.loot.EntityLoot;
import dev.galmenex.datagen.tags.ModTagProviders;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.world.BiomeModifier;

/**
 * One realm's worth of datagen. Every method defaults to a no-op, so a module overrides
 * only the hooks it participates in. Modules are registered explicitly in
 * {@link DatagenModules#ALL}.
 */
public interface DatagenModule {

    /** BlockStates + their standalone item models. */
    default void blockStates(BlockStateProvider p) {
    }

    /** Item models. */
    default void itemModels(ItemModelProvider p) {
    }

    /** Recipes. */
    default void recipes(Consumer<FinishedRecipe> out) {
    }

    /** Block loot tables. */
    default void blockLoot(BlockLoot out) {
    }

    /** Entity loot tables. */
    default void entityLoot(EntityLoot out) {
    }

    /** Chest loot tables. */
    default void chestLoot(BiConsumer<ResourceLocation, LootTable.Builder> out) {
    }

    /** Block tags. */
    default void blockTags(ModTagProviders.Blocks out) {
    }

    /** Item tags. */
    default void itemTags(ModTagProviders.Items out) {
    }

    /** Entity type tags. */
    default void entityTags(ModTagProviders.EntityTypes out) {
    }

    /** Biome tags. */
    default void biomeTags(ModTagProviders.BiomeTags out) {
    }

    /** Structure tags. */
    default void structureTags(ModTagProviders.Structures out) {
    }

    /** Worldgen structures. */
    default void structures(BootstapContext<Structure> bs) {
    }

    /** Worldgen structure sets. */
    default void structureSets(BootstapContext<StructureSet> bs) {
    }

    /** Biome modifiers. */
    default void biomeModifiers(BootstapContext<BiomeModifier> bs) {
    }

    /** Advancements, each saved via {@code out}. */
    default void advancements(HolderLookup.Provider registries,
            Consumer<Advancement> out) {
    }

    /** Lang entries. */
    default void lang() {
    }
}
