/*
 * Client copy of the player's lore levels, keyed by codex entry id. sync replaces the whole map,
 * update raises one entry and may show a toast, and the map is cleared on logout. level and
 * discovered answer reads from CodexScreen.
 */
package dev.galmenex.client.codex;

import dev.galmenex.codex.Codex;
import dev.galmenex.codex.CodexEntry;
import dev.galmenex.config.GalmenexConfig;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The player's lore progress, mirrored from the server, with unlock toasts.
 *
 * <ul>
 *   <li>{@link #sync(Map)} — full replace;</li>
 *   <li>{@link #update(String, int, boolean)} — an increase, possibly announced.</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "galmenex", value = Dist.CLIENT)
public final class ClientCodex {

    /**
     * Absent ids read as level 0 everywhere in this class.
     */
    private static final Map<String, Integer> LEVELS = new HashMap<>();

    private ClientCodex() {}

    public static void sync(Map<String, Integer> levels) {
        LEVELS.clear();
        // Clearing first means an id missing from the incoming map drops back to level 0.
        LEVELS.putAll(levels);
    }

    public static void update(String id, int level, boolean toast) {
        // The old level is read before the merge so the toast check compares against it.
        int before = LEVELS.getOrDefault(id, 0);
        // The higher of the stored and incoming level is kept, so progress never drops: stored 1
        // plus update 3 gives 3 and a toast, and a later update to 1 leaves 3 with no toast.
        LEVELS.merge(id, level, Math::max);
        if (toast && level > before && GalmenexConfig.CLIENT.showLoreToasts.get()) {
            CodexEntry entry = Codex.get(id);
            // The level is already stored at this point, even for an id the codex does not know.
            if (entry == null) return; // unknown id
            // An old level of 0 means a first discovery, shown as the "new" header; any higher
            // level is shown as the "expanded" header.
            Component header = Component.m_237115_(before == 0
                    ? "toast.galmenex.codex.new" : "toast.galmenex.codex.expanded");
            Component name = Component.m_237115_(entry.titleKey());
            SystemToast.m_94869_(Minecraft.m_91087_().m_91300_(),
                    SystemToast.SystemToastIds.PERIODIC_NOTIFICATION, header, name);
        }
    }

    public static int level(String id) {
        return LEVELS.getOrDefault(id, 0);
    }

    /** Entries the player has any level of. */
    public static int discovered() {
        int n = 0;
        // Only ids that exist in the codex are counted, so stored levels for unknown ids do not
        // add to the total.
        for (CodexEntry entry : Codex.entries()) if (level(entry.id) > 0) n++;
        return n;
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Clearing on logout keeps one server's progress from showing on the next.
        LEVELS.clear();
    }
}
