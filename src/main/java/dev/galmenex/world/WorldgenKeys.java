package dev.galmenex.world;

import dev.galmenex.Galmenex;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Small resource-key helpers for worldgen types this mod registers.
 */
public final class WorldgenKeys {

    private WorldgenKeys() {}

    /**
     * Each helper builds a key in this mod's namespace through Galmenex.id, so the same name
     * always gives an equal key.
     */
    public static ResourceKey<Structure> structure(String name) {
        return ResourceKey.m_135785_(Registries.f_256944_, Galmenex.id(name));
    }

    public static ResourceKey<StructureSet> set(String name) {
        return ResourceKey.m_135785_(Registries.f_256998_, Galmenex.id(name));
    }

    public static ResourceKey<BiomeModifier> biomeModifier(String name) {
        return ResourceKey.m_135785_(ForgeRegistries.Keys.BIOME_MODIFIERS, Galmenex.id(name));
    }
}
