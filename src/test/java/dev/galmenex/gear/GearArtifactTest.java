/*
 * Drives five artifact items through the shared running game as a player would use them. Each test
 * puts the item in hand with holding, spawns mobs around the player with mob, and places blocks
 * with place. It then works the client's use or attack key with press and checks health, effects,
 * HUD lines or client particles. After each test, clean resets every position recorded in placed,
 * empties slot 0 and calls the game's own clean, so a test does not depend on what an earlier one
 * left.
 */
package dev.galmenex.gear;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.galmenex.content.clockwork.ClockworkContent;
import dev.galmenex.content.clockwork.mob.BrassSentinel;
import dev.galmenex.content.gear.GearContent;
import dev.galmenex.host.Game;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeMod;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Jobs 31-35: the Sunstone Lantern, Seer's Lens, Armillary Aegis, Prism Lensbow and Gnomon Glaive, held and used as a player does. */
class GearArtifactTest {
    private final Game game = Game.get();
    /**
     * Positions changed by place. JUnit makes a new instance per test method by default, so this
     * list starts empty each time and clean only undoes the current test's blocks.
     */
    private final List<BlockPos> placed = new ArrayList<>();

    /** The item in hotbar slot 0, selected, the view turned to +X (yaw -90) on both sides. */
    private ServerPlayer holding(Item item) {
        ServerPlayer p = game.player();
        p.m_150109_().f_35977_ = 0;
        p.m_150109_().items.set(0, new ItemStack(item));
        // Every mob a test aims at sits on the +X axis from the player, so yaw -90 points the item
        // at them.
        game.localPlayer().m_146922_(-90F);
        game.localPlayer().m_146926_(0F);
        // Two ticks pass so the new stack and view are in effect before the caller acts.
        game.tick(2);
        return p;
    }

    /**
     * Static and package-visible, so it takes the game as a parameter. Offsets are in blocks from
     * the player's position on X and Z only, so the mob stands at the player's height. For
     * example, dx 3 and dz 0 puts it three blocks ahead when facing yaw -90.
     */
    static <T extends Mob> T mob(Game game, EntityType<T> type, double dx, double dz) {
        ServerPlayer p = game.player();
        T m = type.m_20615_(game.level());
        m.m_7678_(p.m_20185_() + dx, p.m_20186_(), p.m_20189_() + dz, 0, 0);
        m.m_21557_(true);
        game.level().m_7967_(m);
        return m;
    }

    /**
     * A position placed twice, as in the lensbow test, is recorded twice; clean then resets it
     * twice, which is harmless.
     */
    private void place(BlockPos pos, net.minecraft.world.level.block.Block block) {
        game.level().m_46597_(pos, block.m_49966_());
        placed.add(pos);
    }

    /**
     * Each press advances ticks + 5 game ticks, which the timing in the tests counts on:
     * press(use, 22) moves the world on 27 ticks.
     */
    private void press(KeyMapping key, int ticks) {
        key.m_7249_(true);
        game.tick(ticks);
        key.m_7249_(false);
        game.tick(5); // past the right-click delay
    }

    @AfterEach
    void clean() {
        // Blocks are reset before the hand and the game's own clean, each to the same block state.
        for (BlockPos pos : placed) game.level().m_46597_(pos, Blocks.f_50016_.m_49966_());
        game.player().m_150109_().items.set(0, ItemStack.f_41583_);
        game.clean();
    }

    @Test
    void lanternWeakensAndBurnsUmbralCreaturesWithinSixBlocks() {
        // World time 18000 is the value the other gear tests use for night.
        game.level().m_8615_(18000);
        // The near shade is 3 blocks out and the far one 9, on either side of the six-block reach.
        // The sentinel at -3 is inside the range but not umbral.
        Mob near = mob(game, dev.galmenex.content.umbral.UmbralContent.DUSK_SHADE.get(), 3, 0);
        Mob far = mob(game, dev.galmenex.content.umbral.UmbralContent.DUSK_SHADE.get(), 0, 9);
        BrassSentinel other = mob(game, ClockworkContent.BRASS_SENTINEL.get(), -3, 0);
        holding(GearContent.SUNSTONE_LANTERN.get());
        float before = near.m_21223_();
        // 21 ticks is just over one second at 20 ticks per second, and the check wants at least 2
        // health lost in that time.
        game.tick(21);
        assertTrue(near.m_21023_(MobEffects.f_19613_) && near.m_21023_(MobEffects.f_19597_), "weakness and slowness near");
        assertTrue(before - near.m_21223_() >= 2F, "burnt: " + near.m_21223_());
        assertFalse(far.m_21023_(MobEffects.f_19613_), "nine blocks away is out of reach");
        assertFalse(other.m_21023_(MobEffects.f_19613_), "not umbral");
    }

