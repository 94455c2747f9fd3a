/*
 * Calls each group's register() in a fixed sequence. GearCodex and PrismCodex add nothing, so only
 * six groups actually register entries.
 */
package dev.galmenex.codex.entries;

/** Registers every codex entry in the mod. */
public final class CodexEntries {

    private CodexEntries() {}

    public static void registerAll() {
        CoreCodex.register();
        StarbornCodex.register();
        ClockworkCodex.register();
        PrismCodex.register();
        UmbralCodex.register();
        GearCodex.register();
        NavCodex.register();
        BossCodex.register();
    }
}
