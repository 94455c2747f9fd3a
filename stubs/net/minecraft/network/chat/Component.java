// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.network.chat;

import java.util.List;

/** A piece of chat text: literal or translated, styled, with appended siblings. */
public interface Component {
    /** literal(text) */
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }

    /** literal(text), official name */
    static MutableComponent literal(String text) { return m_237113_(text); }

    /** translatable(key) */
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }

    /** translatable(key, args) */
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }

    /** translatable(key), official name */
    static MutableComponent translatable(String key) { return m_237115_(key); }

    /** translatable(key, args), official name */
    static MutableComponent translatable(String key, Object... args) { return m_237110_(key, args); }

    /** translatableWithFallback(key, fallback, args): the fallback text when the language lacks the key */
    static MutableComponent m_264568_(String key, String fallback, Object... args) {
        return new MutableComponent(key, fallback, args, true);
    }

    /** translatableWithFallback(key, fallback, args), official name */
    static MutableComponent translatableWithFallback(String key, String fallback, Object... args) {
        return m_264568_(key, fallback, args);
    }

    /** empty() */
    static MutableComponent m_237119_() { return m_237113_(""); }

    /** The whole text, translated through the current Language, without styles. */
    String getString();

    /** getStyle() */
    Style m_7383_();

    /** getSiblings() */
    List<Component> m_7360_();

    /** The own text of this part, translated, without siblings. */
    String ownText();

    /** copy(): a mutable deep copy */
    MutableComponent m_6881_();
}
