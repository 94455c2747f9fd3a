/*
 * Registers one Dusk Shade codex entry with a single CodexText.add call, English before Spanish,
 * from a static method with no state.
 */
package dev.galmenex.datagen.codex;

/** Umbral text, EN/ES. */
public final class UmbralCodexText {

    /**
     * Private, so no instance is ever created.
     */
    private UmbralCodexText() {}

    /** CodexText.init runs this once. */
    public static void register() {
        // Like the other mob entries, it passes a non-empty epithet as the second string. Both
        // bodies name the effect its touch leaves with a capital letter, Darkness and Oscuridad,
        // so renaming that effect means editing both languages.
        CodexText.add("mob.dusk_shade",
                CodexText.t("Dusk Shade", "A piece of the dark that hunts.",
                        """
                        It lives where no light reaches. When its prey looks away it fades and \
                        steps out of the dark behind it, and its touch leaves Darkness behind.

                        Light weakens it, slows it and burns it: carry a torch or a Sunstone \
                        Lantern and keep it in front of you.""",
                        "Something moves in the deep caves when you look away."),
                CodexText.t("Sombra del ocaso", "Un trozo de oscuridad que caza.",
                        """
                        Vive donde no llega la luz. Cuando su presa aparta la mirada, se \
                        desvanece y sale de la oscuridad a su espalda, y su toque deja Oscuridad.

                        La luz la debilita, la ralentiza y la quema: lleva una antorcha o una \
                        Linterna de piedra solar y mantenla delante de ti.""",
                        "Algo se mueve en las cuevas profundas cuando apartas la mirada."));
    }
}
