/*
 * Runs the mod's galmenex commands and a few vanilla ones as the shared player and checks each
 * command's integer result, where 0 means failure, along with the chat lines it leaves in the HUD.
 * Each test clears the HUD first, and the chat checks come after a two-tick wait. park moves the
 * player to a known spot and removes every non-player entity, so the entity searches in only find
 * just what the test summoned.
 */
package dev.galmenex.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import dev.galmenex.codex.Codex;
import dev.galmenex.content.boss.ArchonEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.Test;

/** The mod's commands (jobs 5-8) and the vanilla commands the other jobs check with, run as the player. */
class CommandsTest {

    /**
     * Asserts there is exactly one matching entity, naming the class in the failure message, then
     * returns it.
     */
    private static <T extends Entity> T only(Game game, Class<T> type) {
        List<T> found = game.level().entities().stream().filter(type::isInstance).map(type::cast)
                .filter(Entity::m_6084_).toList();
        assertEquals(1, found.size(), "one " + type.getSimpleName());
        return found.get(0);
    }

    private static void park(Game game) {
        ServerPlayer p = game.player();
        game.run("tp 0 -60 0 0 0");
        game.run("kill @e[type=!player]"); // what other tests left behind
        game.tick(1);
        // Vanilla tp centres whole block coordinates, so x 0 becomes 0.5.
        assertEquals(0.5, p.m_20185_(), 1e-9);
    }

    @Test
    void codexUnlockResetAndUnknownId() {
        Game game = Game.get().clearHud();
        ServerPlayer p = game.player();
        // Starting from a reset codex makes the counts below exact.
        game.run("galmenex codex reset"); // other tests may have taught the codex already
        assertEquals(0, game.run("galmenex codex unlock no.such.entry"));
        assertEquals(1, game.run("galmenex codex unlock mob.archon 1"));
        assertEquals(1, Codex.level(p, "mob.archon"));
        // "unlock all" returns the number of entries it raised, so a first call raises every entry
        // and a second raises none.
        assertEquals(Codex.entries().size(), game.run("galmenex codex unlock all"), "every entry raised");
        assertEquals(0, game.run("galmenex codex unlock all"), "nothing left to raise");
        assertEquals(1, game.run("galmenex codex reset"));
        assertEquals(0, Codex.level(p, "mob.archon"));
        // Two ticks let the chat lines reach the HUD before they are checked.
        game.tick(2);
        assertTrue(game.hud().contains("[chat] Unknown codex entry: no.such.entry"), game.hud().toString());
        assertTrue(game.hud().contains("[chat] Codex: 1 entries updated"), game.hud().toString());
        assertTrue(game.hud().contains("[chat] Codex reset"), game.hud().toString());
    }

    @Test
    void archonCommandsNeedAnArchonNear() {
        Game game = Game.get().clearHud();
        park(game);
        assertEquals(0, game.run("galmenex archon heal"));
        // The Archon is summoned 12 blocks along +Z from the parked player, well inside the
        // 120-block search.
        assertEquals(1, game.run("summon galmenex:archon ~ ~ ~12"));
        ArchonEntity archon = only(game, ArchonEntity.class);
        assertEquals(1, game.run("galmenex archon phase 2"));
        assertTrue(archon.m_21223_() < archon.m_21233_() * 0.4F, "phase 2 sets health under 40%");
        assertEquals(1, game.run("galmenex archon heal"));
        assertEquals(archon.m_21233_(), archon.m_21223_(), 1e-3);
        // Phase 4 is outside 0 to 3, so the command fails and returns 0.
        assertEquals(0, game.run("galmenex archon phase 4"), "phase is 0-3");
        assertEquals(1, game.run("kill @e[type=galmenex:archon]"));
        game.tick(2);
        assertTrue(game.hud().contains("[chat] No Archon within 120 blocks"), game.hud().toString());
        assertTrue(game.hud().contains("[chat] Archon: phase  2"), game.hud().toString());
    }

    @Test
    void locateAndTeleportToTheUniqueStructures() {
        Game game = Game.get().clearHud();
        assertEquals(1, game.run("galmenex locate galmenex"));
        assertEquals(1, game.run("galmenex tpto inside dais"));
        assertEquals(0, game.run("galmenex tpto inside nowhere"));
        assertEquals(0, game.run("galmenex locate moon"), "only observatory|galmenex parse");
        game.tick(2);
        assertTrue(game.hud().stream().anyMatch(l -> l.startsWith("[chat] hollow_galmenex is at ")), game.hud().toString());
        assertTrue(game.hud().stream().anyMatch(l -> l.startsWith("[chat] Teleported to dais (")), game.hud().toString());
        assertTrue(game.hud().contains("[chat] Unknown place nowhere"), game.hud().toString());
        assertTrue(game.hud().contains("[chat] Incorrect argument for command"), game.hud().toString());
        // tpto moved the player, so the test parks it again at the end.
        park(game);
    }

    @Test
    void clockworkAttackDrivesTheNearestMatron() {
        Game game = Game.get().clearHud();
        park(game);
        assertEquals(0, game.run("galmenex clockwork attack saw_charge"));
        // The Matron is summoned 14 blocks along -Z, inside the 80-block search.
        assertEquals(1, game.run("summon galmenex:gear_matron ~ ~ ~-14"));
        assertEquals(1, game.run("galmenex clockwork attack saw_charge"));
        assertEquals(1, game.run("kill @e[type=galmenex:gear_matron]"));
        game.tick(2);
        assertTrue(game.hud().contains("[chat] No Matron of Gears within 80 blocks"), game.hud().toString());
        assertTrue(game.hud().contains("[chat] Matron: next attack is saw_charge"), game.hud().toString());
    }

    @Test
    void unknownCommandAndMissingPermissionAreReported() {
        Game game = Game.get().clearHud();
        assertEquals(0, game.run("nosuchcommand 1 2"));
        int r = game.server().getCommands().performPrefixedCommand(
                game.server().playerSource(game.player()).withPermission(0), "/galmenex codex reset");
        assertEquals(0, r, "permission 2 is required");
        assertEquals(0, game.run("galmenex codex"), "incomplete");
        game.tick(2);
        assertTrue(game.hud().contains("[chat] nosuchcommand 1 2<--[HERE]"), game.hud().toString());
        assertTrue(game.hud().contains("[chat] galmenex codex reset<--[HERE]"), game.hud().toString());
        // The cursor is at the end of the 14-character "galmenex codex", more than 10 characters
        // in, so vanilla shows "..." and the last 10 characters. The other two failures stop at
        // the start and show their whole input.
        assertTrue(game.hud().contains("[chat] ...enex codex<--[HERE]"), game.hud().toString());
        // There is one such line per failed command. The permission failure reads as unknown too,
        // because the command is not visible to that source.
        assertEquals(3, game.hud().stream().filter(
                l -> l.equals("[chat] Unknown or incomplete command, see below for error")).count());
    }

}
