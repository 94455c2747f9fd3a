// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.item.alchemy;

import net.minecraft.world.item.ItemStack;

/** Reads and writes the potion kind stored on a stack. */
public class PotionUtils {

}
