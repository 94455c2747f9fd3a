/*
 * Spawns the clockwork mobs and the Gear Matron near the player through MobAttackTest.spawn and
 * runs the game tick by tick, checking their states, health, positions, HUD text and codex levels.
 * The player's position is saved before each test and restored after it, followed by game.clean.
 * dataGet reads an entity's NBT path through the data get command; matron spawns the boss and
 * waits 12 ticks.
 */
package dev.galmenex.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.galmenex.codex.Codex;
import dev.galmenex.content.clockwork.ClockworkContent;
import dev.galmenex.content.clockwork.boss.GearMatron;
import dev.galmenex.content.clockwork.mob.ArmillaryGuardian;
import dev.galmenex.content.clockwork.mob.BrassSentinel;
import dev.galmenex.content.clockwork.mob.MenderDrone;
import dev.galmenex.host.Game;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 8, 15, 16, 18, 19: the clockwork mobs and the Gear Matron, summoned next to a survival player. */
class ClockworkFightTest {
    private final Game game = Game.get();
    /**
     * Player position saved by remember and restored by reset.
     */
    private double x, y, z;

    @BeforeEach
    void remember() {
        ServerPlayer p = game.player();
        x = p.m_20185_();
        y = p.m_20186_();
        z = p.m_20189_();
    }

    @AfterEach
    void reset() {
        game.player().teleportTo(game.level(), x, y, z, 0, 0);
        game.clean();
    }

    /**
     * Clears the HUD first so the joined lines hold only this command's reply; one tick lets that
     * reply arrive.
     */
    private String dataGet(String selector, String path) {
        game.clearHud();
        game.run("data get entity " + selector + " " + path);
        game.tick(1);
        return String.join("\n", game.hud());
    }

    /** Job 16: below 40% health with a target the sentinel overclocks (Mode 1), then stalls (Mode 2). */
    @Test
    void sentinelOverclocksThenStalls() {
        ServerPlayer p = game.player();
        p.m_143403_(GameType.SURVIVAL);
        // Spawned at offset 6, 0 from the player.
        BrassSentinel s = MobAttackTest.spawn(game, ClockworkContent.BRASS_SENTINEL.get(), 6, 0);
        // Health 10, to put it below the 40% the test's description names.
        s.m_21153_(10);
        int overclockAt = -1, stallAt = -1;
        // Stops at the first stalled tick, or after 320 ticks.
        for (int i = 0; i < 320 && stallAt < 0; i++) {
            p.m_21153_(20); // keep the player standing through the sentinel's blows
            game.tick(1);
            if (overclockAt < 0 && s.isOverclocked()) overclockAt = i;
            if (s.isStalled()) stallAt = i;
        }
        assertTrue(overclockAt >= 0, "overclocked");
        // 160 ticks from the first overclocked tick to the first stalled one: 8 s at 20 ticks a
        // second.
        assertEquals(160, stallAt - overclockAt, "the sprint lasts 8 s, then it stalls");
        // Mode 2 read back through NBT shows the stall is kept in the entity's data.
        assertTrue(dataGet("@e[type=galmenex:brass_sentinel,limit=1]", "Mode").contains("entity data: 2"), game.hud().toString());
    }

    /** Job 18: the drone flies off from a survival player, ignores a creative one and mends a wounded sentinel. */
    @Test
    void droneFleesSurvivalPlayerAndMendsSentinel() {
        ServerPlayer p = game.player();
        p.m_143403_(GameType.SURVIVAL);
        MenderDrone d = MobAttackTest.spawn(game, ClockworkContent.MENDER_DRONE.get(), 2, 2);
        game.tick(40);
        // After 40 ticks the drone must be more than 6 blocks from the player and more than a
        // block above them.
        assertTrue(d.m_20270_(p) > 6, "fled: " + d.m_20270_(p));
        assertTrue(d.m_20186_() > p.m_20186_() + 1, "through the air: " + d.m_20186_());

        p.m_143403_(GameType.CREATIVE);
        BrassSentinel s = MobAttackTest.spawn(game, ClockworkContent.BRASS_SENTINEL.get(), 0, 4);
        s.m_21557_(true);
        // Wounded to 15 so the drone has something to mend; it must be back to at least 20.
        s.m_21153_(15);
        // Drone placed 2 blocks off the player on each axis, near both the player and the
        // sentinel.
        d.m_6021_(p.m_20185_() + 2, p.m_20186_() + 2, p.m_20189_() + 2);
        game.tick(80);
        assertTrue(s.m_21223_() >= 20, "mended: " + s.m_21223_());
        // It must still be within HEAL_RANGE of the sentinel even with the creative player close
        // by.
        assertTrue(d.m_20270_(s) <= MenderDrone.HEAL_RANGE, "it stayed at its patient next to a creative player");
    }

