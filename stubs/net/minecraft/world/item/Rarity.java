// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.item;

/** How rare an item is (name colour). */
public enum Rarity { COMMON, UNCOMMON, RARE, EPIC }
