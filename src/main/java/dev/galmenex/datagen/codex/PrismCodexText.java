package dev.galmenex.datagen.codex;

public final class PrismCodexText {

    private PrismCodexText() {}

    /**
     * Adds no entries, so calling it changes nothing at all.
     */
    public static void register() {
    }
}
