package dev.galmenex.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.galmenex.host.Game;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LightLayer;

import org.junit.jupiter.api.Test;

/** The day/night, rain and light rules the astrolabe, self-repair, shade and Archon jobs rest on. */
class LightAndTimeTest {

    @Test
    void dayNightAndRain() {
        Game game = Game.get();
        ServerLevel level = game.level();
        game.run("time set noon");
        assertTrue(level.isDay());
        game.run("time set midnight");
        assertTrue(level.isNight());
        game.tick(1);
        assertTrue(game.client().f_91073_.isNight(), "the client's level follows the server's time");
        game.run("weather rain");
        game.tick(50);
        assertTrue(level.getRainLevel(1f) > 0.4f && level.m_46471_());
        game.run("weather clear");
        game.tick(100);
        assertEquals(0f, level.getRainLevel(1f));
        game.run("time set day");
    }

    @Test
    void skyAndBlockLight() {
        Game game = Game.get();
        ServerLevel level = game.level();
        BlockPos open = new BlockPos(60, -60, 60);
        assertTrue(level.m_45527_(open));
        assertEquals(15, level.m_45517_(LightLayer.SKY, open));
        // a roof: no sky seen below it, the light comes in from the side, one level less
        game.run("setblock 60 -57 60 minecraft:stone");
        assertFalse(level.m_45527_(open));
        assertEquals(14, level.m_45517_(LightLayer.SKY, open));
        // a lamp lights its neighbours one level less per block, and a wall blocks it
        assertEquals(0, level.m_45517_(LightLayer.BLOCK, new BlockPos(70, -60, 60)));
        game.run("setblock 70 -60 60 galmenex:star_lamp");
        int lamp = level.m_8055_(new BlockPos(70, -60, 60)).m_60791_();
        assertTrue(lamp > 2);
        assertEquals(lamp - 2, level.m_45517_(LightLayer.BLOCK, new BlockPos(72, -60, 60)));
        // at midnight the sky gives 15 - 11: the lamp's light is what counts there, the sky's elsewhere
        game.run("time set midnight");
        assertEquals(lamp - 2, level.m_46803_(new BlockPos(72, -60, 60)));
        assertEquals(4, level.m_46803_(new BlockPos(90, -60, 60)));
        game.run("setblock 71 -60 60 minecraft:stone");
        game.run("setblock 71 -59 60 minecraft:stone");
        assertEquals(lamp - 4, level.m_45517_(LightLayer.BLOCK, new BlockPos(72, -60, 60)), "around the wall, not through it");
        game.run("setblock 71 -60 60 minecraft:air");
        game.run("setblock 71 -59 60 minecraft:air");
        game.run("time set day");
        game.run("setblock 60 -57 60 minecraft:air");
        game.run("setblock 70 -60 60 minecraft:air");
        assertEquals(0, level.m_45517_(LightLayer.BLOCK, new BlockPos(72, -60, 60)));
    }
}
