package dev.galmenex.codex.entries;

/**
 * register() is empty, and CodexEntries still calls it between the prism and gear groups.
 */
public final class UmbralCodex {

    private UmbralCodex() {}

    public static void register() {}
}