    @Test
    void lensTellsTheNearestVeiledBlockOutlinesUmbralAndSparklesOnTheClient() {
        holding(GearContent.SEERS_LENS.get());
        var use = game.client().f_91066_.f_92095_;
        // Clearing the HUD first means the check below sees only this press's message.
        game.clearHud();
        press(use, 1);
        assertTrue(game.hudContains("[bar] Nothing is veiled nearby."), game.hud().toString());

        // The offset (6, -1, 3) has length √46 ≈ 6.8 blocks, which matches the expected "about 7".
        BlockPos veiled = game.player().m_20183_().m_7918_(6, -1, 3);
        place(veiled, dev.galmenex.registry.ModBlocks.CRACKED_UMBRAL_BRICKS.get());
        Mob shade = mob(game, dev.galmenex.content.umbral.UmbralContent.DUSK_SHADE.get(), 5, 0);
        game.clearHud();
        press(use, 1);
        assertTrue(game.hudContains("[bar] Something veiled lies about 7 blocks away."), game.hud().toString());
        // Forty ticks give the outline effect and the client particles time to appear before both
        // are checked.
        game.tick(40);
        assertTrue(shade.m_21023_(MobEffects.f_19619_), "the shade is outlined");
        // A particle counts when it lies within 1.1 of the block's centre on every axis, a box
        // that covers the block, its faces and a small margin.
        boolean sparkled = ((ClientLevel) game.client().f_91073_).particles().stream().anyMatch(pt ->
                Math.abs(pt.x() - veiled.m_123341_() - 0.5) < 1.1 && Math.abs(pt.y() - veiled.m_123342_() - 0.5) < 1.1
                        && Math.abs(pt.z() - veiled.m_123343_() - 0.5) < 1.1);
        assertTrue(sparkled, "a sparkle on the veiled block's face");
    }

    @Test
    void aegisSendsBackAProjectileOnlyEarlyInTheGuard() {
        ServerPlayer p = holding(GearContent.ARMILLARY_AEGIS.get());
        var use = game.client().f_91066_.f_92095_;
        // The key stays down across both arrows, so the second arrow meets the same guard, only
        // older.
        use.m_7249_(true);
        game.tick(2);
        // The first arrow arrives 2 ticks into the guard, well inside the early window.
        Arrow early = arrowAt(p);
        game.tick(5);
        // The arrow was launched along -X, so a positive X velocity above 0.5 means it was turned
        // around.
        assertTrue(early.m_20184_().f_82479_ > 0.5, "sent back toward +X: " + early.m_20184_());
        assertSame(p, early.m_19749_(), "the parrying player owns it now");

        game.tick(15); // the guard is now older than 11 ticks
        // The second arrow is launched 2 + 5 + 15 = 22 ticks into the guard.
        Arrow late = arrowAt(p);
        game.tick(5);
        use.m_7249_(false);
        game.tick(2);
        // A blocked arrow that stops or drops counts as well, since only a velocity at or below
        // 0.5 along +X is required.
        assertTrue(late.m_20184_().f_82479_ <= 0.5, "a late guard only blocks: " + late.m_20184_());
    }

    private Arrow arrowAt(ServerPlayer p) {
        Arrow arrow = EntityType.f_20548_.m_20615_(game.level());
        // The arrow starts six blocks along +X and 1.5 above the player's feet, aimed along -X at
        // the player.
        arrow.m_6034_(p.m_20185_() + 6, p.m_20186_() + 1.5, p.m_20189_());
        arrow.m_6686_(-1, 0, 0, 1.5F, 0);
        game.level().m_7967_(arrow);
        return arrow;
    }

