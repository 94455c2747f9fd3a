/*
 * Drives the running game through Game to check two things: Codex levels are earned in play, and
 * ClientCodex holds the same levels as the server after login and respawn. Play here means kills,
 * holding an item, picking up the Codex and using lore tablets. Each test acts on the server
 * player, or presses keys on the client, and then ticks the game so the events and the sync can
 * run before it asserts. The helpers at the end press the use key and spawn mod mobs beside the
 * player.
 */
package dev.galmenex.codex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.galmenex.client.codex.ClientCodex;
import dev.galmenex.content.nav.NavContent;
import dev.galmenex.host.Game;
import dev.galmenex.registry.ModItems;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** Codex progress earned in play and the client's copy of it. */
class CodexProgressTest {

    @Test
    void loginSendsTheWholeCodexToTheClient() {
        Game game = Game.get();
        ServerPlayer player = game.player();
        Codex.unlock(player, "mob.gear_matron", 2);
        // Two ticks let the unlock reach the client before the logout event clears the client's
        // copy.
        game.tick(2);
        // Leaving clears the client's copy; joining again must bring it back.
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(game.localPlayer()));
        assertEquals(0, ClientCodex.level("mob.gear_matron"));
        // The login event is posted by hand, so the sync runs again without a real reconnect.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        game.tick(2);
        assertEquals(2, ClientCodex.level("mob.gear_matron"));
    }

    @Test
    void progressSurvivesDeathAndRespawn() {
        Game game = Game.get();
        Codex.unlock(game.player(), "mob.tick_mite", 2);
        // The level is read after the death tick and the client-side step, on both the server and
        // the client copy, so neither side may lose it.
        game.player().m_21153_(0.0F);
        game.tick(1);
        game.localPlayer().m_7583_();
        game.tick(2);
        assertEquals(2, Codex.level(game.player(), "mob.tick_mite"));
        assertEquals(2, ClientCodex.level("mob.tick_mite"));
    }

    @Test
    void killingAMobRaisesItsEntryToTwoButAnotherKillerDoesNot() {
        Game game = Game.get();
        ServerPlayer player = game.player();
        Mob wisp = spawn(game, "cinder_wisp");
        // The first wisp takes 1000 damage from the level's damage sources with no player behind
        // it, so its entry must stay at 0. The second wisp is hit by a source built from the
        // player and raises the entry to 2.
        wisp.m_6469_(game.level().m_269111_().m_269425_(), 1000f);
        game.tick(2);
        assertEquals(0, Codex.level(player, "mob.cinder_wisp"), "a death not caused by the player");
        Mob other = spawn(game, "cinder_wisp");
        other.m_6469_(player.m_269291_().m_269075_(player), 1000f);
        game.tick(2);
        assertEquals(2, Codex.level(player, "mob.cinder_wisp"));
    }

    @Test
    void holdingAnItemBoundItemUnlocksItsEntry() {
        Game game = Game.get();
        ServerPlayer player = game.player();
        player.m_21008_(net.minecraft.world.InteractionHand.OFF_HAND, new ItemStack(ModItems.STAR_FRAGMENT.get()));
        // The entry is expected to reach its own levels count, not a fixed number.
        game.tick(21);
        assertEquals(Codex.get("mat.star_fragment").levels, Codex.level(player, "mat.star_fragment"));
        // Empties the off hand so the item does not carry into other tests that share the game.
        player.m_21008_(net.minecraft.world.InteractionHand.OFF_HAND, ItemStack.f_41583_);
    }

    @Test
    void pickingUpTheCodexGrantsTheFirstEntries() {
        Game game = Game.get();
        ServerPlayer player = game.player();
        ItemEntity drop = new ItemEntity(game.level(), player.m_20185_(), player.m_20186_(), player.m_20189_(),
                new ItemStack(NavContent.CODEX.get()));
        game.level().m_7967_(drop);
        // The Codex is dropped at the player's position, and twenty ticks give it time to be
        // picked up.
        game.tick(20);
        assertEquals(1, Codex.level(player, "lore.falling_sky"));
    }

    @Test
    void usingALoreTabletUnlocksItAndShowsItsInscriptionOrSaysItIsBlank() {
        Game game = Game.get().clearHud();
        ServerPlayer player = game.player();
        game.run("tp 0 -60 0 0 30"); // facing +Z, looking down at the block two ahead
        game.tick(2);
        game.run("setblock 0 -60 2 galmenex:lore_tablet{Entry:\"lore.gate_of_hours\"}");
        useKey(game);
        assertEquals(Codex.get("lore.gate_of_hours").levels, Codex.level(player, "lore.gate_of_hours"));
        assertTrue(game.hud().contains("[bar] We buried what we could not mend."), game.hud().toString());
        game.run("setblock 0 -60 2 air");
        // Clearing the block to air between the two setblock commands makes the second command
        // place a new tablet with an entry id that does not exist. That tablet must show the
        // blank-tablet text.
        game.run("setblock 0 -60 2 galmenex:lore_tablet{Entry:\"no.such.entry\"}");
        useKey(game);
        assertTrue(game.hud().contains("[bar] (blank tablet)"), game.hud().toString());
        game.run("setblock 0 -60 2 air");
    }

    /**
     * Presses use for one tick and releases it, then waits five ticks so the next press in the
     * same test is not swallowed.
     */
    private static void useKey(Game game) {
        KeyMapping use = game.client().f_91066_.f_92095_;
        use.m_7249_(true);
        game.tick(1);
        use.m_7249_(false);
        game.tick(5); // past the client's right-click delay
    }

    /**
     * Spawns a mod mob by registry name three blocks off the player on both X and Z, at the
     * player's height.
     */
    private static Mob spawn(Game game, String name) {
        ServerPlayer p = game.player();
        Mob mob = (Mob) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("galmenex", name)).m_20615_(game.level());
        mob.m_7678_(p.m_20185_() + 3, p.m_20186_(), p.m_20189_() + 3, 0f, 0f);
        game.level().m_7967_(mob);
        return mob;
    }
}
