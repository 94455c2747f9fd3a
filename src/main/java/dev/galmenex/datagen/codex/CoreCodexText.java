/*
 * Fills the codex with six core entries by calling CodexText.add once per key from a static
 * method, and keeps no state of its own. Each call passes a dotted key and two CodexText.t
 * entries, English before Spanish. The key prefix groups the entry as mech, lore, structure, mat
 * or mob. The prose of the crater, ore, fragment and wisp entries refers to the others, so their
 * facts have to stay consistent with each other.
 */
package dev.galmenex.datagen.codex;

/** Codex introduction, the falling sky lore and the fallen star pages. */
public final class CoreCodexText {

    /**
     * Private and empty, so the class is never instantiated and register is reached only
     * statically.
     */
    private CoreCodexText() {}

    /**
     * Makes six add calls in source order and returns nothing, so its only effect goes through
     * CodexText.add. Nothing guards against a second call, which would repeat all six adds with
     * the same keys.
     */
    public static void register() {
        // Every t call in these files takes four strings in the same order: a title, a second
        // string, the body text block and a closing line. This introduction is the only entry in
        // the document whose closing line is an empty string. A trailing backslash in a text block
        // is a line-continuation escape, so each paragraph becomes one line while the blank lines
        // between paragraphs stay as paragraph breaks. The closing triple quote sits on the last
        // text line, so the body gets no trailing newline. The dot and ??? marks are only literal
        // characters in the prose.
        CodexText.add("mech.codex",
                CodexText.t("The Surveyor's Codex", "",
                        """
                        This journal writes itself. It holds nothing you have not seen with \
                        your own eyes: every ruin you have stood in, every creature you have \
                        survived, every scrap of the Court's lore you managed to read.

                        Entries marked with a dot (·) can be understood more deeply. Entries \
                        shown as ??? are things the world has not told you yet.

                        Nothing in here is a task. It is only a record of what you have understood.""",
                        ""),
                CodexText.t("El Códice del Topógrafo", "",
                        """
                        Este diario se escribe solo. No contiene nada que no hayas visto con tus \
                        propios ojos: cada ruina en la que has estado, cada criatura a la que has \
                        sobrevivido, cada fragmento del saber de la Corte que has logrado leer.

                        Las entradas marcadas con un punto (·) pueden comprenderse más a fondo. \
                        Las que aparecen como ??? son cosas que el mundo aún no te ha contado.

                        Nada de lo que hay aquí es una tarea. Es solo el registro de lo que has comprendido.""",
                        ""));

        // Both languages use three paragraphs with the same breaks, so a wording change in one
        // body should keep the other's paragraph structure in step. The lore key prefix is used
        // only by this entry here.
        CodexText.add("lore.falling_sky",
                CodexText.t("The Falling Sky", "",
                        """
                        Stars do not fall. That is what the Vesperine astronomers wrote on \
                        the first night of the Long Dusk, and then they wrote it again, and \
                        again, each time in a shakier hand.

                        The craters are what remains. Each one is the grave of a fragment of \
                        something that was once held in place. Look closely at the rock: it \
                        is not stone of this world, and it is not entirely cold.

                        Whatever hung in the sky is coming apart. The question the Court \
                        asked, too late, was not how. It was why now.""",
                        "Where a star fell, the ground remembers."),
                CodexText.t("El cielo que cae", "",
                        """
                        Las estrellas no caen. Eso escribieron los astrónomos vesperinos la \
                        primera noche del Largo Ocaso, y luego lo escribieron otra vez, y \
                        otra, cada vez con pulso más tembloroso.

                        Los cráteres son lo que queda. Cada uno es la tumba de un fragmento \
                        de algo que antaño estuvo sujeto en su lugar. Mira bien la roca: no \
                        es piedra de este mundo, y no está del todo fría.

                        Lo que colgaba del cielo se está deshaciendo. La pregunta que la \
                        Corte se hizo, demasiado tarde, no fue cómo. Fue por qué ahora.""",
                        "Donde cayó una estrella, el suelo lo recuerda."));

        // The iron pickaxe and the Cinder Wisps circling the crater are prose only, and nothing in
        // this class ties them to gameplay values. They agree with mat.starfall_ore and
        // mob.cinder_wisp below only because the wording matches, so a change to the tool tier or
        // the crater's creature needs the same edit in this entry, in both languages.
        CodexText.add("structure.fallen_star_crater",
                CodexText.t("Fallen Star Crater", "",
                        """
                        A bowl blasted into the land, ringed by scorched earth and boulders \
                        of dark, veined rock. At its heart the ground is crowded with \
                        glowing crystal: Starfall Ore.

                        The craters are not rare, but they are never far from trouble. Cinder \
                        Wisps still circle the wreck, and some craters hide a cache left by \
                        someone who got here first and did not leave.

                        Bring an iron pickaxe. The ore glows faintly even at night, which \
                        makes a crater easy to find and hard to approach quietly.""",
                        "A wound in the land, still warm. Follow the glimmer."),
                CodexText.t("Cráter de estrella caída", "",
                        """
                        Un cuenco excavado en la tierra, rodeado de suelo chamuscado y rocas \
                        oscuras surcadas de vetas. En su corazón el suelo está cuajado de \
                        cristal luminoso: mena de estrella caída.

                        Los cráteres no son raros, pero nunca están lejos de los problemas. \
                        Los fuegos fatuos de ascuas aún rondan los restos, y algunos cráteres \
                        esconden un alijo de alguien que llegó primero y no se marchó.

                        Trae un pico de hierro. La mena brilla tenuemente incluso de noche, lo \
                        que hace fácil encontrar un cráter y difícil acercarse en silencio.""",
                        "Una herida en la tierra, todavía tibia. Sigue el resplandor."));

        // --- Starfall ---
        CodexText.add("mat.star_fragment",
                CodexText.t("Star Fragment", "",
                        """
                        A sliver of crystallised starlight, cold to the touch and humming \
                        faintly at night. By itself it is almost useless.

                        Fused with verdigris it becomes starmetal, the first material the \
                        Court's smiths could not have made without a falling star. It is also \
                        the key ingredient of starglass and star lamps.

                        Four fragments and a verdigris ingot make one starmetal ingot.""",
                        "Dust of the sky, hardened."),
                CodexText.t("Fragmento de estrella", "",
                        """
                        Una esquirla de luz estelar cristalizada, fría al tacto, que vibra \
                        levemente de noche. Por sí sola es casi inútil.

                        Fundida con verdín se convierte en metal estelar, el primer material \
                        que los herreros de la Corte no habrían podido fabricar sin una estrella \
                        caída. También es el ingrediente clave del cristal estelar y de las \
                        lámparas estelares.

                        Cuatro fragmentos y un lingote de verdín dan un lingote de metal estelar.""",
                        "Polvo del cielo, endurecido."));

        // Both bodies state an iron-pickaxe-or-better requirement, one or two Star Fragments per
        // block, Fortune helping and Silk Touch taking the ore. If the drop count or tool tier
        // changes, both bodies and the crater entry's pickaxe line need the same edit.
        CodexText.add("mat.starfall_ore",
                CodexText.t("Starfall Ore", "",
                        """
                        Meteoric rock grown through with crystal. It glows faintly, enough to \
                        see by in a dark crater.

                        Needs an iron pickaxe or better. Each block yields one or two Star \
                        Fragments; Fortune helps, and Silk Touch takes the ore itself.""",
                        "It shines where nothing should."),
                CodexText.t("Mena de estrella caída", "",
                        """
                        Roca meteórica atravesada de cristal. Brilla tenuemente, lo justo \
                        para ver en un cráter oscuro.

                        Requiere un pico de hierro o mejor. Cada bloque da uno o dos \
                        fragmentos de estrella; la Fortuna ayuda y el Toque de seda se lleva \
                        la mena entera.""",
                        "Brilla donde nada debería brillar."));

        // Mob entries pass a non-empty one-line epithet as the second string, while every other
        // entry in this class passes an empty string. Distances are spelled out, as eight and
        // ocho, so a search for digits will not find them. The Star Fragment it mentions as an
        // occasional drop links this entry to mat.star_fragment, so a rename there means editing
        // this body in both languages.
        CodexText.add("mob.cinder_wisp",
                CodexText.t("Cinder Wisp", "A flame with a will of its own.",
                        """
                        A fragment of the fallen star that never finished falling. It drifts \
                        about eight blocks from its prey and throws motes of ember, charging \
                        each throw with a visible flare and the crackle of a struck match.

                        Fast, fragile, and fond of crater rims. Water and rain harm it. Break \
                        line of sight when it flares, then close in while it cools.

                        Drops Cinder Dust, and now and then a Star Fragment.""",
                        "Something still burns above the craters."),
                CodexText.t("Fuego fatuo de ascuas", "Una llama con voluntad propia.",
                        """
                        Un fragmento de la estrella caída que nunca terminó de caer. Flota a \
                        unos ocho bloques de su presa y lanza chispas de brasa, cargando cada \
                        disparo con un destello visible y el chasquido de una cerilla.

                        Rápido, frágil y aficionado a los bordes de los cráteres. El agua y \
                        la lluvia le hacen daño. Rompe la línea de visión cuando destelle y \
                        acércate mientras se enfría.

                        Suelta polvo de ascua y, de vez en cuando, un fragmento de estrella.""",
                        "Algo sigue ardiendo sobre los cráteres."));
    }
}
