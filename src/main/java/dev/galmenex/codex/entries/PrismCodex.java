/*
 * Defines an entry group whose register() adds no entries, although CodexEntries still calls it.
 */
package dev.galmenex.codex.entries;

public final class PrismCodex {

    private PrismCodex() {}

    public static void register() {}
}
