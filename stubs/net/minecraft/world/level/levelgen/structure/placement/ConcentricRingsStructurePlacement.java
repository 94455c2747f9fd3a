// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.levelgen.structure.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;

/** A fixed number of starts on rings around the origin (strongholds, unique sites). */
public class ConcentricRingsStructurePlacement extends StructurePlacement {
    /**
     * Reads only distance, spread, count and preferred_biomes, with no range checks; Minecraft's
     * codec also reads the common placement fields (salt, frequency, exclusion zone, locate
     * offset) and bounds distance, spread and count.
     */
    public static final Codec<StructurePlacement> CODEC = RecordCodecBuilder.<ConcentricRingsStructurePlacement>create(inst -> inst.group(
            Codec.INT.fieldOf("distance").forGetter(ConcentricRingsStructurePlacement::distance),
            Codec.INT.fieldOf("spread").forGetter(ConcentricRingsStructurePlacement::spread),
            Codec.INT.fieldOf("count").forGetter(ConcentricRingsStructurePlacement::count),
            HolderSet.codec(Registries.f_256952_).fieldOf("preferred_biomes").forGetter(ConcentricRingsStructurePlacement::preferredBiomes)
    ).apply(inst, ConcentricRingsStructurePlacement::new)).xmap(p -> p, p -> (ConcentricRingsStructurePlacement) p);

    private final int distance;
    private final int spread;
    private final int count;
    private final HolderSet<Biome> preferredBiomes;

    public ConcentricRingsStructurePlacement(int distance, int spread, int count, HolderSet<Biome> preferredBiomes) {
        super(0);
        this.distance = distance;
        this.spread = spread;
        this.count = count;
        this.preferredBiomes = preferredBiomes;
    }

    /** distance: ring spacing, in chunks */
    public int distance() { return distance; }

    /** spread: starts on the first ring */
    public int spread() { return spread; }

    /** count: starts in all */
    public int count() { return count; }

    /** preferredBiomes */
    public HolderSet<Biome> preferredBiomes() { return preferredBiomes; }

    @Override
    public String typeId() { return "minecraft:concentric_rings"; }

    @Override
    public boolean isStructureChunk(ChunkGeneratorStructureState state, ChunkPos chunk) {
        List<ChunkPos> ring = state.m_255182_(this);
        return ring != null && ring.stream().anyMatch(p -> p.x == chunk.x && p.z == chunk.z);
    }
}
