/*
 * Turns on natural spawning at midnight on the superflat surface and waits for cinder wisps to
 * appear. It then turns the mod's ambientSpawns option off and checks that none spawn. First it
 * checks that the monster spawn list at the player's position includes galmenex:cinder_wisp. Only
 * wisps that are not marked persistent are counted.
 */
package dev.galmenex.world;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.galmenex.config.GalmenexConfig;
import dev.galmenex.content.entity.mob.CinderWisp;
import dev.galmenex.host.Game;

import java.util.List;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** Job 20 (and 23's rule): the biome modifiers' spawns; wisps spawn naturally on the surface near players, unless
 *  ambientSpawns is off. */
class NaturalSpawnTest {

    @Test
    void wispsSpawnOnTheSurfaceNearThePlayer() {
        Game game = Game.get();
        // Puts the player on the superflat surface at a fixed spot; the difficulty and night time
        // are set so that monsters can spawn.
        game.run("tp @s 0 -60 0");
        game.run("difficulty normal");
        game.run("time set midnight");
        // doMobSpawning is off for the shared world. It is turned on here and off again at the
        // end.
        game.level().m_46469_().set("doMobSpawning", "true");
        game.tick(1);
        // the generated biome modifier gives the plains (land) its wisps
        assertTrue(game.level().spawnsAt(MobCategory.MONSTER, game.player().m_20183_()).stream()
                .anyMatch(s -> s.f_48404_.m_20677_().equals("galmenex:cinder_wisp")));
        AABB around = game.player().m_20191_().m_82400_(128);
        List<CinderWisp> wisps = List.of();
        // Up to 40 rounds of 5 ticks, 200 ticks in all, stopping at the first round that finds a
        // wisp within 128 blocks.
        for (int i = 0; i < 40 && wisps.isEmpty(); i++) {
            game.tick(5);
            wisps = game.level().m_6443_(CinderWisp.class, around, w -> !w.m_21532_());
        }
        assertFalse(wisps.isEmpty(), "no wisp spawned");
        for (CinderWisp w : wisps) {
            // A wisp below -60, the surface height the player was put at, would have spawned
            // underground.
            assertTrue(w.m_20186_() >= -60, "a wisp under the surface");
        }
        // Existing wisps are killed first, so any wisp found after the 300 ticks must have spawned
        // with the option off.
        game.run("kill @e[type=galmenex:cinder_wisp]");
        GalmenexConfig.COMMON.ambientSpawns.set(false);
        try {
            game.tick(300);
            assertTrue(game.level().m_6443_(CinderWisp.class, around, w -> !w.m_21532_()).isEmpty(),
                    "a wisp spawned with ambientSpawns = false");
        } finally {
            // Turns the option back on even when the assertion fails, since other tests share this
            // world.
            GalmenexConfig.COMMON.ambientSpawns.set(true);
        }
        game.run("kill @e[type=galmenex:cinder_wisp]");
        game.run("time set day");
        game.level().m_46469_().set("doMobSpawning", "false");
    }
}
