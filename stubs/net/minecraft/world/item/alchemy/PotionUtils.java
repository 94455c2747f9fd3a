// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.item.alchemy;

import net.minecraft.world.item.ItemStack;

/** Reads and writes the potion kind stored on a stack. */
public class PotionUtils {
    /** setPotion(stack, potion): stores the potion id under "Potion". */
    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        stack.m_41784_().m_128359_("Potion", potion.id());
        return stack;
    }

    /** The stored potion id, or "minecraft:empty". */
    public static String getPotionId(ItemStack stack) {
        return stack.m_41783_() != null && stack.m_41783_().m_128441_("Potion") ? stack.m_41783_().m_128461_("Potion") : "minecraft:empty";
    }
}
