// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.item.alchemy;

/** The vanilla potions the mod names. */
public class Potions {
    /** STRONG_HEALING */
    public static final Potion f_43581_ = new Potion("strong_healing");
    /** STRONG_REGENERATION */
    public static final Potion f_43589_ = new Potion("strong_regeneration");
    /** LONG_NIGHT_VISION */
    public static final Potion f_43604_ = new Potion("long_night_vision");
    /** LONG_SWIFTNESS */
    public static final Potion f_43613_ = new Potion("long_swiftness");
}
