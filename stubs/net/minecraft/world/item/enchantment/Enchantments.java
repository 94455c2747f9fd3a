// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.item.enchantment;


/** The vanilla enchantments the mod names. */
public class Enchantments {
    /** SILK_TOUCH */
    public static final Enchantment f_44985_ = new Enchantment("silk_touch", 1);
    /** BLOCK_FORTUNE */
    public static final Enchantment f_44987_ = new Enchantment("fortune", 3);
}
