// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Keys of the vanilla biomes the stand-in knows. */
public class Biomes {
    /** PLAINS */
    public static final ResourceKey<Biome> f_48202_ = key("plains");
    /** SUNFLOWER_PLAINS */
    public static final ResourceKey<Biome> f_48176_ = key("sunflower_plains");
    /** SNOWY_PLAINS */
    public static final ResourceKey<Biome> f_186761_ = key("snowy_plains");
    /** ICE_SPIKES */
    public static final ResourceKey<Biome> f_48182_ = key("ice_spikes");
    /** DESERT */
    public static final ResourceKey<Biome> f_48203_ = key("desert");
    /** SWAMP */
    public static final ResourceKey<Biome> f_48207_ = key("swamp");
    /** MANGROVE_SWAMP */
    public static final ResourceKey<Biome> f_220595_ = key("mangrove_swamp");
    /** MEADOW */
    public static final ResourceKey<Biome> f_186754_ = key("meadow");
    /** CHERRY_GROVE */
    public static final ResourceKey<Biome> f_271432_ = key("cherry_grove");
    /** GROVE */
    public static final ResourceKey<Biome> f_186755_ = key("grove");

    private static ResourceKey<Biome> key(String path) {
        return ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("minecraft", path));
    }
}