    @Test
    void lensbowBeamPiercesThreeThroughStarglassAndStopsAtStone() {
        holding(GearContent.PRISM_LENSBOW.get());
        List<BrassSentinel> line = new ArrayList<>();
        // Sentinels stand at x = 4, 8, 12 and 16 ahead, in one line for the beam.
        for (int i = 1; i <= 4; i++) line.add(mob(game, ClockworkContent.BRASS_SENTINEL.get(), 4 * i, 0));
        // The starglass sits two blocks ahead and one up, between the player and the first
        // sentinel.
        BlockPos gap = game.player().m_20183_().m_7918_(2, 1, 0);
        place(gap, dev.galmenex.registry.ModBlocks.STARGLASS.get());
        var use = game.client().f_91066_.f_92095_;
        press(use, 1); // too short a draw: no shot
        // 30 is a sentinel's full health, so any damage would show here.
        assertEquals(30F, line.get(0).m_21223_(), "a short draw fires nothing");

        press(use, 22);
        for (int i = 0; i < 3; i++) assertTrue(line.get(i).m_21223_() < 30F, "target " + i + " pierced");
        // The sentinel at 16 blocks is untouched because three targets is the limit.
        assertEquals(30F, line.get(3).m_21223_(), "the fourth is past the pierce limit");

        // The same gap is now solid, so the already wounded first sentinel's health is captured
        // before the next shot.
        place(gap, Blocks.f_50069_);
        float first = line.get(0).m_21223_();
        press(use, 22);
        assertEquals(first, line.get(0).m_21223_(), "stone stops the beam");
    }

    @Test
    void glaiveReachesFurtherAndAFullBlowCutsTheCone() {
        ServerPlayer p = holding(GearContent.GNOMON_GLAIVE.get());
        assertEquals(4.5, game.localPlayer().m_21051_(ForgeMod.ENTITY_REACH.get()).m_22135_(), 1e-9, "client reach");
        // The target is 4 blocks ahead, inside the glaive's 4.5 reach.
        BrassSentinel target = mob(game, ClockworkContent.BRASS_SENTINEL.get(), 4, 0);
        // The cone mob at (3, 2.5) is about 3.9 blocks off and about 40° from the facing. The one
        // behind is at -3.
        BrassSentinel cone = mob(game, ClockworkContent.BRASS_SENTINEL.get(), 3, 2.5);
        BrassSentinel behind = mob(game, ClockworkContent.BRASS_SENTINEL.get(), -3, 0);
        // Twenty ticks before the first swing let the attack reach full strength.
        game.tick(20);
        var attack = game.client().f_91066_.f_92096_;
        press(attack, 1);
        float dealt = 30F - target.m_21223_();
        assertTrue(dealt > 0, "hit four blocks away");
        // If the target lost 10, the cone mob must have lost 6, within 0.001.
        assertEquals(dealt * 0.6F, 30F - cone.m_21223_(), 1e-3, "the cone takes 60%");
        assertEquals(30F, behind.m_21223_(), "behind is outside the cone");

        game.tick(5); // past the hurt immunity, short of full strength
        float coneBefore = cone.m_21223_();
        press(attack, 1);
        assertTrue(target.m_21223_() < 30F - dealt, "the weak blow lands");
        assertEquals(coneBefore, cone.m_21223_(), "a weak blow cuts no cone");

        // Swapping slot 0 for another stack takes the glaive out of the inventory.
        p.m_150109_().items.set(0, new ItemStack(Items.f_42398_));
        game.tick(2);
        // The reach entry under the glaive's fixed UUID must be gone from the player's reach
        // attribute.
        assertNull(p.m_21051_(ForgeMod.ENTITY_REACH.get()).m_22111_(java.util.UUID.fromString("5f0c4a57-8d0e-4b33-9a41-0b6e4f2c9d11")),
                "the glaive gone from the inventory takes its reach along");
        assertNotNull(p);
    }
}
