package dev.galmenex.content.gear;

import dev.galmenex.Galmenex;

import net.minecraftforge.fml.loading.FMLEnvironment;

/** Dev-build gear diagnostics: a thin {@code [gear]} log channel that is skipped in production builds. */
public final class GearDebug {
    private GearDebug() {}

    public static void log(String fmt, Object... args) {
        // Production runs log nothing, but callers still build the varargs array and its
        // arguments.
        if (!FMLEnvironment.production) {
            Galmenex.LOGGER.info("[gear] " + fmt, args);
        }
    }
}
