// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.resources;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.registries.ForgeRegistries;

/** The data-pack registries: their keys, element codecs and folders under data/&lt;namespace&gt;/. */
public final class RegistryDataLoader {
    private static final Map<ResourceKey<?>, Codec<?>> CODECS = new LinkedHashMap<>();

    static {
        CODECS.put(Registries.f_256944_, Structure.DIRECT_CODEC);
        CODECS.put(Registries.f_256998_, StructureSet.DIRECT_CODEC);
        CODECS.put(ForgeRegistries.Keys.BIOME_MODIFIERS, BiomeModifier.DIRECT_CODEC);
    }

    private RegistryDataLoader() {
    }

    /** The element codec of a data-pack registry, or null if it is not one. */
    @SuppressWarnings("unchecked")
    public static <T> Codec<T> codec(ResourceKey<? extends Registry<T>> registry) {
        return (Codec<T>) CODECS.get(registry);
    }

    /** The folder of a registry's files: its path for vanilla registries, "namespace/path" otherwise. */
    public static String directory(ResourceKey<? extends Registry<?>> registry) {
        ResourceLocation id = registry.m_135782_();
        return id.m_135827_().equals("minecraft") ? id.m_135815_() : id.m_135827_() + "/" + id.m_135815_();
    }
}
