package dev.galmenex.content.gear;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Headline + lore tooltip lines for gear, read from translations.
 *
 * <p>Convention:
 * <ul>
 *   <li>{@code <item description id>.tooltip} — the one-line headline</li>
 *   <li>{@code <item description id>.tooltip.1+} — the lore, one line per key</li>
 * </ul>
 *
 * <p>Lines are emitted until the first missing key. A translatable component
 * falls back to its raw key, so each key is checked against the loaded
 * {@link Language} before it is added.
 */
public final class GearText {

    private GearText() {
    }

    /**
     * Appends the headline and lore paragraph for {@code stack}, if translated.
     *
     * @param headline colour of the headline line
     */
    public static void appendTooltip(ItemStack stack, List<Component> out, ChatFormatting headline) {
        // The keys hang off the item's description id, so every stack of the same item shows the
        // same tooltip.
        String base = stack.m_41720_().m_5524_() + ".tooltip";
        Language translations = Language.m_128107_();
        // Without a headline nothing is added, even if numbered lore keys exist.
        if (!translations.m_6722_(base)) {
            return;
        }
        out.add(Component.m_237115_(base).m_130940_(headline));
        // Lore starts at 1 and stops at the first gap. If .1, .2 and .4 are translated, only .1
        // and .2 show.
        for (int i = 1; translations.m_6722_(base + "." + i); i++) {
            out.add(Component.m_237115_(base + "." + i).m_130940_(ChatFormatting.GRAY));
        }
    }
}
