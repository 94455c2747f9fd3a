package dev.galmenex.world.structure.kinds.boss;

import dev.galmenex.world.structure.StructureKind;
import dev.galmenex.world.structure.pieces.boss.GalmenexArenaPiece;
import dev.galmenex.world.structure.pieces.boss.GalmenexDescentPiece;
import dev.galmenex.world.structure.pieces.boss.GalmenexGeometry;
import dev.galmenex.world.structure.pieces.boss.GalmenexGatePiece;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.Structure;

/** An underground arena reached by a single sloping tunnel that ends in a gate at the
 *  surface, in whichever direction the tunnel reaches dry ground soonest. */
public final class HollowGalmenexKind implements StructureKind {
    @Override public String id() { return "hollow_galmenex"; }

    private static int ground(ChunkGenerator gen, Structure.GenerationContext ctx, int x, int z) {
        // OCEAN_FLOOR_WG ignores fluid, so under water this is the seabed.
        return gen.m_223235_(x, z, Heightmap.Types.OCEAN_FLOOR_WG, ctx.f_226629_(), ctx.f_226624_());
    }

    private static boolean wet(ChunkGenerator gen, Structure.GenerationContext ctx, int x, int z) {
        int top = gen.m_223235_(x, z, Heightmap.Types.WORLD_SURFACE_WG, ctx.f_226629_(), ctx.f_226624_());
        // The world surface lies above the floor only when something such as water covers the
        // ground.
        return top > ground(gen, ctx, x, z);
    }

    @Override
    public Optional<Structure.GenerationStub> find(Structure.GenerationContext ctx) {
        ChunkPos chunk = ctx.f_226628_();
        WorldgenRandom random = ctx.f_226626_();
        long seed = random.m_188505_();

        int cx = chunk.m_151390_(), cz = chunk.m_151393_();
        ChunkGenerator gen = ctx.f_226622_();

        // The arena floor sits 50 blocks below the lowest ground sample, clamped to -40..70.
        int[][] samples = {{0, 0}, {14, 0}, {-14, 0}, {0, 14}, {0, -14},
                {26, 0}, {-26, 0}, {0, 26}, {0, -26},
                {18, 18}, {-18, 18}, {18, -18}, {-18, -18}};
        int lowest = Integer.MAX_VALUE;
        for (int[] s : samples) lowest = Math.min(lowest, ground(gen, ctx, cx + s[0], cz + s[1]));
        // If the lowest ground is 64, the floor is at 14. Ground at 120 or more clamps to 70, and
        // ground at -10 or below clamps to -40.
        int floorY = Mth.m_14045_(lowest - 50, -40, 70);

        Direction[] dirs = {Direction.EAST, Direction.SOUTH, Direction.WEST, Direction.NORTH};
        // The random start rotates the tie-break. Equal exits keep the first direction checked, so
        // east is not always favoured.
        int start = random.m_188503_(4);
        Direction best = null;
        int bestExit = Integer.MAX_VALUE;
        for (int i = 0; i < 4; i++) {
            Direction d = dirs[(start + i) % 4];
            int exit = exitStep(gen, ctx, cx, cz, d, floorY);
            if (exit >= 0 && exit < bestExit) {
                bestExit = exit;
                best = d;
            }
        }
        // When no direction reaches dry ground, the start direction is used with an assumed exit
        // at step 70.
        if (best == null) {
            best = dirs[start];
            bestExit = 70;
        }
        int dx = best.m_122429_(), dz = best.m_122431_();
        int steps = bestExit + 3;
        // For an exit at step 10, steps is 13 and the mouth lies 56 blocks from the centre.
        int mouthS = GalmenexGeometry.STAIR_S0 + steps;
        int mx = cx + dx * mouthS, mz = cz + dz * mouthS;
        // The gate never sits below floorY + steps - 2, even where the ground at the mouth is
        // lower. For example, floor 14 with 13 steps gives at least 25.
        int surfaceY = Math.max(ground(gen, ctx, mx, mz) - 1, floorY + steps - 2);

        return Optional.of(new Structure.GenerationStub(new BlockPos(cx, floorY, cz), builder -> {
            // Arena, then the descending tunnel, then the surface gate.
            builder.m_142679_(new GalmenexArenaPiece(cx, cz, floorY, dx, dz, seed));
            // XOR with distinct constants gives each piece its own seed from the single draw.
            builder.m_142679_(new GalmenexDescentPiece(cx, cz, floorY, dx, dz, steps, seed ^ 0x5DEECE66DL));
            builder.m_142679_(new GalmenexGatePiece(mx, mz, surfaceY, dx, dz, seed ^ 0x2545F491L));
        }));
    }

    /** Steps along d from the arena, rising one block per step from floorY, until the
     *  tunnel reaches the ground; returns that step index, or -1 if the ground there is
     *  under water or the tunnel never reaches it. */
    private static int exitStep(ChunkGenerator gen, Structure.GenerationContext ctx,
                                int cx, int cz, Direction d, int floorY) {
        // The tunnel starts 43 blocks out from the centre. Steps 0..76 scan out to 119 blocks.
        for (int n = 0; n <= 76; n++) {
            int s = GalmenexGeometry.STAIR_S0 + n;
            int x = cx + d.m_122429_() * s;
            int z = cz + d.m_122431_() * s;
            // The tunnel floor at step n is floorY + 1 + n. The extra 4 is headroom, so the exit
            // is the first step where the roof meets the ground.
            if (floorY + 1 + n + 4 >= ground(gen, ctx, x, z)) {
                return wet(gen, ctx, x, z) ? -1 : n;
            }
        }
        return -1;
    }
}
