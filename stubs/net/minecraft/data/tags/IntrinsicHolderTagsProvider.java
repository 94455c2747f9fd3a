// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.data.tags;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagBuilder;
import net.minecraft.tags.TagKey;
import net.minecraftforge.common.data.ExistingFileHelper;

/** A tags provider whose elements are added as objects (blocks, items, entity types). */
public abstract class IntrinsicHolderTagsProvider<T> extends TagsProvider<T> {
    /**
     * Maps an object straight to its ResourceLocation id, whereas Minecraft's provider takes a
     * function to a ResourceKey and adds that key's location.
     */
    private final Function<T, ResourceLocation> idOf;

    protected IntrinsicHolderTagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey,
                                          CompletableFuture<HolderLookup.Provider> lookupProvider,
                                          Function<T, ResourceLocation> idOf, String modId,
                                          ExistingFileHelper existingFileHelper) {
        super(output, registryKey, lookupProvider, modId, existingFileHelper);
        this.idOf = idOf;
    }

    /** tag(tag) */
    @Override
    protected IntrinsicTagAppender<T> m_206424_(TagKey<T> tag) {
        return new IntrinsicTagAppender<>(m_236451_(tag), idOf);
    }

    /** Adds objects, by their registry id. */
    public static class IntrinsicTagAppender<T> extends TagAppender<T> {
        private final Function<T, ResourceLocation> idOf;

        protected IntrinsicTagAppender(TagBuilder builder, Function<T, ResourceLocation> idOf) {
            super(builder);
            this.idOf = idOf;
        }

        /** add(value) */
        public IntrinsicTagAppender<T> m_255245_(T value) {
            builder.addElement(idOf.apply(value));
            return this;
        }

        /** add(values...) */
        @SafeVarargs
        public final IntrinsicTagAppender<T> m_255179_(T... values) {
            for (T value : values) m_255245_(value);
            return this;
        }

        /** addTag(tag) */
        @Override
        public IntrinsicTagAppender<T> m_206428_(TagKey<T> tag) {
            super.m_206428_(tag);
            return this;
        }
    }
}
