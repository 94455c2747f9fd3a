// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity;

/** What moved an entity (its own motion, a player's input, a push). */
public enum MoverType { SELF, PLAYER, PISTON, SHULKER_BOX, SHULKER }
