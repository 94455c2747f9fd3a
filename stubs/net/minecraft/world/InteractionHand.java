// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world;

/** Which hand holds or uses an item. */
public enum InteractionHand { MAIN_HAND, OFF_HAND }
