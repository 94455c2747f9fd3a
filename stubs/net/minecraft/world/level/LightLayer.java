// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level;

/** The two light channels. */
public enum LightLayer {
    SKY, BLOCK
}
