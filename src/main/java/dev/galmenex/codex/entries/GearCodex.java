package dev.galmenex.codex.entries;

/** Gear entries; none are registered yet. */
public final class GearCodex {

    private GearCodex() {}

    /**
     * Registers nothing, but CodexEntries still calls it with the other groups.
     */
    public static void register() {}
}
