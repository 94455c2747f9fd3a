/*
 * Registers a single Ember Colossus codex entry through one CodexText.add call, English before
 * Spanish, from a static method that holds no state.
 */
package dev.galmenex.datagen.codex;

/** Starborn text, EN/ES. */
public final class StarbornCodexText {

    /**
     * Private, so the class is used only through register.
     */
    private StarbornCodexText() {}

    /** CodexText.init runs this once. */
    public static void register() {
        // The body says the colossus leaves a piece of a star chart, which ties it to the chart
        // fragment entries in NavCodexText. The Spanish second paragraph wraps onto an extra
        // source line, but its trailing backslash joins that line back, so both bodies still have
        // three paragraphs.
        CodexText.add("mob.ember_colossus",
                CodexText.t("Ember Colossus", "A furnace that learned to walk.",
                        """
                        A hulk of molten rock with a heart of star fire. It sends a wave of \
                        magma rolling along the ground, lobs burning stone, and stamps the earth.

                        After a heavy blow its vents open and it stands exposed: strike then. \
                        Hurt past half, it gathers a ring of embers about itself.

                        Its defeat leaves an Ember Core and a piece of a star chart.""",
                        "The ground is warm where something heavy walked."),
                CodexText.t("Coloso de ascuas", "Un horno que aprendió a caminar.",
                        """
                        Una mole de roca fundida con un corazón de fuego estelar. Hace rodar \
                        una ola de magma por el suelo, lanza piedras ardientes y pisotea la tierra.

                        Tras un golpe fuerte abre sus respiraderos y queda expuesto: golpea \
                        entonces. Herido más allá de la mitad, reúne a su alrededor un anillo de \
                        ascuas.

                        Al caer deja un núcleo de ascuas y un trozo de carta estelar.""",
                        "El suelo está caliente donde algo pesado caminó."));
    }
}
