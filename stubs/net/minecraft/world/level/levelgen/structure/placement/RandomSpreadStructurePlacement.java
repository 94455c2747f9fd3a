// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.levelgen.structure.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.WorldgenRandom;

/** One candidate chunk per spacing x spacing cell of chunks, at a seeded offset that keeps separation. */
public class RandomSpreadStructurePlacement extends StructurePlacement {
    /**
     * Reads only spacing, separation, spread_type and salt; Minecraft's codec also reads
     * frequency, exclusion zone and locate offset, and range-checks spacing and separation.
     */
    public static final Codec<StructurePlacement> CODEC = RecordCodecBuilder.<RandomSpreadStructurePlacement>create(inst -> inst.group(
            Codec.INT.fieldOf("spacing").forGetter(RandomSpreadStructurePlacement::spacing),
            Codec.INT.fieldOf("separation").forGetter(RandomSpreadStructurePlacement::separation),
            Codec.STRING.xmap(s -> RandomSpreadType.valueOf(s.toUpperCase(Locale.ROOT)), RandomSpreadType::m_7912_)
                    .optionalFieldOf("spread_type", RandomSpreadType.LINEAR).forGetter(RandomSpreadStructurePlacement::spreadType),
            Codec.INT.fieldOf("salt").forGetter(StructurePlacement::salt)
    ).apply(inst, RandomSpreadStructurePlacement::new)).xmap(p -> p, p -> (RandomSpreadStructurePlacement) p);

    private final int spacing;
    private final int separation;
    private final RandomSpreadType spreadType;

    public RandomSpreadStructurePlacement(int spacing, int separation, RandomSpreadType spreadType, int salt) {
        super(salt);
        if (separation >= spacing) throw new IllegalArgumentException("Spacing has to be larger than separation");
        this.spacing = spacing;
        this.separation = separation;
        this.spreadType = spreadType;
    }

    public int spacing() { return spacing; }

    public int separation() { return separation; }

    public RandomSpreadType spreadType() { return spreadType; }

    /** getPotentialStructureChunk(seed, chunkX, chunkZ): the candidate chunk of the cell holding this chunk */
    public ChunkPos m_227008_(long seed, int chunkX, int chunkZ) {
        int cellX = Math.floorDiv(chunkX, spacing), cellZ = Math.floorDiv(chunkZ, spacing);
        WorldgenRandom random = new WorldgenRandom(0L);
        random.m_190058_(seed, cellX, cellZ, salt());
        int bound = spacing - separation;
        return new ChunkPos(cellX * spacing + spreadType.m_207441_(random, bound), cellZ * spacing + spreadType.m_207441_(random, bound));
    }

    @Override
    public String typeId() { return "minecraft:random_spread"; }

    @Override
    public boolean isStructureChunk(ChunkGeneratorStructureState state, ChunkPos chunk) {
        // Tests only the cell's candidate chunk; Minecraft also applies frequency reduction and
        // exclusion zones.
        ChunkPos p = m_227008_(state.seed(), chunk.x, chunk.z);
        return p.x == chunk.x && p.z == chunk.z;
    }
}
