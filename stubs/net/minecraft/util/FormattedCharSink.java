// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

/** Receives styled code points. */
@FunctionalInterface
public interface FormattedCharSink {
    /** accept(index, style, codePoint): false to stop */
    boolean m_6411_(int index, Style style, int codePoint);
}
