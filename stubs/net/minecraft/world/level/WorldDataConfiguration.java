// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level;

/** Which data packs and features a world uses; the stand-in has only the default. */
public class WorldDataConfiguration {
    /** DEFAULT */
    public static final WorldDataConfiguration f_244649_ = new WorldDataConfiguration();

    public WorldDataConfiguration() { }
}
