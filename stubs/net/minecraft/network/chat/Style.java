// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Immutable text style: colour and formats. */
public class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style(null, false, false, false, false, false);
    /** EMPTY, official name */
    public static final Style EMPTY = f_131099_;

    private final Integer color;
    private final boolean bold, italic, underlined, strikethrough, obfuscated;

    private Style(Integer color, boolean bold, boolean italic, boolean underlined, boolean strikethrough,
                  boolean obfuscated) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
    }

    /** The RGB colour, or null for the default. */
    public Integer getColor() { return color; }

    /** withItalic(italic) */
    public Style m_131155_(Boolean v) {
        return new Style(color, bold, v != null && v, underlined, strikethrough, obfuscated);
    }

    /** withItalic(italic), official name */
    public Style withItalic(Boolean v) { return m_131155_(v); }

    /** applyFormat(format): a colour replaces the colour, a format is added, RESET clears */
    public Style m_131157_(ChatFormatting f) {
        return switch (f) {
            case RESET -> f_131099_;
            case BOLD -> new Style(color, true, italic, underlined, strikethrough, obfuscated);
            case ITALIC -> new Style(color, bold, true, underlined, strikethrough, obfuscated);
            case UNDERLINE -> new Style(color, bold, italic, true, strikethrough, obfuscated);
            case STRIKETHROUGH -> new Style(color, bold, italic, underlined, true, obfuscated);
            case OBFUSCATED -> new Style(color, bold, italic, underlined, strikethrough, true);
            default -> new Style(f.getColor(), bold, italic, underlined, strikethrough, obfuscated);
        };
    }

    /** applyTo(parent): this style, with unset parts taken from the parent */
    public Style m_131146_(Style parent) {
        return new Style(color != null ? color : parent.color, bold || parent.bold, italic || parent.italic,
                underlined || parent.underlined, strikethrough || parent.strikethrough, obfuscated || parent.obfuscated);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && java.util.Objects.equals(color, s.color) && bold == s.bold && italic == s.italic
                && underlined == s.underlined && strikethrough == s.strikethrough && obfuscated == s.obfuscated;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated);
    }
}
