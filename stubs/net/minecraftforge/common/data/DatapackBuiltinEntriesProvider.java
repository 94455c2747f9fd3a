// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.common.data;

import com.mojang.serialization.Codec;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Writes the entries a {@link RegistrySetBuilder} creates (structures, structure sets, biome modifiers) as JSON,
 * one file per entry, for the given namespaces only.
 */
public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<RegistryAccess> built;
    private final RegistrySetBuilder builder;
    private final Set<String> modIds;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
                                          RegistrySetBuilder builder, Set<String> modIds) {
        this.output = output;
        this.builder = builder;
        // This stub swaps a lookup that is not a RegistryAccess for an empty one, so its entries
        // are lost. Forge builds the new entries on top of the given lookup.
        this.built = registries.thenApply(lookup -> builder.build(lookup instanceof RegistryAccess a ? a : new RegistryAccess()));
        this.modIds = Set.copyOf(modIds);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return built.thenCompose(access -> {
            List<CompletableFuture<?>> writes = new ArrayList<>();
            for (ResourceKey<? extends Registry<?>> key : builder.keys()) writes.addAll(write(cache, access, key));
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    private <T> List<CompletableFuture<?>> write(CachedOutput cache, RegistryAccess access, ResourceKey<? extends Registry<?>> rawKey) {
        @SuppressWarnings("unchecked")
        ResourceKey<? extends Registry<T>> key = (ResourceKey<? extends Registry<T>>) rawKey;
        Codec<T> codec = RegistryDataLoader.codec(key);
        if (codec == null) throw new IllegalStateException("No codec for data-pack registry " + key);
        Path dataDir = output.getOutputFolder(PackOutput.Target.DATA_PACK);
        List<CompletableFuture<?>> writes = new ArrayList<>();
        Registry<T> registry = access.m_175515_(key);
        registry.m_214062_().forEach((Holder.Reference<T> ref) -> {
            ResourceLocation id = ref.m_205785_().m_135782_();
            if (!modIds.contains(id.m_135827_())) return;
            Path path = dataDir.resolve(id.m_135827_()).resolve(RegistryDataLoader.directory(key)).resolve(id.m_135815_() + ".json");
            writes.add(DataProvider.saveStable(cache, codec.encode(ref.m_203334_()), path));
        });
        return writes;
    }

    /** getRegistryProvider: the given registries plus this provider's entries (for providers that name them) */
    public CompletableFuture<HolderLookup.Provider> getRegistryProvider() {
        return built.thenApply(access -> access);
    }

    @Override
    public String getName() {
        return "Registries: " + modIds;
    }
}
