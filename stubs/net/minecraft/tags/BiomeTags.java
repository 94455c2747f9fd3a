// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

/** Vanilla biome tags the mod names. */
public class BiomeTags {
    /** IS_MOUNTAIN */
    public static final TagKey<Biome> f_207606_ = vanilla("is_mountain");
    /** IS_BADLANDS */
    public static final TagKey<Biome> f_207607_ = vanilla("is_badlands");
    /** IS_HILL */
    public static final TagKey<Biome> f_207608_ = vanilla("is_hill");
    /** IS_TAIGA */
    public static final TagKey<Biome> f_207609_ = vanilla("is_taiga");
    /** IS_JUNGLE */
    public static final TagKey<Biome> f_207610_ = vanilla("is_jungle");
    /** IS_FOREST */
    public static final TagKey<Biome> f_207611_ = vanilla("is_forest");
    /** IS_SAVANNA */
    public static final TagKey<Biome> f_215816_ = vanilla("is_savanna");
    /** IS_OVERWORLD */
    public static final TagKey<Biome> f_215817_ = vanilla("is_overworld");

    private static TagKey<Biome> vanilla(String path) {
        return TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("minecraft", path));
    }
}
