// Stand-in for Minecraft: not the real host. The game side of the generated data.
package net.minecraft.data;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import com.google.gson.JsonElement;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ClasspathData;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagEntry;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagManager;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.level.storage.loot.LootJson;
import net.minecraft.world.level.storage.loot.LootTable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads the generated data from the classpath into the game (host): tags bound into the registries,
 * loot tables into {@link LootDataManager}, and a language into {@link Language}. Called at game start
 * after the mod has registered its content; calling it again reloads.
 */
public final class DataLoad {
    private static final Logger LOGGER = LoggerFactory.getLogger("DataLoad");

    /** The registries whose tag files are read. */
    private static final List<ResourceKey<? extends Registry<?>>> TAGGED = List.of(
            Registries.f_256747_, Registries.f_256913_, Registries.f_256939_, Registries.f_256952_,
            Registries.f_256944_, Registries.f_268580_);

    private DataLoad() {
    }

    /** Everything, with the English language. */
    public static void loadAll() {
        loadAll("en_us");
    }

    /** Everything, with the given language (e.g. "es_es"). */
    public static void loadAll(String locale) {
        // Tags may name biomes and the data-pack structures: make sure those registries are filled.
        Biomes.bootstrap();
        RegistryDataLoader.load();
        int tags = 0;
        for (ResourceKey<? extends Registry<?>> key : TAGGED) tags += bindTags(key);
        Map<ResourceLocation, LootTable> loot = loadLootTables();
        int keys = loadLanguage(locale);
        LOGGER.info("Loaded {} tags, {} loot tables, {} {} translations", tags, loot.size(), keys, locale);
    }

    /**
     * Binds one registry's tags: those already bound in the game plus every tag file of that
     * registry (files add to a tag; nested "#tags" are resolved; an unknown element or an unknown
     * optional tag is left out with a warning). Returns the number of tag files read.
     */
    @SuppressWarnings("unchecked")
    public static <T> int bindTags(ResourceKey<? extends Registry<?>> rawKey) {
        ResourceKey<? extends Registry<T>> key = (ResourceKey<? extends Registry<T>>) rawKey;
        Registry<T> registry = BuiltInRegistries.registry(key);
        Map<ResourceLocation, List<TagEntry>> files = new LinkedHashMap<>();
        ClasspathData.list(TagManager.getTagDir(key)).forEach((id, json) -> {
            List<TagEntry> entries = new ArrayList<>();
            for (JsonElement e : json.getAsJsonObject().getAsJsonArray("values")) entries.add(TagEntry.fromJson(e));
            files.put(id, entries);
        });
        Map<ResourceLocation, List<Holder<T>>> existing = new LinkedHashMap<>();
        registry.m_214063_().forEach(set -> set.m_245234_().ifPresent(tag ->
                existing.put(tag.location(), set.m_203614_().toList())));

        Set<String> unknown = new TreeSet<>();
        Map<ResourceLocation, List<Holder<T>>> resolved = new LinkedHashMap<>();
        Set<ResourceLocation> all = new LinkedHashSet<>(existing.keySet());
        all.addAll(files.keySet());
        for (ResourceLocation id : all) resolve(id, registry, files, existing, resolved, new HashSet<>(), unknown);
        if (!unknown.isEmpty()) LOGGER.warn("Tags of {} name unknown entries, left out: {}", key.location(), unknown);

        Map<TagKey<T>, List<Holder<T>>> members = new LinkedHashMap<>();
        resolved.forEach((id, list) -> members.put(TagKey.m_203882_(key, id), list));
        registry.bindTags(members);
        return files.size();
    }

    private static <T> List<Holder<T>> resolve(ResourceLocation id, Registry<T> registry,
                                               Map<ResourceLocation, List<TagEntry>> files,
                                               Map<ResourceLocation, List<Holder<T>>> existing,
                                               Map<ResourceLocation, List<Holder<T>>> resolved,
                                               Set<ResourceLocation> visiting, Set<String> unknown) {
        List<Holder<T>> done = resolved.get(id);
        if (done != null) return done;
        if (!visiting.add(id)) throw new IllegalStateException("Tag cycle through #" + id + " in " + registry);
        Set<Holder<T>> out = new LinkedHashSet<>(existing.getOrDefault(id, List.of()));
        for (TagEntry entry : files.getOrDefault(id, List.of())) {
            if (entry.isTag()) {
                if (files.containsKey(entry.getId()) || existing.containsKey(entry.getId())) {
                    out.addAll(resolve(entry.getId(), registry, files, existing, resolved, visiting, unknown));
                } else {
                    unknown.add("#" + entry.getId() + " (in #" + id + ")");
                }
            } else if (registry.m_7804_(entry.getId())) {
                out.add(registry.m_203636_(ResourceKey.m_135785_(registry.m_123023_(), entry.getId())).orElseThrow());
            } else {
                unknown.add(entry.getId() + " (in #" + id + ")");
            }
        }
        visiting.remove(id);
        List<Holder<T>> list = List.copyOf(out);
        resolved.put(id, list);
        return list;
    }

    /** Reads every data/&lt;ns&gt;/loot_tables/**.json into the tables new loot managers start with. */
    public static Map<ResourceLocation, LootTable> loadLootTables() {
        Map<ResourceLocation, LootTable> tables = new LinkedHashMap<>();
        ClasspathData.list("loot_tables").forEach((id, json) -> tables.put(id, LootJson.fromJson(id, json.getAsJsonObject())));
        LootDataManager.setLoaded(tables);
        return tables;
    }

    /** Makes assets/&lt;ns&gt;/lang/&lt;locale&gt;.json of every namespace the current language; returns its size. */
    public static int loadLanguage(String locale) {
        List<InputStream> streams = new ArrayList<>();
        try {
            Enumeration<URL> roots = DataLoad.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                Path assets = ClasspathData.path(roots.nextElement().toURI());
                if (assets == null) continue;
                try (Stream<Path> namespaces = Files.list(assets)) {
                    for (Path ns : (Iterable<Path>) namespaces::iterator) {
                        Path file = ns.resolve("lang").resolve(locale + ".json");
                        if (Files.isRegularFile(file)) streams.add(Files.newInputStream(file));
                    }
                }
            }
            Language language = Language.fromJson(streams);
            Language.m_128114_(language);
            return language.size();
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot read assets/*/lang/" + locale + ".json from the classpath", e);
        } finally {
            for (InputStream in : streams) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // closing a read stream
                }
            }
        }
    }

}
