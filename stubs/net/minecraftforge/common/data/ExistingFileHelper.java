// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.common.data;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * Answers whether a resource exists in the existing-resource folders. Paths are "<pack folder>/<namespace>/<prefix>/<path><suffix>", e.g.
 * assets/galmenex/textures/block/basalt.png.
 */
public class ExistingFileHelper {
    private final List<Path> roots;
    private final boolean enabled;

    public ExistingFileHelper(List<Path> roots, boolean enabled) {
        this.roots = List.copyOf(roots);
        this.enabled = enabled;
    }

    private static String path(ResourceLocation loc, String packFolder, String prefix, String suffix) {
        String s = loc.toString();
        int colon = s.indexOf(':');
        String ns = colon < 0 ? "minecraft" : s.substring(0, colon);
        return packFolder + "/" + ns + "/" + prefix + "/" + s.substring(colon + 1) + suffix;
    }

    /** Whether the resource exists (always true when checking is off). */
    public boolean exists(ResourceLocation loc, String packFolder, String prefix, String suffix) {
        if (!enabled) return true;
        String p = path(loc, packFolder, prefix, suffix);
        for (Path root : roots) {
            if (Files.exists(root.resolve(p))) return true;
        }
        return false;
    }

}
