/*
 * Spawns mobs around a survival player and lets their own goals run tick by tick, checking the
 * sentinel's wind-up and hit, the armour ratio applied when an arrow hits brass, and the tick mite
 * lighting its fuse and bursting. The static spawn helper is used by the other test classes as
 * well.
 */
package dev.galmenex.entity;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.galmenex.content.clockwork.ClockworkContent;
import dev.galmenex.content.clockwork.mob.BrassSentinel;
import dev.galmenex.content.clockwork.mob.TickMite;
import dev.galmenex.host.Game;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Mobs find a survival player, walk to it and hurt it through their own goals. */
class MobAttackTest {
    private final Game game = Game.get();

    /**
     * Creates the entity in the host level at the player's height, offset dx and dz blocks from
     * the player with yaw and pitch zero, and adds it to the level; it is returned already live.
     */
    static <T extends Mob> T spawn(Game game, EntityType<T> type, double dx, double dz) {
        ServerPlayer p = game.player();
        T mob = type.m_20615_(game.level());
        mob.m_7678_(p.m_20185_() + dx, p.m_20186_(), p.m_20189_() + dz, 0, 0);
        game.level().m_7967_(mob);
        return mob;
    }

    @AfterEach
    void reset() {
        game.clean();
    }

    @Test
    void sentinelWindsUpAndHurtsSurvivalPlayer() {
        ServerPlayer p = game.player();
        // Survival mode and full health of 20 make any hit show as health below 20, which is the
        // condition that ends the loop.
        p.m_143403_(GameType.SURVIVAL);
        p.m_21153_(20);
        BrassSentinel s = spawn(game, ClockworkContent.BRASS_SENTINEL.get(), 6, 0);
        net.minecraft.world.phys.Vec3 woundUpAt = null;
        double moved = 0;
        // Stops after 200 ticks or at the first damage, whichever comes first.
        for (int i = 0; i < 200 && p.m_21223_() >= 20; i++) {
            game.tick(1);
            // woundUpAt is taken on the first tick of the wind-up only; moved then keeps the
            // farthest distance from that point over every wind-up tick.
            if (s.windup() > 0 && woundUpAt == null) woundUpAt = s.m_20182_();
            if (s.windup() > 0) moved = Math.max(moved, s.m_20182_().m_82554_(woundUpAt));
        }
        assertTrue(woundUpAt != null, "the sentinel telegraphs its swing");
        // 0.5 blocks is the drift the test allows during a wind-up that should leave the sentinel
        // standing still.
        assertTrue(moved < 0.5, "the sentinel stands still while it winds up, moved " + moved);
        assertTrue(p.m_21223_() < 20, "the sentinel hurt the player: " + p.m_21223_() + " at " + s.m_20280_(p));
    }

    @Test
    void arrowFliesHitsAndIsDeflectedByBrass() {
        BrassSentinel s = spawn(game, ClockworkContent.BRASS_SENTINEL.get(), -6, 6);
        s.m_21557_(true);
        // One tick lets the newly added sentinel settle before the arrow is set up against its
        // position.
        game.tick(1);
        Arrow arrow = EntityType.f_20548_.m_20615_(game.level());
        // The arrow starts four blocks on the sentinel's -x side and 1.5 above its feet, and is
        // sent mostly along +x toward it.
        arrow.m_6034_(s.m_20185_() - 4, s.m_20186_() + 1.5, s.m_20189_());
        arrow.m_6686_(1, 0.05, 0, 1.5F, 0);
        game.level().m_7967_(arrow);
        float before = s.m_21223_();
        // Up to 20 ticks, ending early once the arrow is removed after its hit.
        for (int i = 0; i < 20 && !arrow.m_213877_(); i++) game.tick(1);
        float lost = before - s.m_21223_();
        assertTrue(arrow.m_213877_(), "the arrow hit and was used up");
        // The loss must be a whole multiple of 0.75: 4.5 lost, for example, gives 4.5 / 0.75 = 6,
        // so it passes.
        assertTrue(lost > 0 && Math.abs(lost / 0.75F - Math.round(lost / 0.75F)) < 1e-4, "brass takes 3/4 of the arrow's whole damage: " + lost);
    }

    @Test
    void tickMiteBurstsNextToPlayer() {
        ServerPlayer p = game.player();
        p.m_143403_(GameType.SURVIVAL);
        p.m_21153_(20);
        TickMite mite = spawn(game, ClockworkContent.TICK_MITE.get(), 5, 3);
        boolean lit = false;
        // The loop ends when the mite is removed, that is when it has burst, or after 200 ticks.
        for (int i = 0; i < 200 && !mite.m_213877_(); i++) {
            game.tick(1);
            // lit is ORed each tick because the fuse state is no longer seen once the mite has
            // burst.
            lit |= mite.isTicking();
        }
        assertTrue(lit, "the fuse was lit");
        assertTrue(mite.m_213877_(), "the mite burst");
        assertTrue(p.m_21223_() < 20, "the burst hurt the player");
    }
}
