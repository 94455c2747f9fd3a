/*
 * Forge calls these static handlers on its event bus. Each acts only for a ServerPlayer and passes
 * the work to Codex or CodexData. Login sends the whole codex in one packet, while kills, held
 * items, advancements and pickups each unlock or raise a single entry. Two handlers also check
 * common-config switches first.
 */
package dev.galmenex.codex;

import dev.galmenex.config.GalmenexConfig;
import dev.galmenex.content.nav.NavContent;
import dev.galmenex.network.ModNetwork;
import dev.galmenex.network.packet.CodexSyncPacket;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Earns codex progress: the whole codex goes to the client at login, a kill raises the mob's entry
 * to level 2, holding an item-bound item unlocks its entry, entering a structure (its
 * {@code codex/structure/<path>} advancement) unlocks {@code structure.<path>}, and picking up the
 * Codex grants its first entries.
 */
@Mod.EventBusSubscriber(modid = "galmenex")
public final class CodexEvents {
    /**
     * Prefix of the advancement path that marks a structure, e.g. galmenex:codex/structure/foo
     * gives entry "structure.foo".
     */
    private static final String STRUCTURE_ADVANCEMENT = "codex/structure/";

    private CodexEvents() {}

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The client receives the full codex state here, so its screen starts in sync with the
            // server.
            ModNetwork.sendTo(player, new CodexSyncPacket(CodexData.all(player)));
        }
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        // Credit goes only when the damage source's entity is a server player; any other source
        // earns nothing.
        if (event.getSource().m_7639_() instanceof ServerPlayer player) {
            Codex.killed(player, event.getEntity().m_6095_());
        }
    }

    /** Once a second per player: an item-bound item in either hand unlocks its entry. */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs on the END phase and server side only; age % 20 == 0 means ticks 0, 20, 40 and so
        // on.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)
                || player.f_19797_ % 20 != 0) {
            return;
        }
        // Main hand is checked first, then offhand, so two bound items can unlock two entries in
        // one pass.
        for (ItemStack held : new ItemStack[]{player.m_21205_(), player.m_21206_()}) {
            String id = Codex.entryForItem(held.m_41720_());
            if (id != null) Codex.unlockFully(player, id);
        }
    }

    @SubscribeEvent
    public static void onAdvancement(AdvancementEvent.AdvancementEarnEvent event) {
        ResourceLocation id = event.getAdvancement().m_138327_();
        if (!id.m_135827_().equals("galmenex") || !id.m_135815_().startsWith(STRUCTURE_ADVANCEMENT)
                || !(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        String entry = "structure." + id.m_135815_().substring(STRUCTURE_ADVANCEMENT.length());
        // The grey hint is sent only when unlockFully returns true and the hint option is on.
        if (Codex.unlockFully(player, entry) && GalmenexConfig.COMMON.unlockedStructuresHints.get()) {
            player.m_213846_(Component.m_237115_(Codex.get(entry).hintKey()).m_130940_(ChatFormatting.GRAY));
        }
    }

    @SubscribeEvent
    public static void onPickup(PlayerEvent.ItemPickupEvent event) {
        if (event.getStack().m_41720_() == NavContent.CODEX.get()
                && GalmenexConfig.COMMON.codexAutoGrantFirstEntry.get()
                && event.getEntity() instanceof ServerPlayer player) {
            // Only the exact Codex item triggers this, and only when the auto-grant option is
            // enabled.
            Codex.unlockFully(player, "mech.codex");
            Codex.unlockFully(player, "lore.falling_sky");
        }
    }
}
