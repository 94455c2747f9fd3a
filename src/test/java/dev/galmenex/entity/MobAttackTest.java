package dev.galmenex.entity;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.galmenex.content.clockwork.ClockworkContent;
import dev.galmenex.content.clockwork.mob.BrassSentinel;
import dev.galmenex.content.clockwork.mob.TickMite;
import dev.galmenex.host.Game;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Mobs find a survival player, walk to it and hurt it through their own goals. */
class MobAttackTest {
    private final Game game = Game.get();

    static <T extends Mob> T spawn(Game game, EntityType<T> type, double dx, double dz) {
        ServerPlayer p = game.player();
        T mob = type.m_20615_(game.level());
        mob.m_7678_(p.m_20185_() + dx, p.m_20186_(), p.m_20189_() + dz, 0, 0);
        game.level().m_7967_(mob);
        return mob;
    }

    @AfterEach
    void reset() {
        game.player().m_143403_(GameType.CREATIVE);
        game.player().m_21153_(20);
        for (var e : game.level().entities()) if (e instanceof Mob) e.m_146870_();
        game.tick(1);
    }

    @Test
    void sentinelWindsUpAndHurtsSurvivalPlayer() {
        ServerPlayer p = game.player();
        p.m_143403_(GameType.SURVIVAL);
        p.m_21153_(20);
        BrassSentinel s = spawn(game, ClockworkContent.BRASS_SENTINEL.get(), 6, 0);
        boolean woundUp = false;
        for (int i = 0; i < 200 && p.m_21223_() >= 20; i++) {
            game.tick(1);
            woundUp |= s.windup() > 0;
        }
        assertTrue(woundUp, "the sentinel telegraphs its swing");
        assertTrue(p.m_21223_() < 20, "the sentinel hurt the player: " + p.m_21223_() + " at " + s.m_20280_(p));
    }

    @Test
    void tickMiteBurstsNextToPlayer() {
        ServerPlayer p = game.player();
        p.m_143403_(GameType.SURVIVAL);
        p.m_21153_(20);
        TickMite mite = spawn(game, ClockworkContent.TICK_MITE.get(), 5, 3);
        boolean lit = false;
        for (int i = 0; i < 200 && !mite.m_213877_(); i++) {
            game.tick(1);
            lit |= mite.isTicking();
        }
        assertTrue(lit, "the fuse was lit");
        assertTrue(mite.m_213877_(), "the mite burst");
        assertTrue(p.m_21223_() < 20, "the burst hurt the player");
    }
}
