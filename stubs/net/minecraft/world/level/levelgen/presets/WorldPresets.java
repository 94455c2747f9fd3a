// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.WorldDimensions;

/** The world presets: normal and flat. */
public final class WorldPresets {
    public static final ResourceKey<WorldPreset> NORMAL = ResourceKey.m_135785_(Registries.f_256729_, new ResourceLocation("normal"));
    /** FLAT */
    public static final ResourceKey<WorldPreset> f_226438_ = ResourceKey.m_135785_(Registries.f_256729_, new ResourceLocation("flat"));

    private WorldPresets() {
    }

    /** createNormalWorldDimensions(registries) */
    public static WorldDimensions m_246552_(RegistryAccess registries) {
        return registries.<WorldPreset>m_6632_(Registries.f_256729_).flatMap(r -> r.m_203636_(NORMAL))
                .map(h -> h.m_203334_().m_247748_()).orElseGet(() -> new WorldDimensions(false));
    }

    /** The preset registry (host: added to the game's registries). */
    public static Registry<WorldPreset> createRegistry() {
        Registry<WorldPreset> r = new Registry<>(Registries.f_256729_);
        r.register(NORMAL, new WorldPreset(new WorldDimensions(false)));
        r.register(f_226438_, new WorldPreset(new WorldDimensions(true)));
        return r;
    }
}
