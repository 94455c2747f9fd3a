// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.data.recipes;

/** The recipe book tab a recipe belongs to. */
public enum RecipeCategory {
    BUILDING_BLOCKS,
    DECORATIONS,
    TOOLS,
    COMBAT,
    MISC
}
