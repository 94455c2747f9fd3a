package dev.galmenex.datagen.codex;

import dev.galmenex.codex.Codex;
import dev.galmenex.codex.CodexEntry;
import dev.galmenex.datagen.lang.Names;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * User-facing codex text. Every codex entry must have text here, and every
 * text here must resolve to a codex entry (checked when the lang keys are written).
 */
public final class CodexText {
    /** Text for one entry in one language. */
    public record Lines(String title, String summary, String body, String hint, String inscription) {
    }

    /** One entry's text in English and Spanish. */
    private record Pair(Lines en, Lines es) {
    }

    /**
     * Keeps insertion order, so unknown-id problems are reported in registration order.
     */
    private static final Map<String, Pair> TEXTS = new LinkedHashMap<>();

    private CodexText() {
    }

    /** An entry with no inscription. */
    public static Lines t(String title, String summary, String body, String hint) {
        return new Lines(title, summary, body, hint, "");
    }

    /** An entry with an inscription beneath its text. */
    public static Lines t(String title, String summary, String body, String hint, String inscription) {
        return new Lines(title, summary, body, hint, inscription);
    }

    public static void add(String id, Lines en, Lines es) {
        // put returns the previous pair, so a non-null result means this id was already
        // registered.
        if (TEXTS.put(id, new Pair(en, es)) != null) {
            throw new IllegalStateException("Duplicate codex text for " + id);
        }
    }

    /** Registers every chapter's text, once. */
    public static void init() {
        // If any text is present, init has already run. Registering again would throw on the first
        // duplicate id.
        if (!TEXTS.isEmpty()) {
            return;
        }
        CoreCodexText.register();
        StarbornCodexText.register();
        ClockworkCodexText.register();
        PrismCodexText.register();
        UmbralCodexText.register();
        GearCodexText.register();
        NavCodexText.register();
        BossCodexText.register();
    }

    /**
     * Writes every entry's lang keys and fails if any entry lacks text or any
     * text has no entry.
     */
    public static void writeLang() {
        init();
        // Every problem is gathered before throwing, so one run lists all of them.
        StringBuilder problems = new StringBuilder();
        for (CodexEntry e : Codex.entries()) {
            Pair p = TEXTS.get(e.id);
            if (p == null) {
                problems.append("\n  no text for codex entry ").append(e.id);
                continue;
            }
            put(e, p.en, 0);
            put(e, p.es, 1);
        }
        for (String id : TEXTS.keySet()) {
            if (Codex.get(id) == null) {
                problems.append("\n  text for unknown codex entry ").append(id);
            }
        }
        if (problems.length() > 0) {
            throw new IllegalStateException("Codex text problems:" + problems);
        }
    }

    private static void put(CodexEntry e, Lines l, int lang) {
        set(e.titleKey(), l.title, lang);
        set(e.summaryKey(), l.summary, lang);
        set(e.bodyKey(), l.body, lang);
        set(e.hintKey(), l.hint, lang);
        // An empty inscription writes no key, but an empty summary or hint is still written.
        if (!l.inscription.isEmpty()) {
            set(e.key("inscription"), l.inscription, lang);
        }
    }

    /** Stores one language's value; index 0 is English, 1 is Spanish. */
    private static void set(String key, String value, int lang) {
        // A new key starts with both languages empty, so a key set for only one language keeps ""
        // for the other.
        String[] pair = Names.KEYS.computeIfAbsent(key, k -> new String[]{"", ""});
        pair[lang] = value;
    }
}
