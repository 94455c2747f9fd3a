// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** An entry yielding one stack of an item (its functions set the count). */
public class LootItem extends LootPoolSingletonContainer {
    private final ItemLike item;

    protected LootItem(ItemLike item, int weight, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(weight, conditions, functions);
        this.item = item;
    }

    /** lootTableItem(item) */
    public static LootPoolSingletonContainer.Builder<?> m_79579_(ItemLike item) {
        return new ItemBuilder(item);
    }

    public ItemLike getItem() { return item; }

    @Override
    protected void createBaseStacks(Consumer<ItemStack> out, LootParams params) {
        out.accept(new ItemStack(item));
    }

    static class ItemBuilder extends LootPoolSingletonContainer.Builder<ItemBuilder> {
        private final ItemLike item;

        ItemBuilder(ItemLike item) { this.item = item; }

        @Override
        protected ItemBuilder getThis() { return this; }

        @Override
        public LootPoolEntryContainer build() { return new LootItem(item, weight, conditions, functions); }
    }
}
