/*
 * Places one monolith piece per chunk it is asked about, and never declines. It takes the two
 * chunk coordinates from the context, reads the ocean-floor heightmap there and draws a seed from
 * the worldgen random. The piece and the stub's origin share that one position.
 */
package dev.galmenex.world.structure.kinds.boss;

import dev.galmenex.world.structure.StructureKind;
import dev.galmenex.world.structure.pieces.boss.MonolithPiece;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;

/** Worldgen's half of a monolith: place the piece on the ocean-floor height at the chunk's corner. */
public final class MonolithKind implements StructureKind {
    private final String id;

    public MonolithKind(String id) {
        this.id = id;
    }

    @Override public String id() { return id; }

    @Override
    public Optional<Structure.GenerationStub> find(Structure.GenerationContext ctx) {
        ChunkPos chunk = ctx.f_226628_();
        int x = chunk.m_151390_(), z = chunk.m_151393_();
        // OCEAN_FLOOR_WG ignores water, so underwater sites give the seabed height.
        int y = ctx.f_226622_().m_223235_(x, z, Heightmap.Types.OCEAN_FLOOR_WG,
                ctx.f_226629_(), ctx.f_226624_());
        // The seed comes from the context's random, so the same world and chunk give the same
        // monolith.
        long seed = ctx.f_226626_().m_188505_();

        return Optional.of(new Structure.GenerationStub(new BlockPos(x, y, z),
                builder -> builder.m_142679_(new MonolithPiece(x, z, y, seed))));
    }
}
