/*
 * Registers the mod's data providers with the generator when Forge posts GatherDataEvent on the
 * mod bus. Server data (worldgen, recipes, loot, tags and advancements) is gated by includeServer,
 * and client assets (block states, item models, two languages and sounds) by includeClient. Every
 * provider writes to the same PackOutput, and most share one ExistingFileHelper and one lookup
 * future. The worldgen provider and the block tag provider are built before the providers that
 * read from them.
 */
package dev.galmenex.datagen;

import dev.galmenex.datagen.audio.ModSoundProvider;
import dev.galmenex.datagen.lang.ModLangProvider;
import dev.galmenex.datagen.loot.BlockLoot;
import dev.galmenex.datagen.loot.ChestLoot;
import dev.galmenex.datagen.loot.EntityLoot;
import dev.galmenex.datagen.models.ModBlockStateProvider;
import dev.galmenex.datagen.models.ModItemModelProvider;
import dev.galmenex.datagen.tags.ModTagProviders;
import dev.galmenex.datagen.worldgen.ModWorldGenProvider;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.ForgeAdvancementProvider;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Adds every data provider to the generator when Forge gathers data. */
@Mod.EventBusSubscriber(modid = "galmenex", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class DataGenerators {
    private DataGenerators() {}

    @SubscribeEvent
    public static void gather(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.m_245069_();
        ExistingFileHelper helper = event.getExistingFileHelper();
        CompletableFuture<HolderLookup.Provider> lookup = event.getLookupProvider();
        boolean server = event.includeServer();
        boolean client = event.includeClient();

        // Server data. The worldgen provider's registries include the mod's own structures, which
        // the structure tags name.
        ModWorldGenProvider worldgen = generator.m_253108_(server, new ModWorldGenProvider(output, lookup));
        generator.m_253108_(server, new ModRecipeProvider(output));
        // The empty set names no tables that must exist. Each SubProviderEntry pairs a loot
        // sub-provider with the context parameter set its tables are built for.
        generator.m_253108_(server, new LootTableProvider(output, Set.of(), List.of(
                new LootTableProvider.SubProviderEntry(BlockLoot::new, LootContextParamSets.f_81421_),
                new LootTableProvider.SubProviderEntry(EntityLoot::new, LootContextParamSets.f_81415_),
                new LootTableProvider.SubProviderEntry(ChestLoot::new, LootContextParamSets.f_81411_))));
        ModTagProviders.Blocks blockTags = generator.m_253108_(server, new ModTagProviders.Blocks(output, lookup, helper));
        // Item tags take a value from the block tag provider created just above, so the block tags
        // must be set up first.
        generator.m_253108_(server, new ModTagProviders.Items(output, lookup, blockTags.m_274426_(), helper));
        generator.m_253108_(server, new ModTagProviders.EntityTypes(output, lookup, helper));
        generator.m_253108_(server, new ModTagProviders.BiomeTags(output, lookup, helper));
        // Structure tags and advancements take the worldgen provider's registry provider rather
        // than the plain lookup, so the mod's own structures can be named in them.
        generator.m_253108_(server, new ModTagProviders.Structures(output, worldgen.getRegistryProvider(), helper));
        // The one advancement generator goes through DatagenModules.ALL and has each module write
        // its advancements with the same registries and saver.
        generator.m_253108_(server, new ForgeAdvancementProvider(output, worldgen.getRegistryProvider(), helper,
                List.of((registries, saver, existing) -> DatagenModules.ALL.forEach(m -> m.advancements(registries, saver)))));

        // Client assets.
        generator.m_253108_(client, new ModBlockStateProvider(output, helper));
        generator.m_253108_(client, new ModItemModelProvider(output, helper));
        // One language provider is added for each locale, and each is gated by the client flag
        // like the other assets.
        generator.m_253108_(client, new ModLangProvider(output, "en_us"));
        generator.m_253108_(client, new ModLangProvider(output, "es_es"));
        generator.m_253108_(client, new ModSoundProvider(output, helper));
    }
}
