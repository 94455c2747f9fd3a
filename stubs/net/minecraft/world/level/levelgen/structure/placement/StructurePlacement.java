// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.levelgen.structure.placement;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;

/** Where a structure set may start: which chunks are candidates. */
public abstract class StructurePlacement {
    /** Any placement, written with its type id under "type". */
    public static final Codec<StructurePlacement> CODEC = Codec.STRING.dispatch("type", StructurePlacement::typeId, id -> switch (id) {
        case "minecraft:random_spread" -> RandomSpreadStructurePlacement.CODEC;
        case "minecraft:concentric_rings" -> ConcentricRingsStructurePlacement.CODEC;
        default -> throw new IllegalArgumentException("Unknown structure placement " + id);
    });

    private final int salt;

    protected StructurePlacement(int salt) {
        this.salt = salt;
    }

    /** salt: mixed into the seed so sets with equal spacing differ */
    public int salt() { return salt; }

    /** The placement type's id (host). */
    public abstract String typeId();

    /** isStructureChunk (host): whether the set may start in this chunk */
    public abstract boolean isStructureChunk(ChunkGeneratorStructureState state, ChunkPos chunk);
}