    /** Job 19: front hits are shrugged off, the telegraphed slam hurts, then the exposed guardian takes full damage. */
    @Test
    void guardianShieldsSlamsThenIsExposed() {
        ServerPlayer p = game.player();
        p.m_143403_(GameType.SURVIVAL);
        ArmillaryGuardian g = MobAttackTest.spawn(game, ClockworkContent.ARMILLARY_GUARDIAN.get(), 2.5, 0);
        // Yaw 90 on the body and head fields turns it toward -x, where the player stands 2.5
        // blocks away.
        g.m_146922_(90);
        g.f_20883_ = 90; // facing the player
        g.f_20885_ = 90;
        float full = g.m_21233_();
        // Set before every punch in this class, so the hits can be compared.
        p.f_36093_ = 100;
        p.m_5706_(g);
        // Damage taken from the front, with the rings up.
        float shielded = full - g.m_21223_();
        boolean telegraphed = false;
        // Up to 150 ticks until the guardian is exposed, noting whether the telegraph state was
        // ever seen on the way.
        for (int i = 0; i < 150 && g.state() != ArmillaryGuardian.STATE_EXPOSED; i++) {
            game.tick(1);
            telegraphed |= g.state() == ArmillaryGuardian.STATE_TELEGRAPH;
        }
        assertTrue(telegraphed, "the slam was wound up");
        assertEquals(ArmillaryGuardian.STATE_EXPOSED, g.state(), "the rings dropped after the slam");
        assertTrue(p.m_21223_() < 20, "the slam hurt the player");
        p.m_20256_(net.minecraft.world.phys.Vec3.f_82478_);
        // Back to 2.5 blocks in front of the guardian at yaw -90, facing it, for the second punch.
        p.teleportTo(game.level(), g.m_20185_() - 2.5, g.m_20186_(), g.m_20189_(), -90, 0);
        float before = g.m_21223_();
        p.f_36093_ = 100;
        p.m_5706_(g);
        float exposed = before - g.m_21223_();
        // Exposed damage must be ten times the shielded damage within 0.001: a shielded 0.1 means
        // an exposed 1.0.
        assertTrue(shielded > 0 && Math.abs(exposed - shielded * 10) < 1e-3, "front hit " + shielded + ", exposed hit " + exposed);
    }

    private GearMatron matron(double dx) {
        GearMatron m = MobAttackTest.spawn(game, ClockworkContent.GEAR_MATRON.get(), dx, 0);
        // Twelve ticks after spawning before the caller drives her.
        game.tick(12);
        return m;
    }

    /** Job 8: each attack id is used next, none holds her, auto frees her; with no Matron near it fails. */
    @Test
    void clockworkAttackCommandForcesTheNextAttack() {
        GearMatron m = matron(4);
        // Each forced id must be the next attack to start within 200 ticks; the loop then waits
        // out that attack before forcing the next one.
        for (String id : new String[] {"summon_mites", "steam_burst", "leg_sweep"}) {
            assertEquals(1, game.run("galmenex clockwork attack " + id));
            String started = null;
            for (int i = 0; i < 200 && started == null; i++) {
                game.tick(1);
                if (m.attacks().current() != null) started = m.attacks().current().id();
            }
            assertEquals(id, started);
            while (m.attacks().busy()) game.tick(1);
        }
        // With none she must start no attack for 150 ticks; after auto she must start one again
        // within 150.
        game.run("galmenex clockwork attack none");
        for (int i = 0; i < 150; i++) {
            game.tick(1);
            assertFalse(m.attacks().busy(), "none holds every attack");
        }
        game.run("galmenex clockwork attack auto");
        for (int i = 0; i < 150 && !m.attacks().busy(); i++) game.tick(1);
        assertTrue(m.attacks().busy(), "auto lets her roll again");

        // Once she is removed the command returns 0 and the HUD explains why.
        m.m_146870_();
        game.tick(1);
        game.clearHud();
        assertEquals(0, game.run("galmenex clockwork attack saw_charge"));
        game.tick(1);
        assertTrue(game.hudContains("No Matron of Gears within 80 blocks"), game.hud().toString());
    }

