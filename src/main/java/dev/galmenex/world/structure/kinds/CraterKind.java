package dev.galmenex.world.structure.kinds;

import dev.galmenex.world.structure.StructureKind;
import dev.galmenex.world.structure.pieces.CraterPiece;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.Structure;

/** Worldgen's half of an impact crater: checks the site, then places one crater piece. */
public final class CraterKind implements StructureKind {
    @Override public String id() { return "fallen_star_crater"; }

    @Override
    public Optional<Structure.GenerationStub> find(Structure.GenerationContext ctx) {
        ChunkPos chunk = ctx.f_226628_();
        WorldgenRandom random = ctx.f_226626_();

        int cx = chunk.m_151390_();
        int cz = chunk.m_151393_();

        // Radius and depth are rolled per crater and handed to the piece.
        int radius = 8 + random.m_188503_(7);
        int depth = 3 + random.m_188503_(3);
        // The draw order matters: moving these draws changes what a given chunk gets.
        long seed = random.m_188505_();

        // Flatness check: centre, cardinal points at the radius and a ring further out must
        // all be dry and lie within 10 blocks of each other in height.
        ChunkGenerator generator = ctx.f_226622_();
        // For radius 10, far is 15 (14.5 rounds up) and the diagonals sit at (±10, ±10).
        int far = (int) Math.round(radius * 1.45);
        int[][] samples = {
                {0, 0}, {radius, 0}, {-radius, 0}, {0, radius}, {0, -radius},
                {far, 0}, {-far, 0}, {0, far}, {0, -far},
                {far * 7 / 10, far * 7 / 10}, {-far * 7 / 10, far * 7 / 10},
                {far * 7 / 10, -far * 7 / 10}, {-far * 7 / 10, -far * 7 / 10}
        };
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE, centre = 0;
        for (int i = 0; i < samples.length; i++) {
            int x = cx + samples[i][0], z = cz + samples[i][1];
            int h = generator.m_223235_(x, z, Heightmap.Types.WORLD_SURFACE_WG,
                    ctx.f_226629_(), ctx.f_226624_());
            // Fluid at the surface: no crater here.
            NoiseColumn column =
                    generator.m_214184_(x, z, ctx.f_226629_(), ctx.f_226624_());
            // h - 1 is the topmost block of the column. Fluid at any of the 13 samples rejects the
            // chunk.
            if (!column.m_183556_(h - 1).m_60819_().m_76178_()) return Optional.empty();
            min = Math.min(min, h);
            max = Math.max(max, h);
            // Only the centre sample sets the height used for the stub and the piece.
            if (i == 0) centre = h - 1;
        }
        // This is the spread over all 13 samples, so a single outlier more than 10 blocks off
        // rejects the site.
        if (max - min > 10) return Optional.empty();
        // This is a final copy, because the lambda below must capture it.
        final int surface = centre;

        return Optional.of(new Structure.GenerationStub(new BlockPos(cx, surface, cz),
                builder -> builder.m_142679_(new CraterPiece(cx, cz, surface, radius, depth, seed))));
    }
}
