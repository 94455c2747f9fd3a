// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level;

/** The level a structure piece places its blocks into during generation (the server level in the stand-in). */
public interface WorldGenLevel extends ServerLevelAccessor {
}
