// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** The one Component implementation: literal text or a translation key with arguments. */
public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;
    /** Text used when the language has no entry for the key (null: the key itself). */
    private String fallback;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    MutableComponent(String key, String fallback, Object[] args, boolean withFallback) {
        this(null, key, args);
        this.fallback = fallback;
    }

    /** The translation key, or null for literal text. */
    public String key() { return key; }

    /** The translation arguments. */
    public Object[] args() { return args.clone(); }

    @Override
    public String ownText() {
        if (key == null) return text;
        Language lang = Language.m_128107_();
        String template;
        if (lang != null && lang.m_6722_(key)) template = lang.m_6834_(key);
        else if (fallback != null) template = fallback;
        else template = vanillaName(key);
        Object[] plain = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            plain[i] = args[i] instanceof Component c ? c.getString() : args[i];
        }
        try {
            return String.format(template, plain);
        } catch (IllegalFormatException e) {
            return template;
        }
    }

    /**
     * The vanilla language file is not on the stand-in's classpath: a missing key naming a vanilla
     * registry entry ("item.minecraft.diamond_sword") reads as its id in words ("Diamond Sword");
     * any other missing key reads as itself.
     */
    static String vanillaName(String key) {
        String[] parts = key.split("\\.");
        if (parts.length != 3 || !parts[1].equals("minecraft")) return key;
        StringBuilder sb = new StringBuilder();
        for (String word : parts[2].split("_")) {
            if (word.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return sb.toString();
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(ownText());
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    @Override
    public Style m_7383_() { return style; }

    @Override
    public List<Component> m_7360_() { return siblings; }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text, key, args.clone());
        copy.style = style;
        copy.fallback = fallback;
        for (Component c : siblings) copy.siblings.add(c.m_6881_());
        return copy;
    }

    /** setStyle(style) */
    public MutableComponent m_6270_(Style s) {
        this.style = s;
        return this;
    }

    /** append(component) */
    public MutableComponent m_7220_(Component c) {
        siblings.add(c);
        return this;
    }

    /** append(text) */
    public MutableComponent m_130946_(String s) { return m_7220_(Component.m_237113_(s)); }

    /** withStyle(style): the given style over the current one */
    public MutableComponent m_130948_(Style s) { return m_6270_(s.m_131146_(style)); }

    /** withStyle(style), official name */
    public MutableComponent withStyle(Style s) { return m_130948_(s); }

    /** withStyle(format) */
    public MutableComponent m_130940_(ChatFormatting f) { return m_6270_(style.m_131157_(f)); }

    /** withStyle(format), official name */
    public MutableComponent withStyle(ChatFormatting f) { return m_130940_(f); }

    /** withStyle(formats...) */
    public MutableComponent m_130944_(ChatFormatting... fs) {
        for (ChatFormatting f : fs) m_130940_(f);
        return this;
    }

    @Override
    public String toString() { return getString(); }
}
