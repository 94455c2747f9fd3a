package dev.galmenex.datagen.codex;

public final class UmbralCodexText {

    private UmbralCodexText() {}

    /**
     * Adds no entries, so calling it changes nothing at all.
     */
    public static void register() {
    }
}
