/*
 * Summons the Cinder Wisp, Meteoric Husk, Ember Colossus and Dusk Shade with commands in the dev
 * world and plays out encounters against a survival player, stepping the host tick by tick until a
 * condition holds or a limit runs out. The survivor, near, tp and hit helpers set the player up,
 * find summoned mobs within 64 blocks, move the player by command and measure a single 10-point
 * hit. reset puts the player back at the spawn point, turns mob spawning off, runs m_20095_ on the
 * player and calls game.clean, so each test starts from the same place.
 */
package dev.galmenex.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.galmenex.codex.CodexData;
import dev.galmenex.content.entity.mob.CinderWisp;
import dev.galmenex.content.entity.projectile.StarMote;
import dev.galmenex.content.nav.NavContent;
import dev.galmenex.content.starborn.boss.EmberColossus;
import dev.galmenex.content.starborn.mob.MeteoricHusk;
import dev.galmenex.content.umbral.DuskShade;
import dev.galmenex.host.Game;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Jobs 20-23: the Cinder Wisp, Meteoric Husk, Ember Colossus and Dusk Shade, summoned and fought in the dev world. */
class StarbornUmbralTest {
    private final Game game = Game.get();

    @AfterEach
    void reset() {
        // The spawn test turns doMobSpawning on, so it is turned off again here even if that test
        // failed before doing so itself.
        game.run("tp @s 0.5 -60 0.5 0 0");
        game.level().m_46469_().set("doMobSpawning", "false");
        game.player().m_20095_();
        game.clean();
    }

    /**
     * Survival mode with full health makes the first damage show as health below 20, which the
     * loops use as their end condition.
     */
    private ServerPlayer survivor() {
        ServerPlayer p = game.player();
        p.m_143403_(GameType.SURVIVAL);
        p.m_21153_(20);
        p.m_20095_();
        return p;
    }

    private <T extends Entity> List<T> near(Class<T> type) {
        // Every entity of the type within 64 blocks of the player's box; the tests take index 0
        // for the mob they just summoned.
        return game.level().m_6443_(type, game.player().m_20191_().m_82400_(64), e -> true);
    }

    private void tp(double x, double z, float yaw) {
        // Locale.ROOT keeps the decimal point a '.' in the command, whatever the JVM's default
        // locale is.
        game.run(String.format(java.util.Locale.ROOT, "tp @s %.2f -60 %.2f %.1f 0", x, z, yaw));
    }

    @Test
    void wispCirclesAndFiresBurningMotesThatFizzleInWater() {
        ServerPlayer p = survivor();
        game.run("summon galmenex:cinder_wisp ~6 ~2 ~");
        CinderWisp wisp = near(CinderWisp.class).get(0);
        // The wisp's bearing around the player, in radians, measured in the x-z plane.
        double start = Math.atan2(wisp.m_20189_() - p.m_20189_(), wisp.m_20185_() - p.m_20185_()), turned = 0;
        boolean mote = false;
        for (int i = 0; i < 120 && p.m_21223_() >= 20; i++) {
            game.tick(1);
            mote |= !near(StarMote.class).isEmpty();
            double a = Math.atan2(wisp.m_20189_() - p.m_20189_(), wisp.m_20185_() - p.m_20185_());
            // IEEEremainder brings the change into -pi..pi, so crossing the atan2 seam is not
            // taken for a turn: 3.1 to -3.1 gives about 0.08, not 6.2.
            turned = Math.max(turned, Math.abs(Math.IEEEremainder(a - start, 2 * Math.PI)));
        }
        assertTrue(turned > 0.5, "the wisp circles the player: " + turned);
        // All three must hold: a mote was seen, the player lost health, and m_20094_ reports above
        // zero, which the message calls burning.
        assertTrue(mote && p.m_21223_() < 20 && p.m_20094_() > 0, "a star mote hit and burns: " + p.m_21223_());

        // a mote flying into water fizzles out; its twin in the air flies on
        BlockPos water = new BlockPos(4, -59, 20);
        game.level().m_7731_(water, Blocks.f_49990_.m_49966_(), 3);
        // Both motes start at x 1.5 and move +x at 0.5 a block per tick, so within 10 ticks the z
        // 20.5 one reaches the water at x 4 while the z 23.5 one passes through air only.
        StarMote wet = new StarMote(game.level(), wisp, 3, 3), dry = new StarMote(game.level(), wisp, 3, 3);
        wet.m_6034_(1.5, -58.5, 20.5);
        dry.m_6034_(1.5, -58.5, 23.5);
        for (StarMote m : List.of(wet, dry)) {
            m.m_20334_(0.5, 0, 0);
            game.level().m_7967_(m);
        }
        game.tick(10);
        assertTrue(wet.m_213877_() && !dry.m_213877_(), "only the mote in water fizzled");
        // The water block is set back to air so that later tests see no water there.
        game.level().m_7731_(water, Blocks.f_50016_.m_49966_(), 3);

        // harmless mistake: a saved state beyond COOLING loads as COOLING
        game.run("summon galmenex:cinder_wisp ~ ~3 ~ {WispState:7}");
        assertTrue(near(CinderWisp.class).stream().anyMatch(w -> w.state() == CinderWisp.COOLING));
    }

