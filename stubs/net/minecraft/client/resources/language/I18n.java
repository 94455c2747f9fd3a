// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.resources.language;

import net.minecraft.locale.Language;

/** Client-side translation lookups against the loaded language. */
public class I18n {
    /** exists(key) */
    public static boolean m_118936_(String key) {
        return Language.m_128107_().m_6722_(key);
    }

    /** get(key, args): the translated, formatted text, or the key itself. */
    public static String m_118938_(String key, Object... args) {
        String pattern = Language.m_128107_().m_6834_(key);
        try {
            return String.format(pattern, args);
        } catch (java.util.IllegalFormatException e) {
            return "Format error: " + pattern;
        }
    }
}
