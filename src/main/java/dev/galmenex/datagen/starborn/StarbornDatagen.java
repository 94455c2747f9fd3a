/*
 * Supplies the Starborn share of generated data through the DatagenModule hooks: loot for the
 * three Starborn mobs, one chest table, entity and biome tags, the crater structure with its
 * placement, and one spawn modifier. Tags tie the worldgen parts together. biomeTags puts the
 * shared LAND tag inside HAS_CRATER, structures lets the crater start only in HAS_CRATER biomes,
 * and biomeModifiers adds Cinder Wisp spawns to SURFACE_SPAWNS biomes. structureSets refers to
 * CRATER_KEY, the key structures registers the crater under, so the two must stay in step.
 */
package dev.galmenex.datagen.starborn;

import dev.galmenex.Galmenex;
import dev.galmenex.content.nav.NavContent;
import dev.galmenex.content.starborn.StarbornContent;
import dev.galmenex.datagen.DatagenModule;
import dev.galmenex.datagen.loot.ChestLoot;
import dev.galmenex.datagen.loot.EntityLoot;
import dev.galmenex.datagen.tags.ModTagProviders;
import dev.galmenex.registry.ModBlocks;
import dev.galmenex.registry.ModItems;
import dev.galmenex.registry.ModTags;
import dev.galmenex.world.WorldgenKeys;
import dev.galmenex.world.structure.GalmenexStructure;

import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadType;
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

