// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/** Vanilla item tags the mod names, plus Forge's create helper. */
public class ItemTags {
    /** STAIRS */
    public static final TagKey<Item> f_13138_ = vanilla("stairs");
    /** SLABS */
    public static final TagKey<Item> f_13139_ = vanilla("slabs");
    /** WALLS */
    public static final TagKey<Item> f_13140_ = vanilla("walls");
    /** TRIMMABLE_ARMOR */
    public static final TagKey<Item> f_265942_ = vanilla("trimmable_armor");
    /** SHOVELS */
    public static final TagKey<Item> f_271138_ = vanilla("shovels");
    /** AXES */
    public static final TagKey<Item> f_271207_ = vanilla("axes");
    /** HOES */
    public static final TagKey<Item> f_271298_ = vanilla("hoes");
    /** PICKAXES */
    public static final TagKey<Item> f_271360_ = vanilla("pickaxes");
    /** SWORDS */
    public static final TagKey<Item> f_271388_ = vanilla("swords");

    private static TagKey<Item> vanilla(String path) {
        return create(new ResourceLocation("minecraft", path));
    }

    /** create(ResourceLocation): an item tag key (Forge helper). */
    public static TagKey<Item> create(ResourceLocation id) {
        return TagKey.m_203882_(Registries.f_256913_, id);
    }
}
