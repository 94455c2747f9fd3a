// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

/** One part of a structure start: a box, and what it places inside it, chunk by chunk. */
public abstract class StructurePiece {
    protected final StructurePieceType type;
    /** boundingBox */
    protected BoundingBox f_73383_;
    /** genDepth */
    protected int f_73384_;

    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox boundingBox) {
        this.type = type;
        this.f_73384_ = genDepth;
        this.f_73383_ = boundingBox;
    }

    /** Reads the box ("BB") and depth ("GD") a saved piece wrote. */
    public StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, tag.m_128451_("GD"), tag.m_128423_("BB") instanceof IntArrayTag bb
                ? BoundingBox.fromInts(bb.m_128648_()) : new BoundingBox(0, 0, 0, 0, 0, 0));
    }

    /** addAdditionalSaveData */
    protected abstract void m_183620_(StructurePieceSerializationContext context, CompoundTag tag);

    /** postProcess: places the part of this piece inside chunkBox */
    public abstract void m_213694_(WorldGenLevel level, StructureManager manager, ChunkGenerator generator,
                                   RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot);

    public BoundingBox getBoundingBox() { return f_73383_; }

    public int getGenDepth() { return f_73384_; }

    public StructurePieceType getType() { return type; }
}