    @Test
    void huskWakesWithinSixBlocksPoundsAndTakesMoreFromBehind() {
        ServerPlayer p = survivor();
        game.run("summon galmenex:meteoric_husk 10.5 -60 0.5");
        MeteoricHusk husk = near(MeteoricHusk.class).get(0);
        // 40 ticks with the player 10 blocks off, outside the six-block wake range, so the husk
        // must still be dormant.
        game.tick(40);
        assertEquals(MeteoricHusk.DORMANT, husk.state(), "asleep with the player 10 blocks off");
        // harmless mistake: hitting it while dormant does nothing
        assertFalse(husk.m_6469_(p.m_269291_().m_269075_(p), 10) || husk.m_21223_() < husk.m_21233_());

        // At x 5.5 the player is 5 blocks from the husk at 10.5, inside the wake range; up to 90
        // ticks are given for it to wake.
        tp(5.5, 0.5, -90);
        for (int i = 0; i < 90 && husk.state() != MeteoricHusk.ACTIVE; i++) game.tick(1);
        assertEquals(MeteoricHusk.ACTIVE, husk.state(), "awake after the player came within 6 blocks");
        husk.m_5618_(90); // facing -x, toward the player
        // With the husk facing -x, x - 2 is in front of it and x + 2 is behind it; each is
        // measured as one 10-point hit by the player.
        float front = hit(husk, p, husk.m_20185_() - 2), behind = hit(husk, p, husk.m_20185_() + 2);
        // Behind must deal more than 1.2 times the front damage.
        assertTrue(behind > front * 1.2F, "from behind " + behind + " vs front " + front);

        // Four blocks on the husk's -x side and full health again, so the shockwave's damage and
        // its push along -x can both be measured.
        tp(husk.m_20185_() - 4, husk.m_20189_(), -90);
        p.m_21153_(20);
        double x0 = p.m_20185_();
        for (int i = 0; i < 100 && p.m_21223_() >= 20; i++) game.tick(1);
        // Five extra ticks after the first damage let the knockback move the player before x is
        // read.
        game.tick(5);
        assertTrue(p.m_21223_() < 20, "the shockwave hurt");
        // Pushed more than one block along -x, away from the husk.
        assertTrue(p.m_20185_() < x0 - 1, "and pushed the player away: " + x0 + " -> " + p.m_20185_());
    }

    /**
     * Puts the player at x level with the husk and clears f_19802_ before the hit, so that each
     * measured hit starts from the same state.
     */
    private static float hit(MeteoricHusk husk, ServerPlayer p, double x) {
        p.m_6021_(x, husk.m_20186_(), husk.m_20189_());
        husk.f_19802_ = 0;
        float before = husk.m_21223_();
        husk.m_6469_(p.m_269291_().m_269075_(p), 10);
        return before - husk.m_21223_();
    }

