// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

/** A generated structure: its pieces, started from one chunk. */
public class StructureStart {
    private final Structure structure;
    private final ChunkPos chunkPos;
    private final List<StructurePiece> pieces;

    public StructureStart(Structure structure, ChunkPos chunkPos, List<StructurePiece> pieces) {
        this.structure = structure;
        this.chunkPos = chunkPos;
        this.pieces = List.copyOf(pieces);
    }

    public List<StructurePiece> getPieces() { return pieces; }

    public Structure getStructure() { return structure; }

    public boolean isValid() { return !pieces.isEmpty(); }

    /** getBoundingBox: the box around every piece */
    public BoundingBox getBoundingBox() {
        BoundingBox box = null;
        for (StructurePiece p : pieces) {
            BoundingBox b = p.getBoundingBox();
            box = box == null ? new BoundingBox(b.m_162395_(), b.m_162396_(), b.m_162398_(), b.m_162399_(), b.m_162400_(), b.m_162401_())
                    : box.m_162386_(b);
        }
        return box;
    }

    /** placeInChunk: lets every piece that reaches into chunkBox place its part there */
    public void placeInChunk(WorldGenLevel level, StructureManager manager, ChunkGenerator generator, RandomSource random,
                             BoundingBox chunkBox, ChunkPos chunk) {
        if (pieces.isEmpty()) return;
        BoundingBox first = pieces.get(0).getBoundingBox();
        net.minecraft.core.BlockPos pivot = first.m_162394_();
        for (StructurePiece p : pieces) {
            if (p.getBoundingBox().m_71049_(chunkBox)) p.m_213694_(level, manager, generator, random, chunkBox, chunk, pivot);
        }
    }
}
