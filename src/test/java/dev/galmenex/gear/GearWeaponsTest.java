/*
 * Tests four weapons: the Starfall Maul's delayed star and falling crit, the Dusk Fang's backstab
 * and kill reward, the Cinder Cleaver's fire and splash, and the Eclipse Blade's charge and wave.
 * Each test uses GearRig to ready the stack at the shared spot, set sentinels with 30 health
 * around it, press keys and measure damage with hit, and restore runs GearRig.clean afterwards.
 * Damage is read as the sentinel's lost health, so sentinels are healed or moved and hurt time is
 * waited out between hits.
 */
package dev.galmenex.gear;

import static dev.galmenex.gear.GearRig.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.galmenex.content.clockwork.mob.BrassSentinel;
import dev.galmenex.content.gear.EclipseBlade;
import dev.galmenex.content.gear.GearContent;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Jobs 26-28: Starfall Maul, Dusk Fang and Cinder Cleaver, Eclipse Blade. */
class GearWeaponsTest {
    private final Object booted = game; // the game runs before any item is made

    @AfterEach
    void restore() {
        clean();
    }

    @Test
    void starfallMaulCallsAStarAfterItsTelegraphAndFallingBlowsHitHarder() {
        ServerPlayer p = ready(new ItemStack(GearContent.STARFALL_MAUL.get()), 0, 30);
        // A sentinel 2.5 blocks ahead, facing the player, is the mob the star is aimed at.
        BrassSentinel s = sentinel(0, 2.5, 180);
        game.clearHud();
        press(use(), 1);
        // One tick after release plus 10 more is still inside the telegraph, so no damage yet.
        // Twelve further ticks let the star land.
        game.tick(10);
        assertEquals(30.0F, s.m_21223_(), "still the telegraph");
        assertEquals(8, p.m_21205_().m_41773_(), "the call costs 8 durability");
        game.tick(12);
        // The centre hit is 14, with 0.5 allowed, leaving about 16 health.
        assertEquals(30.0F - 14.0F, s.m_21223_(), 0.5F, "the star lands on the aimed mob: 14 at the centre");

        // The maul's cooldown is ended here, as GearRig.clean does, so the next press is a new
        // call.
        p.m_36335_().m_41527_(GearContent.STARFALL_MAUL.get());
        game.localPlayer().m_146926_(-90); // the open sky: no ground within reach
        game.tick(1);
        press(use(), 1);
        assertTrue(game.hudContains("[bar] There is no ground there for a star to strike."), game.hud().toString());
        assertFalse(p.m_36335_().m_41519_(GearContent.STARFALL_MAUL.get()), "a failed call costs no cooldown");

        // The sentinel is healed back to 30 and moved to 1.5 blocks ahead for the melee check.
        s.m_21153_(30);
        s.m_6034_(X, Y, Z + 1.5);
        game.tick(20); // the sentinel's hurt time runs out
        p.f_19789_ = 4; // in mid-fall, four blocks down
        p.m_6853_(false);
        float fell = p.f_19789_;
        // Four blocks fallen gives 9 × 1.5 + 4 = 17.5.
        assertEquals(9.0F * 1.5F + fell, hit(p, s), 1e-3, "a falling crit adds a point per block fallen");
    }

    @Test
    void duskFangBackstabsAndHidesOnKillAndCinderCleaverCarriesFire() {
        ServerPlayer p = ready(new ItemStack(GearContent.DUSK_FANG.get()), 0, 30);
        // Yaw 0 matches the player's own facing, so the sentinel shows its back.
        BrassSentinel s = sentinel(0, 2, 0); // facing away from the player
        game.tick(10);
        // 4.5 × 2.5 = 11.25.
        assertEquals(4.5F * 2.5F, hit(p, s), 1e-4, "from behind: x2.5");
        s.m_6034_(X, Y, Z + 2);
        s.m_146922_(180);
        s.m_5616_(180); // now facing the player
        game.tick(20);
        assertEquals(4.5F, hit(p, s), 1e-4, "from the front: the plain blow");
        // With 1 health left, the next blow kills, which should trigger the invisibility check.
        s.m_21153_(1);
        game.tick(20);
        hit(p, s);
        assertTrue(s.m_21224_() && p.m_21023_(MobEffects.f_19609_), "a kill gives invisibility");

        // The cleaver replaces the fang in slot 0, and the next 25 ticks let it settle and let the
        // new sentinels' state be fresh.
        p.m_150109_().items.set(0, new ItemStack(GearContent.CINDER_CLEAVER.get()));
        BrassSentinel a = sentinel(0, 2, 180);
        // The neighbour at (1.5, 3) is about 3.35 blocks from the player and 1.8 from the target.
        BrassSentinel b = sentinel(1.5, 3, 180);
        game.tick(25);
        assertEquals(10.0F, hit(p, a), 1e-4);
        assertTrue(a.m_6060_(), "the target burns");
        // The neighbour takes 60% of the 10: 6.
        assertEquals(30.0F - 6.0F, b.m_21223_(), 1e-4, "its neighbour takes 60%");
    }

    @Test
    void eclipseBladeChargesOnKillsAndReleasesTheWaveOnlyWhenFull() {
        ItemStack blade = new ItemStack(GearContent.ECLIPSE_BLADE.get());
        ServerPlayer p = ready(blade, 0, 0);
        game.clearHud();
        press(use(), 1);
        // A fresh blade starts at 0 of 12, so using it only reports.
        assertTrue(game.hudContains("[bar] Umbra 0/12: the blade is not yet full."), game.hud().toString());

        // At 11, one kill fills the blade to 12.
        EclipseBlade.setCharge(p.m_21205_(), 11);
        BrassSentinel prey = sentinel(0, 2, 180);
        prey.m_21153_(1);
        BrassSentinel far = sentinel(0, 7, 180);
        game.tick(20);
        hit(p, prey);
        // One tick lets the full message reach the HUD.
        game.tick(1);
        assertEquals(12, EclipseBlade.getCharge(p.m_21205_()), "a kill adds a charge");
        assertTrue(game.hudContains("[bar] The Eclipse Blade is full of Umbra."), game.hud().toString());
        press(use(), 1);
        // The wave reaches the sentinel 7 blocks down the line and takes 26 of its 30.
        assertEquals(30.0F - 26.0F, far.m_21223_(), 1e-4, "the wave wounds along the line");
        assertTrue(far.m_21023_(MobEffects.f_19610_), "and blinds");
        assertEquals(0, EclipseBlade.getCharge(p.m_21205_()), "the charge is spent");
    }
}
