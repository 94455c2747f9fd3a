package dev.galmenex.codex.entries;

/**
 * register() is empty, yet CodexEntries calls it second, right after the core entries.
 */
public final class StarbornCodex {

    private StarbornCodex() {}

    public static void register() {}
}