    /** Job 15: she engages with a boss bar, a saw charge into a wall stuns her, at 50% she changes phase, and left alone she resets. */
    @Test
    void matronEngagesIsStunnedByWallChangesPhaseAndResets() {
        ServerPlayer p = game.player();
        BlockPos feet = p.m_20183_();
        game.clearHud();
        // Spawned 14 blocks away; one tick later she must be engaged with a full boss bar.
        GearMatron m = matron(14);
        game.tick(1);
        assertTrue(m.isEngaged(), "engaged");
        assertTrue(game.hudContains("[bossbar] Matron of Gears 100%"), game.hud().toString());

        // A stone wall 7 wide and 4 high, 6 blocks along -x from the player's feet, in the path of
        // her charge. The finally puts air back even when an assertion fails.
        for (int dz = -3; dz <= 3; dz++)
            for (int dy = 0; dy < 4; dy++) game.level().m_46597_(feet.m_7918_(-6, dy, dz), Blocks.f_50069_.m_49966_());
        try {
            game.run("galmenex clockwork attack saw_charge");
            net.minecraft.world.phys.Vec3 start = null, last = m.m_20182_();
            int charging = 0;
            double woundUpMoved = 0, fastest = 0;
            // Measures the charge: how far she gets from its start during its first 19 ticks, and
            // its largest one-tick step.
            for (int i = 0; i < 200 && !m.isStunned(); i++) {
                game.tick(1);
                if (m.attacks().current() != null && m.attacks().current().id().equals("saw_charge")) {
                    if (start == null) start = m.m_20182_();
                    if (++charging < 20) woundUpMoved = Math.max(woundUpMoved, m.m_20182_().m_82554_(start));
                    fastest = Math.max(fastest, m.m_20182_().m_82554_(last));
                }
                last = m.m_20182_();
            }
            assertTrue(m.isStunned(), "the charge hit the wall and stunned her at " + m.m_20182_());
            assertTrue(woundUpMoved < 0.5, "she stands still while she winds up, moved " + woundUpMoved);
            assertTrue(fastest > 0.8, "the charge runs at its own speed, at most " + fastest + " a tick");
        } finally {
            for (int dz = -3; dz <= 3; dz++)
                for (int dy = 0; dy < 4; dy++) game.level().m_46597_(feet.m_7918_(-6, dy, dz), Blocks.f_50016_.m_49966_());
        }

        // Health one above half so a single punch crosses 50%; with a maximum of 200 she is set to
        // 101.
        m.m_21153_(m.m_21233_() * 0.5F + 1);
        p.f_36093_ = 100;
        p.m_5706_(m); // a bare-handed punch takes her to half health
        game.tick(1);
        assertEquals(1, m.phase(), "phase 1 at 50%");

        p.teleportTo(game.level(), x - 22, y, z, 0, 0); // out of her 28-block arena, among chunks already made
        // Up to 460 ticks for the reset; afterwards her health must be full and her phase 0.
        for (int i = 0; i < 460 && m.isEngaged(); i++) game.tick(1);
        assertFalse(m.isEngaged(), "reset with the arena empty");
        assertEquals(m.m_21233_(), m.m_21223_(), "back to full health");
        assertEquals(0, m.phase());
    }

    /** Job 15: killed, she drops her loot and the participants learn her codex entries. */
    @Test
    void killedMatronDropsLootAndUnlocksCodex() {
        ServerPlayer p = game.player();
        matron(6);
        game.run("kill @e[type=galmenex:gear_matron]");
        game.tick(1);
        // Looks the gear core up by id in the item registry.
        var core = net.minecraftforge.registries.ForgeRegistries.ITEMS.getValue(
                new net.minecraft.resources.ResourceLocation("galmenex", "gear_core"));
        assertTrue(game.level().entities().stream().anyMatch(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(core)),
                "her gear core dropped");
        // The player standing beside her when she dies gets her entry at level 2 and some progress
        // in the cistern entry.
        assertEquals(2, Codex.level(p, "mob.gear_matron"));
        assertTrue(Codex.level(p, "structure.clockwork_cistern") > 0);
    }
}
