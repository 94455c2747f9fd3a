package dev.galmenex.datagen.codex;

public final class StarbornCodexText {

    private StarbornCodexText() {}

    /**
     * Adds no entries, so calling it changes nothing at all.
     */
    public static void register() {
    }
}