    @Test
    void colossusFightsThroughItsAttacksPhasesAndVictory() {
        ServerPlayer p = survivor();
        game.clearHud();
        for (String attack : List.of("stomp", "molten_wave", "magma_lob")) {
            tp(0.5, 0.5, -90);
            // a lob wants the player over 5 blocks off, a stomp within 12
            game.run("summon galmenex:ember_colossus " + (attack.equals("magma_lob") ? 22.5 : 10.5) + " -60 0.5 {Prefer:\"" + attack + "\"}");
            p.m_21153_(20);
            // Up to 160 ticks for the preferred attack to land.
            for (int i = 0; i < 160 && p.m_21223_() >= 20; i++) game.tick(1);
            assertTrue(p.m_21223_() < 20, attack + " hurt the player");
            // The boss bar is still at 100%, since the only damage so far was dealt to the player.
            assertTrue(game.hudContains("[bossbar] Ember Colossus 100%"), game.hud().toString());
            EmberColossus c = near(EmberColossus.class).get(0);
            if (attack.equals("stomp")) {
                // after a heavy attack the vents open and the colossus takes half again as much
                float shut = hit(c, p);
                tp(c.m_20185_() - 6, c.m_20189_(), -90); // back into the arena after the knockback
                // Up to 80 ticks for the vents to open after the heavy attack.
                for (int i = 0; i < 80 && !c.isVulnerable(); i++) game.tick(1);
                assertTrue(c.isVulnerable(), "the vents opened");
                // Open vents must take more than 1.3 times the closed-vent damage of the same
                // 10-point hit.
                assertTrue(hit(c, p) > shut * 1.3F, "open vents expose it");
            }
            // Each colossus is killed and 30 ticks pass before the next one is summoned, so near
            // finds only the new one.
            game.run("kill @e[type=galmenex:ember_colossus]");
            game.tick(30);
            p.m_20095_();
        }
        game.run("galmenex codex reset");

        // below half health: the roar, then the ember ring burns whoever it sweeps
        game.run("summon galmenex:ember_colossus 8.5 -60 0.5 {Health:190f}");
        EmberColossus c = near(EmberColossus.class).get(0);
        // Waits up to 60 ticks until the colossus is in phase index 1, has finished roaring and is
        // engaged.
        for (int i = 0; i < 60 && (c.phase() < 1 || c.isRoaring() || !c.isEngaged()); i++) game.tick(1);
        assertTrue(c.phase() == 1 && !c.isRoaring(), "phase 2 after the roar");
        p.m_21153_(20);
        for (int i = 0; i < 24 && p.m_21223_() >= 20; i++) {
            // The player is put back 4.3 blocks from the colossus on each tick, so a sweep of the
            // ring can reach them whatever the knockback did.
            p.m_6021_(c.m_20185_() + 4.3, c.m_20186_(), c.m_20189_());
            game.tick(1);
        }
        assertTrue(p.m_21223_() < 20 && p.m_20094_() > 0, "an ember hurt and lit the player");

        game.run("kill @e[type=galmenex:ember_colossus]");
        game.tick(1);
        assertEquals(2, CodexData.get(p, "mob.ember_colossus"));
        assertTrue(p.m_150109_().countItem(NavContent.CHART_DECLINATION.get()) > 0, "the chart was given");
        // The inventory is emptied so that the chart does not carry over into other tests on the
        // shared player.
        java.util.Collections.fill(p.m_150109_().items, net.minecraft.world.item.ItemStack.f_41583_);
    }

    /**
     * Clears f_19802_, then reports how much one 10-point hit from the player takes off the
     * colossus.
     */
    private static float hit(EmberColossus c, ServerPlayer p) {
        c.f_19802_ = 0;
        float before = c.m_21223_();
        c.m_6469_(p.m_269291_().m_269075_(p), 10);
        return before - c.m_21223_();
    }

