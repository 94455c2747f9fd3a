// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity.monster;

/** Marks hostile mobs. */
public interface Enemy { }
