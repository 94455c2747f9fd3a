// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/** Context of the mod being constructed: collects its config registrations. */
public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private String activeModId = "minecraft";
    private final List<ModConfig> configs = new ArrayList<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** Set by the loader (from mods.toml) before it constructs the mod. */
    public void setActiveModId(String modId) {
        this.activeModId = modId;
    }

    /** Registers a config spec; its file is {@code <modid>-<type>.toml}. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, activeModId));
    }

    /** Every config registered so far, for the loader to load. */
    public List<ModConfig> getConfigs() {
        return Collections.unmodifiableList(configs);
    }
}
