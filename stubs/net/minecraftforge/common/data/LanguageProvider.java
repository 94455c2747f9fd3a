// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.common.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/** One language file: translation keys to text, in the order added; a key may be added once. */
public abstract class LanguageProvider implements DataProvider {
    protected final PackOutput output;
    protected final String modid;
    protected final String locale;
    private final Map<String, String> data = new LinkedHashMap<>();

    public LanguageProvider(PackOutput output, String modid, String locale) {
        this.output = output;
        this.modid = modid;
        this.locale = locale;
    }

    protected abstract void addTranslations();

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        data.clear();
        addTranslations();
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        data.forEach(json::addProperty);
        // This stub writes the file even when addTranslations added no keys, unlike Forge, whose
        // LanguageProvider returns a finished future and writes nothing when its map is empty.
        return DataProvider.saveStable(cache, json, output.getOutputFolder(PackOutput.Target.RESOURCE_PACK)
                .resolve(modid).resolve("lang").resolve(locale + ".json"));
    }

    @Override
    public String getName() {
        return "Languages: " + locale;
    }

    public void addBlock(Supplier<? extends Block> key, String name) {
        add(key.get().m_7705_(), name);
    }

    public void addItem(Supplier<? extends Item> key, String name) {
        add(key.get().m_5524_(), name);
    }

    public void addEntityType(Supplier<? extends EntityType<?>> key, String name) {
        add(key.get().m_20675_(), name);
    }

    public void add(String key, String value) {
        if (data.put(key, value) != null) throw new IllegalStateException("Duplicate translation key " + key);
    }
}
