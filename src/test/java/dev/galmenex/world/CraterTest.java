/*
 * Finds fallen-star craters that have been placed, generates them fully, and checks their ore,
 * their wisps and a cache whose loot is rolled on first opening. It recomputes the crater set's
 * placement itself and walks grid cells ring by ring around the origin. It inspects each crater
 * start it finds until one holds a chest. That chest is opened by using its block as the player;
 * afterwards its loot table must be cleared and the container must hold something. Finally,
 * standing in the crater must unlock its codex entry, and the test then moves the player back and
 * resets the codex.
 */
package dev.galmenex.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.galmenex.codex.CodexData;
import dev.galmenex.content.entity.mob.CinderWisp;
import dev.galmenex.host.Game;
import dev.galmenex.registry.ModBlocks;
import dev.galmenex.world.structure.pieces.CraterPiece;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Job 37: Fallen Star craters on dry land, with ore, wisps, and in some a cache whose loot is rolled when opened. */
class CraterTest {

    @Test
    void cratersHoldOreWispsAndACacheWithLoot() {
        Game game = Game.get().clearHud();
        // locate returns a positive result only when a crater can be found. Its chat feedback
        // reaches the HUD after the next tick.
        assertTrue(game.run("locate structure galmenex:fallen_star_crater") > 0);
        game.tick(1);
        assertTrue(game.hud().stream().anyMatch(l -> l.contains("fallen_star_crater")), game.hud().toString());

        ServerLevel level = game.level();
        // the crater set's own spread (spacing 26, separation 10, its salt), cell by cell from the origin
        RandomSpreadStructurePlacement spread = new RandomSpreadStructurePlacement(26, 10, RandomSpreadType.LINEAR, 1582391207);
        int craters = 0;
        BlockPos chest = null;
        // Rings grow outward in grid cells of 26 chunks. Ring 0 is the origin cell, ring 1 the 8
        // cells around it, and so on up to ring 3, 49 cells in all. The search stops at the first
        // crater that has a chest.
        for (int ring = 0; ring < 4 && chest == null; ring++) {
            for (int i = -ring; i <= ring && chest == null; i++) for (int j = -ring; j <= ring && chest == null; j++) {
                // Skips cells inside the ring. Only cells whose larger coordinate distance equals
                // ring are checked, so each cell is visited once.
                if (Math.max(Math.abs(i), Math.abs(j)) != ring) continue;
                // Passes the cell's first chunk and gets back the chunk where this seed places the
                // cell's start. For example, cell (1, -1) is searched from chunk (26, -26).
                ChunkPos c = spread.m_227008_(level.m_7328_(), i * 26, j * 26);
                for (StructureStart start : level.startsAt(c.x, c.z)) {
                    // A start whose first piece is not a CraterPiece belongs to another structure
                    // and is skipped.
                    if (!(start.getPieces().get(0) instanceof CraterPiece crater)) continue;
                    craters++;
                    chest = inspect(level, crater.getBoundingBox());
                }
            }
        }
        assertTrue(craters > 0, "no crater placed");
        assertNotNull(chest, "none of " + craters + " craters has a cache");
        // A loot table still set on the cache means its contents have not been rolled yet.
        RandomizableContainerBlockEntity cache = (RandomizableContainerBlockEntity) level.m_7702_(chest);
        assertNotNull(cache.lootTable(), "the loot waits for the first opening");
        // Uses the chest block as the player, clicking its centre from above, to trigger the first
        // opening.
        level.m_8055_(chest).m_60664_(level, game.player(), InteractionHand.MAIN_HAND,
                BlockHitResult.m_82426_(Vec3.m_82512_(chest), Direction.UP, chest));
        assertEquals(null, cache.lootTable());
        boolean loot = false;
        // Any non-empty slot counts as loot.
        for (int i = 0; i < cache.m_6643_(); i++) loot |= !cache.m_8020_(i).m_41619_();
        assertTrue(loot, "the opened cache is empty");

        // standing in the crater earns its codex/structure advancement, which unlocks its codex entry
        game.run("tp @s " + chest.getX() + " " + (chest.getY() + 1) + " " + chest.getZ());
        // After 21 ticks standing at the chest, a codex value above zero shows the entry was
        // unlocked.
        game.tick(21);
        assertTrue(CodexData.get(game.player(), "structure.fallen_star_crater") > 0);
        // Moves the player back to the usual superflat spot and resets the codex, so the unlocked
        // entry does not carry over into later tests.
        game.run("tp @s 0 -60 0");
        game.run("galmenex codex reset");
        game.tick(1);
    }

    /** Generates a crater's chunks; checks its ore and wisps; returns its cache chest, if it has one. */
    private static BlockPos inspect(ServerLevel level, BoundingBox box) {
        // >> 4 turns block coordinates into chunk coordinates; for example, x from -5 to 20 covers
        // chunks -1 to 1. Every chunk the box touches is generated to FULL, so its blocks and
        // wisps exist before they are read.
        for (int cx = box.m_162395_() >> 4; cx <= box.m_162399_() >> 4; cx++)
            for (int cz = box.m_162398_() >> 4; cz <= box.m_162401_() >> 4; cz++) level.getChunk(cx, cz, ChunkStatus.FULL, true);
        int ore = 0;
        BlockPos chest = null;
        // Scans every block in the box, edges included. If there are several chests the last one
        // wins, and m_7949_ keeps a fixed copy because the iterator reuses one mutable position.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(box.m_162395_(), box.m_162396_(), box.m_162398_()),
                new BlockPos(box.m_162399_(), box.m_162400_(), box.m_162401_()))) {
            if (level.m_8055_(p).m_60713_(ModBlocks.STARFALL_ORE.get())) ore++;
            if (level.m_8055_(p).m_60713_(Blocks.f_50087_)) chest = p.m_7949_();
        }
        assertTrue(ore > 0, "crater without ore at " + box);
        // The box's maximum corner is pushed one block out, so wisps standing in the last row of
        // blocks are included.
        assertFalse(level.m_6443_(CinderWisp.class, new AABB(box.m_162395_(), box.m_162396_(), box.m_162398_(),
                box.m_162399_() + 1, box.m_162400_() + 1, box.m_162401_() + 1), e -> true).isEmpty(), "crater without wisps");
        return chest;
    }
}
