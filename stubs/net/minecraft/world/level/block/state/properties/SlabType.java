// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.block.state.properties;

/** Which half a slab fills, or both. */
public enum SlabType {
    TOP, BOTTOM, DOUBLE
}
