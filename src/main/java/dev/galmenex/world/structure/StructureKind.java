package dev.galmenex.world.structure;

import java.util.Optional;

import net.minecraft.world.level.levelgen.structure.Structure;

/** One authored structure: place it somewhere in a chunk, or decline. */
public interface StructureKind {
    /** Stable id, the registry key. */
    String id();

    /** @return a stub whose generator adds this kind's piece(s) at the chunk's
     *          chosen origin, or empty for this chunk */
    Optional<Structure.GenerationStub> find(Structure.GenerationContext ctx);
}
