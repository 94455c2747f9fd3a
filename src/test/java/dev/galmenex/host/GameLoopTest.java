package dev.galmenex.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import dev.galmenex.client.codex.CodexScreen;
import dev.galmenex.content.nav.NavContent;

import net.minecraft.client.KeyMapping;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** The dev client's loop: HUD lines, the client mirror, respawn, and the held keys. */
class GameLoopTest {

    private static Mob spawnInFront(Game game, double distance) {
        ServerPlayer p = game.player();
        p.m_7678_(p.m_20185_(), p.m_20186_(), p.m_20189_(), 0.0F, 0.0F); // yaw 0 faces +Z
        game.localPlayer().m_146922_(0.0F);
        game.localPlayer().m_146926_(0.0F);
        Mob mob = (Mob) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("galmenex", "brass_sentinel"))
                .m_20615_(game.level());
        mob.m_21557_(true);
        mob.m_7678_(p.m_20185_(), p.m_20186_(), p.m_20189_() + distance, 180.0F, 0.0F);
        game.level().m_7967_(mob);
        game.tick(1);
        return mob;
    }

    private static void press(Game game, KeyMapping key, int ticks) {
        key.m_7249_(true);
        game.tick(ticks);
        key.m_7249_(false);
        game.tick(2);
    }

    @Test
    void serverMessagesReachTheHudAndChatEvents() {
        Game game = Game.get().clearHud();
        List<ClientChatReceivedEvent> seen = new ArrayList<>();
        Consumer<ClientChatReceivedEvent> listener = seen::add;
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, ClientChatReceivedEvent.class, listener);
        game.player().m_213846_(Component.m_237113_("to chat"));
        game.player().m_5661_(Component.m_237113_("to the bar"), true);
        game.client().f_91074_.f_108617_.m_246175_("hello");
        game.tick(2);
        assertTrue(game.hud().contains("[chat] to chat"), game.hud().toString());
        assertTrue(game.hud().contains("[bar] to the bar"), game.hud().toString());
        assertTrue(game.hud().contains("[chat] <Dev> hello"), game.hud().toString());
        assertTrue(seen.stream().anyMatch(e -> e instanceof ClientChatReceivedEvent.System s && s.isOverlay()
                && e.getMessage().getString().equals("to the bar")));
        MinecraftForge.EVENT_BUS.unregister(listener);
    }

    @Test
    void clientMirrorsServerEntitiesEachTick() {
        Game game = Game.get();
        Mob mob = spawnInFront(game, 4);
        Entity copy = game.client().clientEntity(mob);
        assertNotNull(copy);
        assertNotSame(mob, copy);
        assertTrue(copy.m_9236_().f_46443_, "the copy lives in the client level");
        assertEquals(mob.m_19879_(), copy.m_19879_());
        mob.m_6034_(mob.m_20185_() + 1, mob.m_20186_(), mob.m_20189_());
        ((LivingEntity) mob).m_21153_(7.0F);
        game.tick(1);
        assertEquals(mob.m_20185_(), copy.m_20185_(), 1e-6);
        assertEquals(7.0F, ((LivingEntity) copy).m_21223_());
        mob.m_146870_();
        game.tick(1);
        assertTrue(copy.m_213877_(), "removed with its server entity");
        assertFalse(game.client().f_91073_.entities().contains(copy));
    }

    @Test
    void attackKeyHitsTheEntityUnderTheCrosshair() {
        Game game = Game.get();
        Mob mob = spawnInFront(game, 2);
        game.tick(20); // a full-strength swing
        float before = mob.m_21223_();
        press(game, game.client().f_91066_.f_92096_, 1);
        assertTrue(mob.m_21223_() < before, "hit: " + before + " -> " + mob.m_21223_());
        mob.m_146870_();
        Mob far = spawnInFront(game, 6);
        float farHealth = far.m_21223_();
        press(game, game.client().f_91066_.f_92096_, 1);
        assertEquals(farHealth, far.m_21223_(), "out of reach");
        far.m_146870_();
        game.tick(1);
    }

    @Test
    void useKeyUsesTheHeldItemOnTheClientAndServer() {
        Game game = Game.get();
        game.player().m_150109_().f_35977_ = 0;
        game.player().m_21008_(net.minecraft.world.InteractionHand.MAIN_HAND, new ItemStack(NavContent.CODEX.get()));
        game.tick(1);
        press(game, game.client().f_91066_.f_92095_, 1);
        assertTrue(game.client().f_91080_ instanceof CodexScreen, "codex opened: " + game.client().f_91080_);
        game.client().m_91152_(null);
        game.player().m_21008_(net.minecraft.world.InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        game.tick(1);
    }

    @Test
    void respawnKeepsForgePersistedData() {
        Game game = Game.get();
        ServerPlayer before = game.player();
        CompoundTag kept = new CompoundTag();
        kept.m_128405_("marker", 42);
        before.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, kept);
        before.getPersistentData().m_128405_("dropped", 1);
        before.m_21153_(0.0F);
        game.tick(1);
        game.localPlayer().m_7583_();
        game.tick(2);
        ServerPlayer after = game.player();
        assertNotSame(before, after);
        assertTrue(after.m_6084_() && after.m_21223_() > 0, "alive again");
        assertEquals(42, after.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG).m_128451_("marker"));
        assertFalse(after.getPersistentData().m_128441_("dropped"));
        assertEquals(after.m_19879_(), game.localPlayer().m_19879_(), "client player follows");
        assertTrue(game.level().entities().contains(after) && !game.level().entities().contains(before));
    }
}
