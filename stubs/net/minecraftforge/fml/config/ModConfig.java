// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;

/** A mod's registered config: its type, spec and toml file name ({@code <modid>-<type>.toml}). */
public class ModConfig {
    /** Which config: common and client are loaded at start, server per world. */
    public enum Type {
        COMMON, CLIENT, SERVER;

        public String extension() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId, String fileName) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
        this.fileName = fileName;
    }

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this(type, spec, modId, modId + "-" + type.extension() + ".toml");
    }

    public Type getType() {
        return type;
    }

    public String getFileName() {
        return fileName;
    }

    /** Reads the file from the folder (if present), corrects it against the spec and writes it back. */
    public void load(Path folder) {
        try {
            Files.createDirectories(folder);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Tables read from the file keep their order too, so a corrected file is written back in the same order.
        com.electronwill.nightconfig.core.Config.setInsertionOrderPreserved(true);
        CommentedFileConfig cfg = CommentedFileConfig.builder(folder.resolve(fileName), TomlFormat.instance())
                .sync().preserveInsertionOrder().build();
        if (Files.exists(cfg.getNioPath())) cfg.load();
        spec.setConfig(cfg);
        cfg.save();
    }
}
