// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla items the mod names, registered under their minecraft: ids when this class loads. */
public class Items {
    /** AIR */
    public static final Item f_41852_ = reg("air", new Item.Properties());
    /** GLASS */
    public static final Item f_41904_ = reg("glass", new Item.Properties());
    /** TORCH */
    public static final Item f_42000_ = reg("torch", new Item.Properties());
    /** END_ROD */
    public static final Item f_42001_ = reg("end_rod", new Item.Properties());
    /** SOUL_TORCH */
    public static final Item f_42053_ = reg("soul_torch", new Item.Properties());
    /** GLOWSTONE */
    public static final Item f_42054_ = reg("glowstone", new Item.Properties());
    /** SEA_LANTERN */
    public static final Item f_42251_ = reg("sea_lantern", new Item.Properties());
    /** STICK */
    public static final Item f_42398_ = reg("stick", new Item.Properties());
    /** STRING */
    public static final Item f_42401_ = reg("string", new Item.Properties());
    /** ARROW */
    public static final Item f_42412_ = reg("arrow", new Item.Properties());
    /** COAL */
    public static final Item f_42413_ = reg("coal", new Item.Properties());
    /** IRON_INGOT */
    public static final Item f_42416_ = reg("iron_ingot", new Item.Properties());
    /** GOLD_INGOT */
    public static final Item f_42417_ = reg("gold_ingot", new Item.Properties());
    /** GOLDEN_APPLE */
    public static final Item f_42436_ = reg("golden_apple", new Item.Properties().m_41497_(Rarity.RARE));
    /** BOOK */
    public static final Item f_42517_ = reg("book", new Item.Properties());
    /** CLOCK */
    public static final Item f_42524_ = reg("clock", new Item.Properties());
    /** GLOWSTONE_DUST */
    public static final Item f_42525_ = reg("glowstone_dust", new Item.Properties());
    /** LAPIS_LAZULI */
    public static final Item f_42534_ = reg("lapis_lazuli", new Item.Properties());
    /** FILLED_MAP */
    public static final Item f_42573_ = reg("filled_map", new Item.Properties());
    /** COOKED_BEEF */
    public static final Item f_42580_ = reg("cooked_beef", new Item.Properties());
    /** POTION */
    public static final Item f_42589_ = reg("potion", new Item.Properties().m_41487_(1));
    /** WRITTEN_BOOK */
    public static final Item f_42615_ = reg("written_book", new Item.Properties().m_41487_(16));
    /** GOLDEN_CARROT */
    public static final Item f_42677_ = reg("golden_carrot", new Item.Properties());
    /** SPLASH_POTION */
    public static final Item f_42736_ = reg("splash_potion", new Item.Properties().m_41487_(1));
    /** SHIELD */
    public static final Item f_42740_ = reg("shield", new Item.Properties().m_41503_(336));
    /** IRON_NUGGET */
    public static final Item f_42749_ = reg("iron_nugget", new Item.Properties());
    /** LANTERN */
    public static final Item f_42778_ = reg("lantern", new Item.Properties());
    /** SOUL_LANTERN */
    public static final Item f_42779_ = reg("soul_lantern", new Item.Properties());
    /** SHROOMLIGHT */
    public static final Item f_42783_ = reg("shroomlight", new Item.Properties());
    /** DEEPSLATE (best reading of the id: a dark stone the Vesper Stone recipe binds with lapis) */
    public static final Item f_151020_ = reg("deepslate", new Item.Properties());
    /** AMETHYST_SHARD */
    public static final Item f_151049_ = reg("amethyst_shard", new Item.Properties());
    /** COPPER_INGOT */
    public static final Item f_151052_ = reg("copper_ingot", new Item.Properties());

    private static Item reg(String name, Item.Properties props) {
        Item item = new Item(props);
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }

    /** Loads this class, registering the vanilla items. */
    public static void bootstrap() { }
}
