package dev.galmenex.world.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

/**
 * A structure piece that draws itself onto a {@link Canvas} clipped to the chunk being generated.
 * Only the seed and the subclass's own fields are persisted.
 */
public abstract class GalmenexPiece extends StructurePiece {

    /** Mixed into every random decision so a piece re-renders identically from the same seed. */
    protected final long seed;

    protected GalmenexPiece(StructurePieceType type, BoundingBox boundingBox, long seed) {
        // Every piece is created at depth 0.
        super(type, 0, boundingBox);
        this.seed = seed;
    }

    protected GalmenexPiece(StructurePieceType type, CompoundTag tag) {
        super(type, tag);
        // Must read the same "Seed" key the save path writes. Otherwise a reloaded piece renders
        // from a different seed than it was placed with.
        this.seed = tag.m_128454_("Seed");
    }

    /** Persist the subclass's build inputs. */
    protected abstract void save(CompoundTag tag);

    @Override
    protected final void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        // The seed is written before the subclass fields, so a subclass that writes its own "Seed"
        // key overwrites it.
        tag.m_128356_("Seed", seed);
        save(tag);
    }

    @Override
    public final void m_213694_(WorldGenLevel level, StructureManager manager, ChunkGenerator chunkGenerator,
                                RandomSource unused, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot) {
        // The given random and pivot are ignored, and all variation comes from the seed. The
        // canvas is clipped to chunkBox, so build runs once for each chunk the piece touches, and
        // the slices line up.
        build(new Canvas(level, chunkBox, seed));
    }

    /** Re-derives everything from the persisted fields + the {@link Canvas}; must stay deterministic. */
    protected abstract void build(Canvas canvas);
}
