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

/** An entry yielding one stack of every item in an item tag. */
public class TagEntry extends LootPoolSingletonContainer {
    private final TagKey<Item> tag;

    protected TagEntry(TagKey<Item> tag, int weight, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(weight, conditions, functions);
        this.tag = tag;
    }

    /** tagContents(tag) */
    public static LootPoolSingletonContainer.Builder<?> m_205095_(TagKey<Item> tag) {
        return new TagBuilder(tag);
    }

    public TagKey<Item> getTag() { return tag; }

    @Override
    protected void createBaseStacks(Consumer<ItemStack> out, LootParams params) {
        BuiltInRegistries.f_257033_.m_254901_(tag).ifPresent(items -> {
            for (Holder<Item> holder : items) out.accept(new ItemStack(holder.m_203334_()));
        });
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
