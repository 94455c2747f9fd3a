// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.common.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.structure.StructureSpawnOverride;

/** Forge's built-in biome modifier kinds. */
public final class ForgeBiomeModifiers {
    private ForgeBiomeModifiers() {
    }

    /** The codec of a modifier kind by id (host). */
    public static Codec<? extends BiomeModifier> codec(String type) {
        if (AddSpawnsBiomeModifier.TYPE.equals(type)) return AddSpawnsBiomeModifier.CODEC;
        throw new IllegalArgumentException("Unknown biome modifier type " + type);
    }

    /** Adds mob spawns to every biome of a set. */
    public record AddSpawnsBiomeModifier(HolderSet<Biome> biomes, List<MobSpawnSettings.SpawnerData> spawners) implements BiomeModifier {
        public static final String TYPE = "forge:add_spawns";
        public static final Codec<AddSpawnsBiomeModifier> CODEC = RecordCodecBuilder.create(inst -> inst.group(
                HolderSet.codec(Registries.f_256952_).fieldOf("biomes").forGetter(AddSpawnsBiomeModifier::biomes),
                StructureSpawnOverride.SPAWNER_CODEC.listOf().fieldOf("spawners").forGetter(AddSpawnsBiomeModifier::spawners)
        ).apply(inst, AddSpawnsBiomeModifier::new));

        /** singleSpawn(biomes, spawner) */
        public static AddSpawnsBiomeModifier singleSpawn(HolderSet<Biome> biomes, MobSpawnSettings.SpawnerData spawner) {
            return new AddSpawnsBiomeModifier(biomes, List.of(spawner));
        }

        @Override
        public String type() { return TYPE; }
    }
}
