package dev.galmenex.datagen.worldgen;

import dev.galmenex.datagen.DatagenModules;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * All Galmenex world-generation data — structures, structure sets and biome modifiers —
 * collected from every module in {@link DatagenModules#ALL}.
 */
public final class ModWorldGenProvider extends DatapackBuiltinEntriesProvider {
    /**
     * The lambdas run when the provider builds the registries, not at class load, so each module
     * in ALL is asked once per registry.
     */
    private static final RegistrySetBuilder BUILDER = new RegistrySetBuilder()
            .m_254916_(Registries.f_256944_, context -> DatagenModules.ALL.forEach(m -> m.structures(context)))
            .m_254916_(Registries.f_256998_, context -> DatagenModules.ALL.forEach(m -> m.structureSets(context)))
            .m_254916_(ForgeRegistries.Keys.BIOME_MODIFIERS, context -> DatagenModules.ALL.forEach(m -> m.biomeModifiers(context)));

    public ModWorldGenProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        // Only entries in the "galmenex" namespace are written out.
        super(output, registries, BUILDER, Set.of("galmenex"));
    }
}
