// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.data;

import java.nio.file.Path;

/** Where a data run writes: data/ and assets/ under one root. */
public class PackOutput {
    private final Path root;

    public PackOutput(Path root) {
        this.root = root;
    }

    /** getOutputFolder() */
    public Path getOutputFolder() {
        return root;
    }

    /** getOutputFolder(target): root/data or root/assets. */
    public Path getOutputFolder(Target target) {
        return root.resolve(target.directory);
    }

    /** The two halves of a pack. */
    public enum Target {
        DATA_PACK("data"),
        RESOURCE_PACK("assets");

        final String directory;

        Target(String directory) {
            this.directory = directory;
        }
    }
}
