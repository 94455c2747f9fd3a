/*
 * Tests the tier tools' mining, drops and wear, their mending by hour and sky, and the Starmetal
 * Sword's bonus damage, all through GearRig's shared spot and helpers. mine places a block at
 * AHEAD and holds attack, dropped reports and then removes item entities, and the tests switch
 * world time between 6000 and 18000 and cover ROOF to vary day, night and open sky. restore clears
 * AHEAD and ROOF before GearRig.clean, which only empties slot 0.
 */
package dev.galmenex.gear;

import static dev.galmenex.gear.GearRig.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.galmenex.content.clockwork.mob.BrassSentinel;
import dev.galmenex.content.gear.GearContent;
import dev.galmenex.registry.ModBlocks;
import dev.galmenex.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Jobs 24-25: the tier tools mine and mend; the Starmetal Sword's starlit edge (the Verdigris rhythm is in PlayerActionTest). */
class GearToolsTest {
    /**
     * GearRig.ready with yaw 0 and pitch 30 faces +Z looking down. The block's near face is 1.5
     * blocks off, where the view has dropped about 0.87 from eye height 1.62, so it meets the
     * block about 0.75 above the feet.
     */
    private static final BlockPos AHEAD = BlockPos.m_274561_(X, Y, Z + 2);
    /**
     * Directly over the player's head, two above the feet, so a block here takes away the open
     * sky.
     */
    private static final BlockPos ROOF = BlockPos.m_274561_(X, Y + 2, Z);

    private final Object booted = game; // the game runs before any item is made

    @AfterEach
    void restore() {
        game.level().m_46597_(AHEAD, Blocks.f_50016_.m_49966_());
        game.level().m_46597_(ROOF, Blocks.f_50016_.m_49966_());
        clean();
    }

    /** Holds attack on the block ahead; true when it broke. */
    private boolean mine(Block block, int ticks) {
        game.level().m_46597_(AHEAD, block.m_49966_());
        press(attack(), ticks);
        // Reads the position after release to tell whether the held attack broke what was placed.
        return game.level().m_8055_(AHEAD).m_60795_();
    }

    private boolean dropped(Item item) {
        boolean found = game.level().entities().stream()
                .anyMatch(e -> e instanceof ItemEntity i && i.m_32055_().m_41720_() == item);
        // Every item entity is removed after the check, so the next call sees only new drops. The
        // check at 344 finds nothing left over from 340.
        game.level().entities().forEach(e -> { if (e instanceof ItemEntity) e.m_146870_(); });
        return found;
    }

    @Test
    void toolsMineByTierAndMendUnderOpenSkyByTheirHour() {
        ServerPlayer p = ready(new ItemStack(GearContent.VERDIGRIS_PICKAXE.get()), 0, 30);
        game.level().m_8615_(18000); // night: the sun-fed pickaxe keeps its wear
        assertTrue(mine(ModBlocks.STARFALL_ORE.get(), 18), "verdigris (iron level) mines starfall ore (needs iron) in 18 ticks");
        assertTrue(dropped(ModItems.STAR_FRAGMENT.get()), "the ore's loot: star fragments");
        assertEquals(1, p.m_21205_().m_41773_(), "one point of wear per block");
        // The 40-tick try leaves the block standing. The next call sets it again and holds for 80
        // ticks, enough for the 77 the message names.
        assertFalse(mine(ModBlocks.STARMETAL_BLOCK.get(), 40), "starmetal block (needs diamond) is slow for verdigris");
        assertTrue(mine(ModBlocks.STARMETAL_BLOCK.get(), 80), "but breaks in 77");
        assertFalse(dropped(ModBlocks.STARMETAL_BLOCK.get().m_5456_()), "wrong tier: broken without a drop");
        p.m_150109_().items.set(0, new ItemStack(GearContent.STARMETAL_PICKAXE.get()));
        game.tick(1);
        assertTrue(mine(ModBlocks.STARMETAL_BLOCK.get(), 20), "starmetal (diamond level) mines it in 19 ticks");
        assertTrue(dropped(ModBlocks.STARMETAL_BLOCK.get().m_5456_()), "and drops it");

        ItemStack sun = new ItemStack(GearContent.VERDIGRIS_PICKAXE.get());
        ItemStack star = new ItemStack(GearContent.STARMETAL_PICKAXE.get());
        // Both pickaxes start at 10 wear, the value the assertions count down from.
        sun.m_41721_(10);
        star.m_41721_(10);
        p.m_150109_().items.set(0, sun);
        // The starmetal pickaxe sits in slot 1, not in hand, so its mending does not depend on
        // being held.
        p.m_150109_().items.set(1, star);
        try {
            game.level().m_8615_(6000);
            game.tick(100); // day, open sky
            assertEquals(9, sun.m_41773_(), "sun-fed mends a point by day");
            assertEquals(10, star.m_41773_(), "star-fed waits for night");
            game.level().m_8615_(18000);
            // A second 100-tick wait at night: the sun-fed pickaxe must stay at 9 while the
            // star-fed one drops to 9.
            game.tick(100);
            assertEquals(9, sun.m_41773_());
            assertEquals(9, star.m_41773_(), "star-fed mends by night");
            game.level().m_46597_(ROOF, Blocks.f_50069_.m_49966_());
            game.tick(100);
            assertEquals(9, star.m_41773_(), "not under a roof");
        } finally {
            // GearRig.clean empties only slot 0, so slot 1 is cleared here even if an assertion
            // fails.
            p.m_150109_().items.set(1, ItemStack.f_41583_);
        }
    }

    @Test
    void starmetalSwordHitsHarderWhenStarlit() {
        ServerPlayer p = ready(new ItemStack(GearContent.STARMETAL_SWORD.get()), 0, 30);
        // The sentinel stands two blocks ahead, turned to face the player.
        BrassSentinel s = sentinel(0, 2, 180);
        float[] dealt = new float[3];
        // The three rounds are noon, night, and night with the roof placed on the last pass.
        long[] times = {6000, 18000, 18000};
        for (int i = 0; i < 3; i++) {
            if (i == 2) game.level().m_46597_(ROOF, Blocks.f_50069_.m_49966_());
            game.level().m_8615_(times[i]);
            // The sentinel is put back at Z+2 each round, and 20 ticks let its hurt time run out
            // before every hit.
            s.m_6034_(X, Y, Z + 2);
            game.tick(20);
            dealt[i] = hit(p, s);
        }
        assertEquals(7.0F, dealt[0], 1e-4, "noon: the plain 7");
        // 7 × 1.2 = 8.4 under the open night sky.
        assertEquals(7.0F * 1.2F, dealt[1], 1e-4, "night under open sky: x1.2");
        assertEquals(7.0F, dealt[2], 1e-4, "night under a roof: plain");
    }
}
