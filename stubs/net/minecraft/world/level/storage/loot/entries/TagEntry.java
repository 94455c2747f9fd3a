// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** expandTag: an entry standing for one item of an item tag, drawn at random each time it is chosen. */
public class TagEntry extends LootPoolSingletonContainer {
    private final TagKey<Item> tag;

    protected TagEntry(TagKey<Item> tag, int weight, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(weight, conditions, functions);
        this.tag = tag;
    }

    /** expandTag(tag) */
    public static LootPoolSingletonContainer.Builder<?> m_205095_(TagKey<Item> tag) {
        return new TagBuilder(tag);
    }

    public TagKey<Item> getTag() { return tag; }

    /**
     * In this stub an expandTag entry stays one entry and picks one tag item uniformly per draw,
     * whereas Minecraft expands it into one entry per item, each carrying this weight, so a larger
     * tag takes more of the pool.
     */
    @Override
    protected void createBaseStacks(Consumer<ItemStack> out, LootParams params) {
        List<Item> items = BuiltInRegistries.f_257033_.m_254901_(tag)
                .map(set -> set.m_203614_().map(Holder::m_203334_).toList()).orElse(List.of());
        if (!items.isEmpty()) out.accept(new ItemStack(items.get(params.getRandom().nextInt(items.size()))));
    }

    static class TagBuilder extends LootPoolSingletonContainer.Builder<TagBuilder> {
        private final TagKey<Item> tag;

        TagBuilder(TagKey<Item> tag) { this.tag = tag; }

        @Override
        protected TagBuilder getThis() { return this; }

        @Override
        public LootPoolEntryContainer build() { return new TagEntry(tag, weight, conditions, functions); }
    }
}
