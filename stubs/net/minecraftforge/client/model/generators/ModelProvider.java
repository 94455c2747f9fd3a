// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

/** Collects models of one folder ("block" or "item") by location. */
public abstract class ModelProvider<T extends ModelBuilder<T>> implements DataProvider {
    protected final PackOutput output;
    protected final String modid;
    protected final String folder;
    protected final BiFunction<ResourceLocation, ExistingFileHelper, T> factory;
    protected final ExistingFileHelper existingFileHelper;
    protected final Map<ResourceLocation, T> generatedModels = new LinkedHashMap<>();

    protected ModelProvider(PackOutput output, String modid, String folder,
                            BiFunction<ResourceLocation, ExistingFileHelper, T> factory,
                            ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
        this.folder = folder;
        this.factory = factory;
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void registerModels();

    /** The models collected so far. */
    public Map<ResourceLocation, T> getGeneratedModels() {
        return generatedModels;
    }

    /** getBuilder(path): a path without namespace is in this mod; without folder, in this folder. */
    public T getBuilder(String path) {
        ResourceLocation loc = path.contains(":") ? new ResourceLocation(path) : new ResourceLocation(modid, path);
        String s = loc.toString();
        int colon = s.indexOf(':');
        if (!s.substring(colon + 1).contains("/")) {
            loc = new ResourceLocation(s.substring(0, colon), folder + "/" + s.substring(colon + 1));
        }
        // This stub does not record the new model as generated with the existing-file helper,
        // unlike Forge.
        return generatedModels.computeIfAbsent(loc, l -> factory.apply(l, existingFileHelper));
    }

    public ResourceLocation modLoc(String name) {
        return new ResourceLocation(modid, name);
    }

    public ResourceLocation mcLoc(String name) {
        return new ResourceLocation("minecraft", name);
    }

    public T withExistingParent(String name, ResourceLocation parent) {
        // This stub uses the parent unchecked, whereas Forge looks it up as an existing model and
        // fails when it is absent.
        return getBuilder(name).parent(new ModelFile.UncheckedModelFile(parent));
    }

    /**
     * These shortcuts take the vanilla parent from this provider's folder, so an item provider
     * gets minecraft:item/cube_all. Forge always uses the block folder.
     */
    public T cubeAll(String name, ResourceLocation texture) {
        return withExistingParent(name, mcLoc(folder + "/cube_all")).texture("all", texture);
    }

    public T cubeColumn(String name, ResourceLocation side, ResourceLocation end) {
        return withExistingParent(name, mcLoc(folder + "/cube_column")).texture("side", side).texture("end", end);
    }

    public T wallInventory(String name, ResourceLocation wall) {
        return withExistingParent(name, mcLoc(folder + "/wall_inventory")).texture("wall", wall);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        generatedModels.clear();
        registerModels();
        return writeModels(cache);
    }

    /** Writes every collected model to assets/&lt;ns&gt;/models/&lt;path&gt;.json. */
    public CompletableFuture<?> writeModels(CachedOutput cache) {
        java.nio.file.Path assets = output.getOutputFolder(PackOutput.Target.RESOURCE_PACK);
        java.util.List<CompletableFuture<?>> writes = new java.util.ArrayList<>();
        generatedModels.forEach((loc, model) -> writes.add(DataProvider.saveStable(cache, model.toJson(),
                assets.resolve(loc.getNamespace()).resolve("models").resolve(loc.getPath() + ".json"))));
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }
}
