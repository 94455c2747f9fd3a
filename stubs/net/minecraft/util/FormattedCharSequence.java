// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

/** A line of styled text ready to draw, fed code point by code point. */
@FunctionalInterface
public interface FormattedCharSequence {
    /** EMPTY */
    FormattedCharSequence f_13691_ = sink -> true;

    /** accept(sink): feeds each code point with its style; false when the sink stopped early */
    boolean m_13731_(FormattedCharSink sink);

    /** forward(text, style): the text's code points in one style */
    static FormattedCharSequence m_13714_(String text, Style style) {
        return sink -> {
            int index = 0;
            for (int i = 0; i < text.length(); ) {
                int cp = text.codePointAt(i);
                if (!sink.m_6411_(index++, style, cp)) return false;
                i += Character.charCount(cp);
            }
            return true;
        };
    }
}
