/*
 * Non-instantiable holder of a static register method with an empty body.
 */
package dev.galmenex.datagen.codex;

public final class GearCodexText {

    private GearCodexText() {}

    public static void register() {
    }
}
