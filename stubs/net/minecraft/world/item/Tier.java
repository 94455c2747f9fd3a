// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

/** A tool material. */
public interface Tier {
    /** getUses() */
    int m_6609_();

    /** getSpeed() */
    float m_6624_();

    /** getAttackDamageBonus() */
    float m_6631_();

    /** getLevel() */
    int m_6604_();

    /** getEnchantmentValue() */
    int m_6601_();

    /** getRepairIngredient() */
    Ingredient m_6282_();

    /** getTag() (Forge): the blocks that need this tier, or null. */
    default TagKey<Block> getTag() {
        return null;
    }
}
