// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** What a recipe slot accepts: any of some items, or any item of a tag. */
public class Ingredient implements Predicate<ItemStack> {
    private final List<Item> items;
    private final TagKey<Item> tag;

    protected Ingredient(List<Item> items, TagKey<Item> tag) {
        this.items = items;
        this.tag = tag;
    }

    /** of(items...) */
    public static Ingredient m_43929_(ItemLike... items) {
        Item[] list = new Item[items.length];
        for (int i = 0; i < items.length; i++) list[i] = items[i].m_5456_();
        return new Ingredient(List.of(list), null);
    }

    /** of(tag) */
    public static Ingredient m_204132_(TagKey<Item> tag) {
        return new Ingredient(List.of(), tag);
    }

    /** The listed items (empty for a tag ingredient). */
    public List<Item> getItems() { return items; }

    /** The tag, or null for an item list. */
    public TagKey<Item> getTag() { return tag; }

    /** isEmpty(): no item matches (an unknown or empty tag counts as empty). */
    public boolean m_43947_() {
        if (tag == null) return items.isEmpty();
        return BuiltInRegistries.f_257033_.m_254901_(tag).map(set -> !set.iterator().hasNext()).orElse(true);
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        return tag != null ? stack.m_204117_(tag) : items.contains(stack.m_41720_());
    }
}
