/*
 * Defines the umbral content's generated data through the DatagenModule hooks: two shapeless
 * recipes, the dusk shade's loot table, its entity tag entry and a biome modifier that adds its
 * spawns. Each hook writes only into the sink or context its caller passes in. The methods share
 * no fields, so the order of calls does not matter.
 */
package dev.galmenex.datagen.umbral;

import dev.galmenex.Galmenex;
import dev.galmenex.content.umbral.UmbralContent;
import dev.galmenex.datagen.DatagenModule;
import dev.galmenex.datagen.ModRecipeProvider;
import dev.galmenex.datagen.loot.EntityLoot;
import dev.galmenex.datagen.tags.ModTagProviders;
import dev.galmenex.registry.ModItems;
import dev.galmenex.registry.ModTags;
import dev.galmenex.world.WorldgenKeys;

import java.util.function.Consumer;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.LootingEnchantFunction;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceWithLootingCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ForgeBiomeModifiers;

/** Recipes, entity loot, entity tags and biome spawns for the umbral content. */
public final class UmbralDatagen implements DatagenModule {

    /**
     * Both recipes use the same unlock criterion, which is met by holding an umbral shard. Their
     * ids are built with Galmenex.id, so they land in the mod's namespace.
     */
    @Override
    public void recipes(Consumer<FinishedRecipe> out) {
        // A starmetal ingot and four shards make an umbral ingot; a shard and three of a vanilla item make dusk cloth.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ModItems.UMBRAL_INGOT.get())
                .m_126209_(ModItems.STARMETAL_INGOT.get())
                .m_126211_(ModItems.UMBRAL_SHARD.get(), 4)
                .m_126132_(ModRecipeProvider.hasName(ModItems.UMBRAL_SHARD.get()), ModRecipeProvider.m_125977_(ModItems.UMBRAL_SHARD.get()))
                .m_126140_(out, Galmenex.id("umbral_ingot_from_shards"));
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ModItems.DUSK_CLOTH.get())
                .m_126209_(ModItems.UMBRAL_SHARD.get())
                .m_126211_(Items.f_42401_, 3)
                .m_126132_(ModRecipeProvider.hasName(ModItems.UMBRAL_SHARD.get()), ModRecipeProvider.m_125977_(ModItems.UMBRAL_SHARD.get()))
                .m_126140_(out, Galmenex.id("dusk_cloth_woven"));
    }

    @Override
    public void entityLoot(EntityLoot loot) {
        // Each of the two pools rolls once per kill. The first drops 1 to 3 shards, and Looting
        // adds 0 to 1 more per level, so Looting II can give up to 5. The second drops one dusk
        // cloth at a chance of 0.25 plus 0.05 per Looting level, so Looting III gives 0.40.
        loot.table(UmbralContent.DUSK_SHADE.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1f))
                        .m_79076_(LootItem.m_79579_(ModItems.UMBRAL_SHARD.get()).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1f, 3f)))
                                .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(0f, 1f)))))
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1f))
                        .m_79076_(LootItem.m_79579_(ModItems.DUSK_CLOTH.get()))
                        .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.25f, 0.05f))));
    }

    @Override
    public void entityTags(ModTagProviders.EntityTypes tags) {
        tags.m_206424_(ModTags.EntityTypes.UMBRAL).m_255245_(UmbralContent.DUSK_SHADE.get());
    }

    @Override
    public void biomeModifiers(BootstapContext<BiomeModifier> context) {
        // The biome lookup resolves the tag below into a holder set when the data is generated, so
        // no biome list is written by hand.
        HolderGetter<Biome> biomes = context.m_255420_(Registries.f_256952_);
        // A spawn weight of 3 makes this entry compete with the other spawn entries in the same
        // biomes. Each spawn brings a group of one or two dusk shades.
        context.m_255272_(WorldgenKeys.biomeModifier("spawn_dusk_shade"), ForgeBiomeModifiers.AddSpawnsBiomeModifier.singleSpawn(
                biomes.m_254956_(BiomeTags.f_215817_), new MobSpawnSettings.SpawnerData(UmbralContent.DUSK_SHADE.get(), 3, 1, 2)));
    }

}
