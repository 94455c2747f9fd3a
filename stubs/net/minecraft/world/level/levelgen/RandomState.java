// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.levelgen;

/** The seeded noise state of a level's generator. */
public record RandomState(long seed) {
}
