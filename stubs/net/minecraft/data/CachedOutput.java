// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** Writes generated files, skipping those whose content is unchanged. */
public interface CachedOutput {
    void writeIfNeeded(Path path, byte[] data) throws IOException;

    /** Writes straight to disk, only when the bytes differ. */
    CachedOutput NO_CACHE = (path, data) -> {
        if (Files.exists(path) && java.util.Arrays.equals(Files.readAllBytes(path), data)) return;
        Files.createDirectories(path.getParent());
        Files.write(path, data);
    };
}
