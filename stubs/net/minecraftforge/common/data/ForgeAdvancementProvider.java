// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.common.data;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

/** Collects advancements from generators; each id once. */
public class ForgeAdvancementProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final ExistingFileHelper existingFileHelper;
    private final List<AdvancementGenerator> generators;
    private final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    public ForgeAdvancementProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
                                    ExistingFileHelper existingFileHelper, List<AdvancementGenerator> generators) {
        this.output = output;
        this.registries = registries;
        this.existingFileHelper = existingFileHelper;
        this.generators = generators;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return registries.thenCompose(provider -> {
            advancements.clear();
            Consumer<Advancement> saver = adv -> {
                if (advancements.putIfAbsent(adv.m_138327_(), adv) != null) {
                    throw new IllegalStateException("Duplicate advancement " + adv.m_138327_());
                }
            };
            for (AdvancementGenerator g : generators) g.generate(provider, saver, existingFileHelper);
            java.nio.file.Path data = output.getOutputFolder(PackOutput.Target.DATA_PACK);
            List<CompletableFuture<?>> writes = new java.util.ArrayList<>();
            for (Advancement adv : advancements.values()) {
                ResourceLocation id = adv.m_138327_();
                writes.add(DataProvider.saveStable(cache, adv.toJson(),
                        data.resolve(id.getNamespace()).resolve("advancements").resolve(id.getPath() + ".json")));
            }
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() {
        return "Advancements";
    }

    /** Adds advancements through the saver. */
    public interface AdvancementGenerator {
        void generate(HolderLookup.Provider registries, Consumer<Advancement> saver, ExistingFileHelper existingFileHelper);
    }
}