    @Test
    void shadeBlinksBehindALookingAwayPlayerDarkensAndShunsLight() {
        ServerPlayer p = survivor();
        game.run("time set midnight");
        game.run("summon galmenex:dusk_shade 0.5 -60 12.5");
        DuskShade shade = near(DuskShade.class).get(0);
        boolean blinked = false;
        // watched for 100 ticks (harmless: no blink while looked at), then the player turns aside
        Vec3 toShade = Vec3.f_82478_;
        // Ends once the shade has blinked and blinkCode is down to 6 or less, or after 130 ticks.
        for (int i = 0; i < 130 && !(blinked && shade.blinkCode() <= 6); i++) {
            p.m_21153_(20);
            // Every fifth tick up to tick 100 the player is put 8 blocks on the shade's -z side;
            // yaw 0 faces +z, toward the shade, and at tick 100 yaw 90 turns the player to face
            // -x.
            if (i % 5 == 0 && i <= 100) tp(shade.m_20185_(), shade.m_20189_() - 8, i < 100 ? 0 : 90);
            game.tick(1);
            // For the first 100 ticks the player faces the shade, so any blink in that span fails
            // the test.
            assertFalse(i < 100 && shade.blinkCode() > 0, "blinked while watched");
            blinked |= shade.blinkCode() > 0;
            toShade = shade.m_20182_().m_82546_(p.m_20182_());
        }
        assertTrue(blinked, "blinked once the player looked away");
        // Within 3.5 blocks, and a dot product below -1 with the view vector means more than a
        // block behind the player along the line of sight.
        assertTrue(toShade.m_82553_() < 3.5 && p.m_20252_(1).m_82526_(toShade) < -1, "landed behind the player: " + toShade);

        // Up to 60 ticks for the shade to hit the player and give Darkness.
        for (int i = 0; i < 60 && !p.m_21023_(MobEffects.f_216964_); i++) game.tick(1);
        assertTrue(p.m_21023_(MobEffects.f_216964_) && p.m_21223_() < 20, "a hit gives Darkness");

        game.run("item replace entity @s weapon.mainhand with minecraft:torch");
        float hp = shade.m_21223_();
        // Health is topped up each tick so that the player survives the 40 ticks with the torch.
        for (int i = 0; i < 40; i++) {
            p.m_21153_(20);
            game.tick(1);
        }
        // With the torch held, the shade must report lit, move at below 0.2 speed and have lost
        // health since hp was read.
        assertTrue(shade.isLit() && shade.m_21133_(Attributes.f_22279_) < 0.2 && shade.m_21223_() < hp,
                "a held torch slows and burns her: " + shade.m_21223_());
        // The torch is replaced with air so that the shared player's hand is empty again.
        game.run("item replace entity @s weapon.mainhand with minecraft:air");
    }

    @Test
    void shadesSpawnInADarkRoomNotOutside() {
        game.run("tp @s 0.5 -60 0.5");
        ServerLevel level = game.level();
        // a closed 3x3 room 30 blocks off, dark by day
        for (int x = 29; x <= 33; x++) for (int z = -1; z <= 3; z++) for (int y = -60; y <= -58; y++) {
            boolean inside = x >= 30 && x <= 32 && z >= 0 && z <= 2 && y <= -59;
            level.m_7731_(new BlockPos(x, y, z), (inside ? Blocks.f_50016_ : Blocks.f_50069_).m_49966_(), 3);
        }
        level.m_46469_().set("doMobSpawning", "true");
        List<DuskShade> shades = List.of();
        // Natural spawning is given up to 2000 ticks and stops at the first shade within 128
        // blocks.
        for (int i = 0; i < 2000 && shades.isEmpty(); i++) {
            game.tick(1);
            shades = level.m_6443_(DuskShade.class, game.player().m_20191_().m_82400_(128), e -> true);
        }
        level.m_46469_().set("doMobSpawning", "false");
        // The whole box, walls and roof, is set to air so that no room is left for other tests.
        for (int x = 29; x <= 33; x++) for (int z = -1; z <= 3; z++) for (int y = -60; y <= -58; y++)
            level.m_7731_(new BlockPos(x, y, z), Blocks.f_50016_.m_49966_(), 3);
        assertFalse(shades.isEmpty(), "no shade spawned in the dark room");
        for (DuskShade s : shades) {
            BlockPos at = s.m_20183_();
            // Each shade found must stand inside the room's x 30..32, z 0..2 footprint.
            assertTrue(at.m_123341_() >= 30 && at.m_123341_() <= 32 && at.m_123343_() >= 0 && at.m_123343_() <= 2, "a shade outside the room at " + at);
        }
    }
}
