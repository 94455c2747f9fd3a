// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.resources;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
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

    /**
     * load (host): reads every data-pack registry's generated files from the classpath into the game's
     * registries (entries already there are kept) and returns them as one registry set.
     */
    public static RegistryAccess load() {
        RegistryAccess access = new RegistryAccess();
        for (ResourceKey<?> raw : CODECS.keySet()) access.add(load(raw));
        return access;
    }

    @SuppressWarnings("unchecked")
    private static <T> Registry<T> load(ResourceKey<?> raw) {
        ResourceKey<? extends Registry<T>> key = (ResourceKey<? extends Registry<T>>) raw;
        Registry<T> registry = BuiltInRegistries.registry(key);
        Codec<T> codec = codec(key);
        ClasspathData.list(directory(key)).forEach((id, json) -> {
            if (registry.m_7804_(id)) return;
            try {
                registry.register(id, codec.decode(json));
            } catch (RuntimeException e) {
                throw new IllegalStateException("Bad " + directory(key) + " file " + id + ": " + e.getMessage(), e);
            }
        });
        return registry;
    }

    /** The folder of a registry's files: its path for vanilla registries, "namespace/path" otherwise. */
    public static String directory(ResourceKey<? extends Registry<?>> registry) {
        ResourceLocation id = registry.m_135782_();
        return id.m_135827_().equals("minecraft") ? id.m_135815_() : id.m_135827_() + "/" + id.m_135815_();
    }
}
