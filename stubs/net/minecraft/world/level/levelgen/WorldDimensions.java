// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.levelgen;

/** The overworld's generator choice: the plain noise terrain, or superflat. */
public record WorldDimensions(boolean flat) {
}
