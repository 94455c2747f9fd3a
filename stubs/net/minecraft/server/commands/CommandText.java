// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.server.commands;

import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Feedback text of the vanilla commands: their lang keys, with the English text as fallback. */
final class CommandText {
    private CommandText() {
    }

    static MutableComponent t(String key, String english, Object... args) {
        return Component.m_264568_(key, english, args);
    }

    /** An entity's name as commands show it: a player's profile name, else its display name. */
    static Component name(Entity e) {
        if (e instanceof Player p && p.m_36316_() != null) return Component.m_237113_(p.m_36316_().getName());
        return e.m_5446_();
    }

    /** An item stack as "[Name]". */
    static Component item(ItemStack stack) {
        return Component.m_237113_("[").m_7220_(stack.getHoverName()).m_130946_("]");
    }

    /** A registry entry's name through its lang key, e.g. "effect.minecraft.speed". */
    static Component entry(String kind, ResourceLocation id) {
        return Component.m_237115_(kind + "." + id.getNamespace() + "." + id.getPath().replace('/', '.'));
    }

    /** A coordinate as the teleport messages print it. */
    static String coord(double v) {
        return String.format(Locale.ROOT, "%f", v);
    }
}
