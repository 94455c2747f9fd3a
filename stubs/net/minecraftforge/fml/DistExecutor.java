// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

/** Runs code only on a given physical side. */
public class DistExecutor {
    /** Runs the supplied runnable when the current dist is {@code dist}; the supplier is not touched otherwise. */
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (FMLEnvironment.dist == dist) {
            toRun.get().run();
        }
    }
}