public final class StarbornDatagen implements DatagenModule {
    /**
     * Each mob gets one table whose pools are rolled independently, so a Meteoric Husk kill can
     * yield star fragments, rock and dust together. UniformGenerator counts starting at 0 may drop
     * nothing. LootingEnchantFunction adds a count from its range per looting level: up to one
     * cinder dust per level on the wisp, half an ember core on the colossus. The wisp's star
     * fragment pool passes with chance 0.06 plus 0.02 per looting level, so 0.12 at looting III.
     * The colossus's first pool holds one unconditioned entry, so CHART_DECLINATION drops every
     * kill; its last pool takes UniformGenerator(2, 4) instead of ConstantValue 1.
     */
    @Override
    public void entityLoot(EntityLoot loot) {
        // Cinder Wisp — dust + rare star fragment.
        loot.table(StarbornContent.CINDER_WISP.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(LootItem.m_79579_(ModItems.CINDER_DUST.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0, 2)))
                                .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(0, 1)))))
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(LootItem.m_79579_(ModItems.STAR_FRAGMENT.get()))
                        .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.06f, 0.02f))));
        // Meteoric Husk — star fragments + rock + dust.
        loot.table(StarbornContent.METEORIC_HUSK.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(LootItem.m_79579_(ModItems.STAR_FRAGMENT.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2, 5)))
                                .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(0, 1)))))
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(LootItem.m_79579_(ModBlocks.METEORIC_ROCK.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1, 3)))))
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(LootItem.m_79579_(ModItems.CINDER_DUST.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0, 2))))));
        // Ember Colossus — boss: declination chart + ember core + extra loot.
        loot.table(StarbornContent.EMBER_COLOSSUS.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(LootItem.m_79579_(NavContent.CHART_DECLINATION.get())))
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(LootItem.m_79579_(ModItems.EMBER_CORE.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1, 2)))
                                .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(0, 0.5f)))))
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(LootItem.m_79579_(ModItems.CINDER_DUST.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(4, 8)))
                                .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(0, 2)))))
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(LootItem.m_79579_(ModItems.STAR_FRAGMENT.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1, 3)))))
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(UniformGenerator.m_165780_(2, 4))
                        .m_79076_(ChestLoot.item(Items.f_42416_, 10, 2, 5))
                        .m_79076_(ChestLoot.item(Items.f_42417_, 6, 1, 3))
                        .m_79076_(ChestLoot.item(Items.f_42413_, 10, 4, 8))
                        .m_79076_(ChestLoot.item(ModBlocks.FORGE_PLATING.get(), 5, 1, 3))
                        .m_79076_(ChestLoot.item(ModItems.BRASS_COG.get(), 4, 1, 3))));
    }

    /**
     * Writes a single chest table under the chests/crater_cache id. Its one pool takes
     * UniformGenerator(2, 4), like the colossus's extra pool, and lists seven ChestLoot.item
     * entries: three mod items followed by four vanilla ones.
     */
    @Override
    public void chestLoot(BiConsumer<ResourceLocation, LootTable.Builder> out) {
        out.accept(Galmenex.id("chests/crater_cache"), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(UniformGenerator.m_165780_(2, 4))
                        .m_79076_(ChestLoot.item(ModItems.CINDER_DUST.get(), 12, 2, 5))
                        .m_79076_(ChestLoot.item(ModItems.STAR_FRAGMENT.get(), 8, 1, 3))
                        .m_79076_(ChestLoot.item(ModItems.BRASS_COG.get(), 6, 1, 2))
                        .m_79076_(ChestLoot.item(Items.f_42749_, 10, 3, 8))
                        .m_79076_(ChestLoot.item(Items.f_42413_, 8, 2, 5))
                        .m_79076_(ChestLoot.item(Items.f_151049_, 5, 1, 3))
                        .m_79076_(ChestLoot.item(Items.f_151052_, 6, 1, 4))));
    }

    /**
     * Puts all three Starborn mobs under STARBORN but only the Ember Colossus under BOSSES.
     * ModTagProviders.EntityTypes calls this hook with itself, which is why its appender method is
     * public.
     */
    @Override
    public void entityTags(ModTagProviders.EntityTypes tags) {
        tags.m_206424_(ModTags.EntityTypes.STARBORN)
                .m_255179_(StarbornContent.CINDER_WISP.get(),
                     StarbornContent.METEORIC_HUSK.get(),
                     StarbornContent.EMBER_COLOSSUS.get());
        tags.m_206424_(ModTags.EntityTypes.BOSSES).m_255245_(StarbornContent.EMBER_COLOSSUS.get());
    }

    @Override
    public void biomeTags(ModTagProviders.BiomeTags tags) {
        // HAS_CRATER nests the whole LAND tag rather than listing biomes, so any biome
        // ModTagProviders.BiomeTags adds to LAND also becomes a crater site.
        tags.m_206424_(ModTags.Biomes.HAS_CRATER).m_206428_(ModTags.Biomes.LAND);
    }

    @Override
    public void structures(BootstapContext<Structure> context) {
        HolderGetter<Biome> biomes = context.m_255420_(Registries.f_256952_);
        // The crater may start only in HAS_CRATER biomes, which makes it follow LAND. Map.of()
        // gives it no spawn overrides, and TerrainAdjustment.NONE leaves the ground around it
        // unchanged.
        context.m_255272_(StarbornContent.CRATER_KEY, new GalmenexStructure(
                new Structure.StructureSettings(biomes.m_254956_(ModTags.Biomes.HAS_CRATER),
                        Map.of(), GenerationStep.Decoration.SURFACE_STRUCTURES,
                        TerrainAdjustment.NONE),
                /* template */ "fallen_star_crater"));
    }

    @Override
    public void structureSets(BootstapContext<StructureSet> context) {
        HolderGetter<Structure> structures = context.m_255420_(Registries.f_256944_);
        // Spreads CRATER_KEY over a grid of 26-chunk cells with separation 10. LINEAR picks the
        // start offset in each cell from 0 to 15 chunks (26 minus 10), so neighbouring craters
        // along an axis land between 11 and 41 chunks apart. Spacing must stay above separation,
        // or the placement fails validation.
        context.m_255272_(StarbornContent.CRATER_SET_KEY, new StructureSet(
                structures.m_255043_(StarbornContent.CRATER_KEY),
                new RandomSpreadStructurePlacement(
                        26, 10, RandomSpreadType.LINEAR, 1582391207)));
    }

    @Override
    public void biomeModifiers(BootstapContext<BiomeModifier> context) {
        HolderGetter<Biome> biomes = context.m_255420_(Registries.f_256952_);
        // Adds the only Starborn spawn, Cinder Wisps, to every biome in SURFACE_SPAWNS, which
        // ModTagProviders.BiomeTags fills from LAND. The SpawnerData gives weight 4 and groups of
        // 1 to 2.
        context.m_255272_(WorldgenKeys.biomeModifier("spawn_cinder_wisp"),
                ForgeBiomeModifiers.AddSpawnsBiomeModifier.singleSpawn(
                        biomes.m_254956_(ModTags.Biomes.SURFACE_SPAWNS),
                        new MobSpawnSettings.SpawnerData(
                                StarbornContent.CINDER_WISP.get(), 4, 1, 2)));
    }
}
