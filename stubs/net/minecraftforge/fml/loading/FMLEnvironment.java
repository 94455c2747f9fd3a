// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

/** The running environment; the host's launcher sets these before loading the mod. */
public class FMLEnvironment {
    /** Physical side; CLIENT in the dev client and the data run. */
    public static Dist dist = Dist.CLIENT;

    /** False in a development environment. */
    public static boolean production = false;
}
