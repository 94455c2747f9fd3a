package dev.galmenex.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.galmenex.content.boss.BossContent;
import dev.galmenex.host.Game;
import dev.galmenex.registry.ModBlocks;
import dev.galmenex.world.structure.pieces.boss.GalmenexArenaPiece;
import dev.galmenex.world.structure.pieces.boss.GalmenexDescentPiece;
import dev.galmenex.world.structure.pieces.boss.GalmenexGatePiece;
import dev.galmenex.world.structure.pieces.boss.MonolithPiece;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;

import org.junit.jupiter.api.Test;

/** Jobs 7, 38, 39: the unique structures are placed from the structure sets, found, and walkable. */
class StructuresTest {

    private static <T extends StructurePiece> T piece(ServerLevel level, BlockPos chunkOrigin, Class<T> type) {
        for (StructureStart s : level.startsAt(chunkOrigin.getX() >> 4, chunkOrigin.getZ() >> 4))
            for (StructurePiece p : s.getPieces()) if (type.isInstance(p)) return type.cast(p);
        return null;
    }

    private static boolean passable(ServerLevel level, BlockPos pos) {
        return level.m_8055_(pos).m_60812_(level, pos).m_83281_();
    }

    /** A level of noise terrain beside the test world (the superflat one squeezes the hall against bedrock). */
    static ServerLevel noiseLevel() {
        Game game = Game.get();
        return ServerLevel.create(game.server(), game.server().m_206579_(), 1337L, false);
    }

    @Test
    void hollowGalmenexIsLocatedAndWalkableFromTheCourtToTheHall() {
        Game game = Game.get().clearHud();
        assertEquals(1, game.run("galmenex locate galmenex"));
        assertEquals(1, game.run("galmenex tpto inside ante"));
        game.tick(1);
        assertTrue(game.hudContains("hollow_galmenex is at "), game.hud().toString());
        assertTrue(game.hudContains("Teleported to ante"), game.hud().toString());
        game.run("tp @s 0 -60 0");
        ServerLevel level = noiseLevel();
        BlockPos at = UniqueStructures.find(level, BossContent.GALMENEX_SET_KEY);
        GalmenexArenaPiece arena = piece(level, at, GalmenexArenaPiece.class);
        GalmenexDescentPiece descent = piece(level, at, GalmenexDescentPiece.class);
        assertNotNull(arena);
        assertNotNull(descent);
        // the Core stands on the dais, the antechamber holds its chest
        BlockPos hall = arena.hallCenter();
        assertTrue(level.m_8055_(hall.above(2)).m_60713_(BossContent.GALMENEX_CORE.get()));
        // from the top of the stair down to the antechamber and on into the hall: headroom all the way
        BlockPos ante = arena.anteCenter();
        int dx = Integer.signum(ante.getX() - hall.getX()), dz = Integer.signum(ante.getZ() - hall.getZ());
        // the court's centre, under the lintel, is the stair's top step; the trench is open to the sky above
        // the gate, and every step down from the court is a step, not a drop, with headroom
        GalmenexGatePiece gate = piece(level, at, GalmenexGatePiece.class);
        assertEquals(gate.courtCenter(), descent.stairPoint(descent.steps()));
        assertTrue(level.m_45527_(descent.stairPoint(descent.steps() - 10).above()), "open trench");
        for (int n = descent.steps(); n >= 0; n--) {
            BlockPos step = descent.stairPoint(n);
            if (n == descent.gateStep()) continue; // the Hour Gate, opened with the key
            assertTrue(!passable(level, step) && passable(level, step.above()) && passable(level, step.above(2)),
                    "stair step " + n);
        }
        for (int s = 42; s >= 10; s--) {
            BlockPos p = new BlockPos(hall.getX() + dx * s, hall.getY() + 1, hall.getZ() + dz * s);
            if (s <= 37 && s >= 33) continue; // the antechamber's round room, its floor is lower at the edge
            assertTrue(passable(level, p) && passable(level, p.above()), "s=" + s + " " + level.m_8055_(p));
        }
    }

    @Test
    void zenithObservatoryMonolithStands() {
        Game game = Game.get().clearHud();
        assertEquals(1, game.run("galmenex locate observatory"));
        game.tick(1);
        assertTrue(game.hudContains("zenith_observatory is at "), game.hud().toString());
        ServerLevel level = game.level();
        MonolithPiece monolith = piece(level, UniqueStructures.find(level, BossContent.OBSERVATORY_SET_KEY), MonolithPiece.class);
        assertNotNull(monolith);
        BoundingBox box = monolith.getBoundingBox();
        int cx = box.m_162395_() + 10, cz = box.m_162398_() + 10, base = box.m_162396_() + 10;
        level.getChunk(cx >> 4, cz >> 4, net.minecraft.world.level.chunk.ChunkStatus.FULL, true);
        assertTrue(level.m_8055_(new BlockPos(cx, base + 10, cz)).m_60713_(ModBlocks.VESPER_BRICKS.block().get()));
        assertTrue(level.m_8055_(new BlockPos(cx, base + 36, cz)).m_60713_(Blocks.f_152587_));
        assertTrue(level.m_8055_(new BlockPos(cx, base + 29, cz)).m_60713_(ModBlocks.STAR_LAMP.get()));
    }

    @Test
    void anUnknownPlaceFails() {
        assertEquals(0, Game.get().run("galmenex tpto inside nowhere"));
    }
}
