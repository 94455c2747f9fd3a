// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.api.distmarker;

/** The physical side the game runs as. */
public enum Dist {
    CLIENT, DEDICATED_SERVER;

}
