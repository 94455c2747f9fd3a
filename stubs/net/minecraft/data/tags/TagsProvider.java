// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.data.tags;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagBuilder;
import net.minecraft.tags.TagKey;
import net.minecraftforge.common.data.ExistingFileHelper;

/** Collects the tags of one registry that the subclass adds, one builder per tag id. */
public abstract class TagsProvider<T> implements DataProvider {
    protected final PackOutput output;
    protected final ResourceKey<? extends Registry<T>> registryKey;
    protected final CompletableFuture<HolderLookup.Provider> lookupProvider;
    protected final String modId;
    protected final ExistingFileHelper existingFileHelper;
    protected final Map<TagKey<T>, TagBuilder> builders = new LinkedHashMap<>();
    private final CompletableFuture<Void> contentsDone = new CompletableFuture<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey,
                           CompletableFuture<HolderLookup.Provider> lookupProvider, String modId,
                           ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
        this.modId = modId;
        this.existingFileHelper = existingFileHelper;
    }

    /** addTags(provider) */
    protected abstract void m_6577_(HolderLookup.Provider provider);

    /** Runs after m_6577_, before the contents are published. */
    protected void finishTags() {
    }

    /** getOrCreateRawBuilder(tag) */
    protected TagBuilder m_236451_(TagKey<T> tag) {
        return builders.computeIfAbsent(tag, t -> TagBuilder.create());
    }

    /** tag(tag): the appender for a tag, created empty if new. */
    protected TagAppender<T> m_206424_(TagKey<T> tag) {
        return new TagAppender<>(m_236451_(tag));
    }

    /** contentsGetter(): the collected tags, once this provider has run. */
    public CompletableFuture<TagLookup<T>> m_274426_() {
        return contentsDone.thenApply(v -> tag -> Optional.ofNullable(builders.get(tag)));
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return lookupProvider.thenCompose(provider -> {
            builders.clear();
            m_6577_(provider);
            finishTags();
            contentsDone.complete(null);
            java.nio.file.Path data = output.getOutputFolder(PackOutput.Target.DATA_PACK);
            String dir = net.minecraft.tags.TagManager.getTagDir(registryKey);
            java.util.List<CompletableFuture<?>> writes = new java.util.ArrayList<>();
            // Each entry is written as it stands, with no check that the elements or tags it names
            // exist; Minecraft's provider throws when a tag refers to missing references.
            builders.forEach((tag, builder) -> {
                com.google.gson.JsonArray values = new com.google.gson.JsonArray();
                for (net.minecraft.tags.TagEntry e : builder.build()) values.add(e.toJson());
                com.google.gson.JsonObject json = new com.google.gson.JsonObject();
                json.add("values", values);
                writes.add(DataProvider.saveStable(cache, json, data.resolve(tag.location().getNamespace())
                        .resolve(dir).resolve(tag.location().getPath() + ".json")));
            });
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() {
        return "Tags for " + registryKey + " mod id " + modId;
    }

    /** Adds entries to one tag. */
    public static class TagAppender<T> {
        protected final TagBuilder builder;

        protected TagAppender(TagBuilder builder) {
            this.builder = builder;
        }

        /** add(key) */
        public TagAppender<T> m_255204_(ResourceKey<T> key) {
            builder.addElement(key.location());
            return this;
        }

        /** add(keys...) */
        @SafeVarargs
        public final TagAppender<T> m_211101_(ResourceKey<T>... keys) {
            for (ResourceKey<T> key : keys) m_255204_(key);
            return this;
        }

        /** addTag(tag) */
        public TagAppender<T> m_206428_(TagKey<T> tag) {
            builder.addTag(tag.location());
            return this;
        }

    }

    /** Looks up a collected tag's builder. */
    public interface TagLookup<T> extends Function<TagKey<T>, Optional<TagBuilder>> {
        static <T> TagLookup<T> empty() {
            return tag -> Optional.empty();
        }
    }
}
