/*
 * Tests the Chronometer's area slow and the Chronostep's dash. Both use GearRig's spot facing yaw
 * 0, along +Z. The Chronometer test checks that a use with no enemy near costs nothing and that
 * only sentinels within ten blocks get Temporal Drag. The Chronostep test checks the eight-block
 * move, a brief immunity to damage, and a refusal when a three-block wall stands one block ahead.
 * restore removes that wall before GearRig.clean.
 */
package dev.galmenex.gear;

import static dev.galmenex.gear.GearRig.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.galmenex.content.clockwork.mob.BrassSentinel;
import dev.galmenex.content.gear.GearContent;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Jobs 29-30: the Chronometer's Temporal Drag and the Chronostep's dash with its moment of invulnerability. */
class TimeGearTest {
    private final Object booted = game; // the game runs before any item is made

    @AfterEach
    void restore() {
        // Clears the three-high column at Z+1 that the Chronostep test builds, whether or not it
        // was built.
        for (int y = 0; y < 3; y++) game.level().m_46597_(BlockPos.m_274561_(X, Y + y, Z + 1), Blocks.f_50016_.m_49966_());
        clean();
    }

    @Test
    void chronometerDragsEnemiesWithinTenBlocks() {
        ServerPlayer p = ready(new ItemStack(GearContent.CHRONOMETER.get()), 0, 0);
        game.clearHud();
        press(use(), 1);
        assertTrue(game.hudContains("[bar] No enemy within reach of the Chronometer."), game.hud().toString());
        assertFalse(p.m_36335_().m_41519_(GearContent.CHRONOMETER.get()), "a use on nothing costs nothing");

        // Sentinels at 6 and 11 blocks ahead, on either side of the ten-block reach.
        BrassSentinel near = sentinel(0, 6, 180);
        BrassSentinel far = sentinel(0, 11, 180);
        game.tick(5); // the use key's own repeat delay
        press(use(), 1);
        assertTrue(near.m_21023_(GearContent.TEMPORAL_DRAG.get()), "within 10 blocks: dragged");
        assertFalse(far.m_21023_(GearContent.TEMPORAL_DRAG.get()), "11 blocks away: free");
        assertTrue(game.hudContains("[bar] Stasis: 1 creatures caught in Temporal Drag."), game.hud().toString());
        // Only the successful use wears the Chronometer, by one point; the failed first use left
        // it at 0.
        assertEquals(1, p.m_21205_().m_41773_());
    }

    @Test
    void chronostepDashesEightBlocksUntouchableAndStopsAtAWall() {
        ServerPlayer p = ready(new ItemStack(GearContent.CHRONOSTEP.get()), 0, 0);
        press(use(), 1);
        // GearRig.ready sets Z = 32.5, so the dash must end exactly at 40.5.
        assertEquals(Z + 8, p.m_20189_(), 1e-6, "eight blocks along the facing");
        var magic = game.level().m_269111_().m_269425_();
        p.m_6469_(magic, 5);
        // A 5-point hit right after the dash leaves the player at the 20 health GearRig.clean
        // restored.
        assertEquals(20.0F, p.m_21223_(), "untouchable just after the dash");
        game.tick(20);
        p.m_6469_(magic, 5);
        // After 20 ticks the same hit lands: 20 − 5 = 15.
        assertEquals(15.0F, p.m_21223_(), "hurt again once the moment is over");

        p.m_36335_().m_41527_(GearContent.CHRONOSTEP.get());
        // The cooldown is ended, and ready teleports the player back to the spot facing +Z,
        // keeping the same stack.
        ready(p.m_21205_(), 0, 0);
        // Stone fills the column one block ahead, from the feet up to three blocks high.
        for (int y = 0; y < 3; y++) game.level().m_46597_(BlockPos.m_274561_(X, Y + y, Z + 1), Blocks.f_50069_.m_49966_());
        game.clearHud();
        press(use(), 1);
        assertTrue(game.hudContains("[bar] No room to step."), game.hud().toString());
        assertEquals(Z, p.m_20189_(), 1e-6, "a wall ahead: no step");
    }
}
