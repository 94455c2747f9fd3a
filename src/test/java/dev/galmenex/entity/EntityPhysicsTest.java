/*
 * Raises a brass sentinel and a tick mite ten blocks above the player's height and lets them fall
 * for 40 ticks. The test then checks that both landed, that the sentinel rests exactly at ground
 * height, and that each mob took the fall damage of its own rule.
 */
package dev.galmenex.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.galmenex.content.clockwork.ClockworkContent;
import dev.galmenex.content.clockwork.mob.BrassSentinel;
import dev.galmenex.content.clockwork.mob.TickMite;
import dev.galmenex.host.Game;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Gravity, landing on blocks with the mob's own fall-damage rule, and burning. */
class EntityPhysicsTest {
    private final Game game = Game.get();

    @AfterEach
    void clean() {
        game.clean();
    }

    @Test
    void fallingMobsLandOnTheGroundAndTakeTheirOwnFallDamage() {
        // The player's y is the ground level, because spawn places mobs at the player's height.
        double ground = game.player().m_20186_();
        BrassSentinel s = MobAttackTest.spawn(game, ClockworkContent.BRASS_SENTINEL.get(), 5, -5);
        TickMite mite = MobAttackTest.spawn(game, ClockworkContent.TICK_MITE.get(), -5, -5);
        s.m_6034_(s.m_20185_(), ground + 10, s.m_20189_());
        mite.m_6034_(mite.m_20185_(), ground + 10, mite.m_20189_());
        // 40 ticks is more than the time a ten-block fall takes, so both mobs have landed by then.
        game.tick(40);
        assertTrue(s.m_20096_() && mite.m_20096_(), "both landed");
        assertEquals(ground, s.m_20186_(), 1e-6, "resting on the surface, not in it");
        // Ten blocks count as 5, and the first 3 of those are free, so 2 damage takes a 30-health
        // sentinel to 28.
        assertEquals(28.0F, s.m_21223_(), 1e-4, "brass counts half the 10-block fall: 5 - 3 = 2 damage");
        assertEquals(mite.m_21233_(), mite.m_21223_(), 1e-4, "the mite takes no fall damage");
    }

}
