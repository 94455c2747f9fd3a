// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

/** Loads a saved piece of one kind. */
@FunctionalInterface
public interface StructurePieceType {
    /** load(context, tag) */
    StructurePiece load(StructurePieceSerializationContext context, CompoundTag tag);

    /** A piece kind that loads from the tag alone. */
    @FunctionalInterface
    interface ContextlessType extends StructurePieceType {
        /** load(tag) */
        StructurePiece load(CompoundTag tag);

        @Override
        default StructurePiece load(StructurePieceSerializationContext context, CompoundTag tag) {
            return load(tag);
        }
    }
}
