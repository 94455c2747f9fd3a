// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.data.tags;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.TagBuilder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;

/** Item tags; block tags can be copied into item tags once the block tags are done. */
public abstract class ItemTagsProvider extends IntrinsicHolderTagsProvider<Item> {
    private final CompletableFuture<TagLookup<Block>> blockTags;
    private final Map<TagKey<Block>, TagKey<Item>> tagsToCopy = new LinkedHashMap<>();

    public ItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                            CompletableFuture<TagLookup<Block>> blockTags, String modId,
                            ExistingFileHelper existingFileHelper) {
        super(output, Registries.f_256913_, lookupProvider, item -> BuiltInRegistries.f_257033_.m_7981_(item),
                modId, existingFileHelper);
        this.blockTags = blockTags;
    }

    /** copy(blockTag, itemTag) */
    protected void m_206421_(TagKey<Block> blockTag, TagKey<Item> itemTag) {
        tagsToCopy.put(blockTag, itemTag);
    }

    @Override
    protected void finishTags() {
        // This stub blocks on join() inside finishTags, where Minecraft chains the block-tag
        // future into its contents future asynchronously instead of waiting.
        TagLookup<Block> lookup = blockTags.join();
        tagsToCopy.forEach((blockTag, itemTag) -> {
            TagBuilder from = lookup.apply(blockTag)
                    .orElseThrow(() -> new IllegalStateException("Missing block tag " + blockTag.location()));
            TagBuilder to = m_236451_(itemTag);
            from.build().forEach(to::add);
        });
        tagsToCopy.clear();
    }
}
