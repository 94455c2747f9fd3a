/*
 * Fills a shared codex registry with English and Spanish text for one boss encounter and the
 * places, devices and lore around it, using only static calls into CodexText. The single entry
 * point, register, passes each key to CodexText.add together with two CodexText.t results: English
 * first, then Spanish. Every entry is therefore a fixed pair, and both calls take their arguments
 * in the same order. No state is held here. Whatever collects the entries lives in CodexText, so
 * register has to run wherever that class expects its content to be filled. Keys group entries by
 * prefix: structure, mech, lore, mob and boss.
 */
package dev.galmenex.datagen.codex;

/** Codex text for the Archon of the Twelfth Hour: the boss, its Hall, the
 * key path and its lore. */
public final class BossCodexText {
    /**
     * The empty private constructor stops the class from being instantiated, so the static
     * register method is the only way in. No instance is ever needed, because the class declares
     * no fields and keeps no state between calls.
     */
    private BossCodexText() {}

    /**
     * Registers every entry in one straight sequence of add calls, with no branching and no return
     * value. Keys must stay exactly as written. mob.archon promises a page for each of four
     * phases, and the four boss keys supply those pages. Two base names, gate_of_hours and
     * last_light, appear under two prefixes each. Only the prefix keeps mech.gate_of_hours apart
     * from lore.gate_of_hours, and lore.last_light apart from boss.last_light. CodexText decides
     * what add does with a repeated key, so check that before calling register more than once.
     * Paragraph breaks inside a body are written as "\n\n" between concatenated pieces.
     */
    public static void register() {
        // -- Structure --
        CodexText.add("structure.hollow_galmenex",
            CodexText.t("The Hollow Galmenex",
                "",
                "A court of broken monoliths around a stairway that goes down further "
                    + "than any mine. The paving is Court work, polished and fitted without "
                    + "mortar; the monoliths were once tall enough to be seen from the next "
                    + "valley and have been left standing, half of them, as a warning.\n\n"
                    + "Everything the Court built points at this place. The Observatory, the "
                    + "Spire, the vaults: each was a measurement, and the measurements met "
                    + "here, on the Meridian, under the one stone the Court did not mark on "
                    + "any chart.\n\n"
                    + "Below the court the stair is long, straight and lit by lamps that "
                    + "have not gone out in a thousand years. Take food, take light, and "
                    + "take someone who knows when to stop.",
                "Where the Meridian ends, the ground opens."),
            CodexText.t("El Galmenex Hueco",
                "",
                "Un patio de monolitos rotos en torno a una escalera que baja más hondo "
                    + "que cualquier mina. El pavimento es obra de la Corte, pulido y "
                    + "ajustado sin argamasa; los monolitos fueron antaño tan altos que "
                    + "se veían desde el valle vecino, y se han dejado en pie, la mitad "
                    + "de ellos, como advertencia.\n\n"
                    + "Todo lo que construyó la Corte apunta a este lugar. El Observatorio, "
                    + "la Aguja, las cámaras: cada uno fue una medida, y las medidas se "
                    + "encontraron aquí, sobre el Meridiano, bajo la única piedra que la "
                    + "Corte no marcó en ninguna carta.\n\n"
                    + "Bajo el patio la escalera es larga, recta y está iluminada por "
                    + "lámparas que no se han apagado en mil años. Lleva comida, lleva "
                    + "luz y lleva a alguien que sepa cuándo parar.",
                "Donde acaba el Meridiano, el suelo se abre."));

        // -- Mechanisms --
        CodexText.add("mech.gate_of_hours",
            CodexText.t("The Gate of Hours",
                "A wall of brass plates with a star-shaped keyhole. It does not move for the hand.",
                "The Gate of Hours opens for one thing only: a Meridian Key. Hold it and "
                    + "use the door; every plate joined to the one you touch swings aside "
                    + "together, and the stair beyond is open to you.\n\n"
                    + "The Court built it to be unlocked, never forced. The plates are "
                    + "sealed against picks, powder and the strongest blades, and the Gate "
                    + "stays open once opened. The Key is carried by whoever earned it at "
                    + "the Observatory; each traveller must earn their own.\n\n"
                    + "Behind the Gate the stair keeps going down. What waits at the "
                    + "bottom does not come up the stairs. It does not need to.",
                "A door that wants a key and nothing else."),
            CodexText.t("La Puerta de las Horas",
                "Un muro de placas de latón con una cerradura en forma de estrella. No cede a la mano.",
                "La Puerta de las Horas solo se abre para una cosa: una Llave del "
                    + "Meridiano. Sostenla y usa la puerta; todas las placas unidas a la que "
                    + "toques se apartan a la vez, y la escalera de más allá queda libre.\n\n"
                    + "La Corte la construyó para abrirse, nunca para forzarse. Las placas "
                    + "están selladas contra picos, pólvora y las hojas más fuertes, y la "
                    + "Puerta permanece abierta una vez abierta. La Llave la porta quien la "
                    + "ganó en el Observatorio; cada viajero debe ganar la suya.\n\n"
                    + "Tras la Puerta la escalera sigue bajando. Lo que espera al final no "
                    + "sube las escaleras. No lo necesita.",
                "Una puerta que solo quiere una llave."));
        // The Spanish t call mirrors the English one argument for argument: title, a short
        // description, the body, and a closing line. The paragraphs also sit in the same order, so
        // an edit in one language has to be repeated at the same spot in the other. The body
        // describes the Hall sealing, the reset after a wipe and the cooldown after a win, but
        // gives no cooldown length. It only says an administrator can change it. That leaves no
        // figure in this text to update if the duration changes. The player scaling is stated just
        // as loosely: "grows with the number of challengers".
        CodexText.add("mech.the_core",
            CodexText.t("The Galmenex Core",
                "A drum of brass around a cold, faceted star. It ticks, very slowly.",
                "At the centre of the Hall of Hours stands the Core, the winding "
                    + "mechanism of the whole machine. Use it with a Meridian Key to wind "
                    + "it: the star inside wakes, the doors of the Hall close, and the "
                    + "Archon descends from the armillary above.\n\n"
                    + "The Hall seals while the hour runs. It opens again when the Archon "
                    + "falls, or when everyone inside has fallen: the Archon is gone then, "
                    + "the Core ready to be wound once more, and nothing is lost but time. "
                    + "The battle grows with the number of challengers.\n\n"
                    + "After a victory the Core is spent. It cools for a long while (an "
                    + "administrator can change how long) before it will take the Key again.",
                "Something at the centre is waiting to be wound."),
            CodexText.t("El Núcleo del Galmenex",
                "Un tambor de latón en torno a una estrella fría y facetada. Hace tic, muy despacio.",
                "En el centro de la Sala de las Horas se alza el Núcleo, el mecanismo de "
                    + "cuerda de toda la máquina. Úsalo con una Llave del Meridiano para "
                    + "darle cuerda: la estrella de su interior despierta, las puertas de "
                    + "la Sala se cierran y el Arconte desciende desde la esfera armilar "
                    + "de arriba.\n\n"
                    + "La Sala permanece sellada mientras corre la hora. Se abre de nuevo "
                    + "cuando cae el Arconte, o cuando han caído todos los de dentro: "
                    + "entonces el Arconte desaparece, el Núcleo queda listo para recibir "
                    + "cuerda otra vez y no se pierde más que tiempo. El combate crece "
                    + "con el número de retadores.\n\n"
                    + "Tras una victoria el Núcleo queda agotado. Se enfría durante un buen "
                    + "rato (un administrador puede cambiar cuánto) antes de aceptar de "
                    + "nuevo la Llave.",
                "Algo en el centro espera a que le den cuerda."));

        // -- Lore entries --
        CodexText.add("lore.gate_of_hours",
            CodexText.t("Inscription at the Gate",
                "",
                "Four lines are cut into the tablet in the Court's own hand, deep "
                    + "enough to have outlasted the rest of the paving:\n\n"
                    + "\"We buried what we could not mend.\n"
                    + "The stair is long so that you have time to change your mind.\n"
                    + "The door is shut so that you must have earned the key.\n"
                    + "The clock is wound so that someone, someday, will stop it.\"\n\n"
                    + "Under the fourth line, scratched later and in a hurry, three words: "
                    + "\"Do not hurry.\"",
                "Do not hurry.",
                "We buried what we could not mend."),
            CodexText.t("Inscripción en la Puerta",
                "",
                "Cuatro líneas están grabadas en la tablilla con la letra de la propia "
                    + "Corte, tan hondo que han sobrevivido al resto del pavimento:\n\n"
                    + "«Enterramos lo que no pudimos reparar.\n"
                    + "La escalera es larga para que tengas tiempo de cambiar de idea.\n"
                    + "La puerta está cerrada para que hayas ganado la llave.\n"
                    + "El reloj tiene cuerda para que alguien, algún día, lo detenga».\n\n"
                    + "Bajo la cuarta línea, rascadas después y con prisa, tres palabras: "
                    + "«No tengas prisa».",
                "No tengas prisa.",
                "Enterramos lo que no pudimos reparar."));
        // From here through lore.the_last_astronomer, each t call takes five arguments rather than
        // four. Two short lines follow the body, for example "Eleven strokes and a gap." and
        // "Twelve Hours kept the sky; eleven were stopped." The Spanish call keeps the same count,
        // so both languages use the same form of t. The tally described here has eleven strokes,
        // with the twelfth gouged out. lore.last_light answers it with a twelfth stroke cut later
        // in another hand. Changing the number of strokes in either entry means changing the other
        // as well, in both languages.
        CodexText.add("lore.twelve_hours",
            CodexText.t("The Twelve Hours",
                "",
                "The Court kept time in twelve Hours, and a Hour was not an interval "
                    + "but a house: twelve companies of astronomers, glass-grinders, "
                    + "clock-wrights and archivists, each charged with one watch of the "
                    + "sky. The First Hour woke the dawn; the Eleventh closed the "
                    + "Observatory shutters; the Twelfth was the King's, and had no watch "
                    + "of its own, because it belonged to the Court as a whole.\n\n"
                    + "When the Galmenex turned on them it stopped them in the order they "
                    + "were named. One chime, one house: the glass-grinders at the first "
                    + "strike, the archivists at the fifth. The survivors counted the bell "
                    + "through the walls and understood the sequence at the seventh.\n\n"
                    + "Someone has scratched a tally under the text, eleven strokes and a "
                    + "space. The twelfth stroke has been gouged out.",
                "Eleven strokes and a gap.",
                "Twelve Hours kept the sky; eleven were stopped."),
            CodexText.t("Las Doce Horas",
                "",
                "La Corte llevaba el tiempo en doce Horas, y una Hora no era un "
                    + "intervalo sino una casa: doce compañías de astrónomos, talladores "
                    + "de vidrio, relojeros y archiveros, cada una a cargo de una guardia "
                    + "del cielo. La Primera Hora despertaba el alba; la Undécima cerraba "
                    + "los postigos del Observatorio; la Duodécima era la del Rey, y no "
                    + "tenía guardia propia porque pertenecía a la Corte entera.\n\n"
                    + "Cuando el Galmenex se volvió contra ellos los detuvo en el orden "
                    + "en que fueron nombrados. Una campanada, una casa: los talladores "
                    + "de vidrio a la primera, los archiveros a la quinta. Los "
                    + "supervivientes contaron las campanadas a través de los muros y "
                    + "entendieron la secuencia en la séptima.\n\n"
                    + "Alguien ha rascado una cuenta bajo el texto, once rayas y un hueco. "
                    + "La duodécima raya ha sido arrancada de la piedra.",
                "Once rayas y un hueco.",
                "Doce Horas guardaban el cielo; once fueron detenidas."));
        // This entry also uses the five-argument form of t. Its closing image is the clock hand,
        // the one part that still points where it meant to. That image ties it to the mob.archon
        // description, where a clock hand stands in for an arm, and to the HAND attack on the
        // boss.first_hours page. The Spanish text uses "manecilla" for that hand here and in
        // mob.archon, boss.first_hours, boss.falling_star and boss.last_light. Renaming the term
        // in one place leaves the rest inconsistent unless every one of those entries is updated
        // too.
        CodexText.add("lore.the_archon",
            CodexText.t("What the Machine Made of Him",
                "",
                "The Astronomer-King was not taken against his will. He walked into "
                    + "the Core himself, because the star had promised to hold the sky "
                    + "still, and he believed it.\n\n"
                    + "The star kept the promise in the only way it understood. It "
                    + "stopped the sky, then the hours, then the people who measured "
                    + "them. What remains of the King is not cruel; it is exact. It "
                    + "strikes the hours for nobody and answers every living thing that "
                    + "enters the Hall as though it were the first dusk.\n\n"
                    + "Do not look for him in the face of the thing. Look at the hand of "
                    + "the clock. It is the only part that still points where it meant to.",
                "He still keeps the hours.",
                "He walked into the Core himself."),
            CodexText.t("Lo que la máquina hizo de él",
                "",
                "El Rey Astrónomo no fue tomado contra su voluntad. Entró él mismo en "
                    + "el Núcleo, porque la estrella había prometido mantener quieto el "
                    + "cielo, y él le creyó.\n\n"
                    + "La estrella cumplió la promesa de la única forma que entendía. "
                    + "Detuvo el cielo, después las horas, después a quienes las medían. "
                    + "Lo que queda del Rey no es cruel; es exacto. Da las horas para "
                    + "nadie y responde a todo ser vivo que entra en la Sala como si "
                    + "fuera el primer ocaso.\n\n"
                    + "No lo busques en el rostro de la cosa. Mira la manecilla del reloj. "
                    + "Es la única parte que aún señala adonde quería señalar.",
                "Todavía da las horas.",
                "Entró él mismo en el Núcleo."));
        // The advice "stand where the pillars stand" is the key line of this letter. Both trailing
        // arguments to t repeat it. boss.last_light points back to it when it says the astronomer
        // left advice in the antechamber, and it matches that page's supernova instruction to
        // stand behind a pillar. The English letter is quoted with escaped double quotes. The
        // Spanish one opens and closes with « and », in line with lore.gate_of_hours. Keep that
        // split by language when editing, and keep the sign-off ("the last of the Eleventh Hour")
        // in step across both calls.
        CodexText.add("lore.the_last_astronomer",
            CodexText.t("A Letter Left on the Stone",
                "",
                "\"To whoever winds the Core,\n\n"
                    + "I was the King's astronomer. I took the four measures that would "
                    + "let you find this place, and I broke the chart in four so that "
                    + "nobody who wanted the Archon for a weapon could carry the whole of "
                    + "it. If you have come this far you have borne all four and you have "
                    + "the Key. I hope you have more than that.\n\n"
                    + "I will tell you one thing I learned in the eleven strokes. When "
                    + "the star gathers itself and the light goes white, do not run and "
                    + "do not look. Stand where the pillars stand. Between the hours "
                    + "there is always something solid, and it is the only mercy the "
                    + "machine ever kept.\n\n"
                    + "I did not forgive him. I should have asked him to stop sooner.\n\n"
                    + "- the last of the Eleventh Hour\"",
                "Stand where the pillars stand.",
                "To whoever winds the Core: stand where the pillars stand."),
            CodexText.t("Una carta dejada sobre la piedra",
                "",
                "«A quien dé cuerda al Núcleo:\n\n"
                    + "Fui el astrónomo del Rey. Tomé las cuatro medidas que te "
                    + "permitirían encontrar este lugar y rompí la carta en cuatro para "
                    + "que nadie que quisiera al Arconte como arma pudiera llevarse el "
                    + "conjunto. Si has llegado hasta aquí, has cargado con las cuatro y "
                    + "tienes la Llave. Espero que tengas algo más que eso.\n\n"
                    + "Te diré una cosa que aprendí en las once rayas. Cuando la estrella "
                    + "se concentre y la luz se vuelva blanca, no corras y no mires. "
                    + "Ponte donde están los pilares. Entre las horas siempre hay algo "
                    + "sólido, y es la única misericordia que la máquina conservó.\n\n"
                    + "No lo perdoné. Debí pedirle antes que parara.\n\n"
                    + "- el último de la Undécima Hora»",
                "Ponte donde están los pilares.",
                "A quien dé cuerda al Núcleo: ponte donde están los pilares."));
        // Unlike the four lore entries before it, this one passes four arguments to t, with a
        // single closing line after the body. The Spanish call matches that count. Adding a second
        // line to one language therefore means adding it to the other in the same position. Its
        // twelfth stroke, cut in a hand that is not the Court's, completes the tally described in
        // lore.twelve_hours. Its closing line repeats that entry's "eleven strokes and a gap"
        // before adding "and then the twelfth". Only its prefix keeps this key apart from
        // boss.last_light.
        CodexText.add("lore.last_light",
            CodexText.t("The Twelfth Stroke",
                "",
                "The hand of the clock came to rest at the twelfth hour, and the Hall "
                    + "made no sound. It was the first silence in a thousand years, and "
                    + "it was longer than anyone who had come down the stair expected.\n\n"
                    + "Under the tally in the antechamber a twelfth stroke has been cut, "
                    + "in a hand that is not the Court's. It is not gouged out, as the "
                    + "other was. It is simply there, and finished.\n\n"
                    + "Stopping the Archon did not bring the sun back. It stopped the "
                    + "Court's clock from running down any faster, and it took the "
                    + "decision away from the machine. What the sky does now is nobody's "
                    + "choice: it is only the sky.\n\n"
                    + "Keep the heart, or let it fall. It never wanted to be a clock.",
                "Eleven strokes and a gap, and then the twelfth."),
            CodexText.t("La Duodécima Campanada",
                "",
                "La manecilla del reloj se detuvo en la duodécima hora y la Sala no "
                    + "hizo ruido. Fue el primer silencio en mil años, y duró más de lo "
                    + "que esperaba nadie que hubiera bajado la escalera.\n\n"
                    + "Bajo la cuenta de la antecámara hay ahora una duodécima raya, "
                    + "grabada por una mano que no es la de la Corte. No está arrancada "
                    + "de la piedra, como estaba la otra. Está ahí, simplemente, y "
                    + "terminada.\n\n"
                    + "Detener al Arconte no devolvió el sol. Impidió que el reloj de la "
                    + "Corte siguiera agotándose más deprisa y le quitó la decisión a la "
                    + "máquina. Lo que haga el cielo ahora no es decisión de nadie: es "
                    + "solo el cielo.\n\n"
                    + "Guarda el corazón, o déjalo caer. Nunca quiso ser un reloj.",
                "Once rayas y un hueco, y después la duodécima."));

        // -- The Archon --
        CodexText.add("mob.archon",
            CodexText.t("Archon of the Twelfth Hour",
                "A figure of brass and starlight turning beneath a ring of rings. Where an arm should be, the hand of a clock.",
                "The Archon is the Court's last king bound to the machine he built. He "
                    + "cannot be reasoned with and does not tire, but he follows the clock "
                    + "he is: every attack he makes is a measure, and every measure has a "
                    + "beat you can learn.\n\n"
                    + "It floats over the clock face of the Hall of Hours, a king's height "
                    + "above the floor, and takes up to a tenth of its strength from any "
                    + "single blow, however heavy: this is a long fight, not a lucky one. "
                    + "Each additional challenger adds to its strength.\n\n"
                    + "It fights in four phases, and each phase has its own page in this "
                    + "chapter, written the moment you first see it: the First Hours, the "
                    + "Eclipse, the Falling Star and the Last Light.\n\n"
                    + "Reward, for every challenger who stands at the end: the Heart of "
                    + "the Last Star, from which the Regalia of the Twelfth Hour can be "
                    + "made, one of the relics the Court kept for its king, and some of "
                    + "the machine's metal. A first victory also brings the Archon's own "
                    + "weapons: the Eclipse Blade and the Chronostep.",
                "Something at the bottom of the world still keeps the hours."),
            CodexText.t("Arconte de la Duodécima Hora",
                "Una figura de latón y luz de estrellas que gira bajo un anillo de anillos. Donde debería haber un brazo, la manecilla de un reloj.",
                "El Arconte es el último rey de la Corte, atado a la máquina que "
                    + "construyó. No se le puede razonar ni se cansa, pero obedece al "
                    + "reloj que es: cada ataque suyo es una medida, y cada medida tiene "
                    + "un compás que se puede aprender.\n\n"
                    + "Flota sobre la esfera del reloj de la Sala de las Horas, a la "
                    + "altura de un rey sobre el suelo, y ningún golpe le quita más de una "
                    + "décima parte de su fuerza, por pesado que sea: es un combate "
                    + "largo, no de suerte. Cada retador adicional aumenta su fuerza.\n\n"
                    + "Combate en cuatro fases, y cada fase tiene su propia página en este "
                    + "capítulo, escrita en cuanto la ves por primera vez: las Primeras "
                    + "Horas, el Eclipse, la Estrella que Cae y la Última Luz.\n\n"
                    + "Recompensa, para cada retador que siga en pie al final: el Corazón "
                    + "de la Última Estrella, con el que puede forjarse la Regalia de la "
                    + "Duodécima Hora, una de las reliquias que la Corte guardaba para su "
                    + "rey y algo del metal de la máquina. Una primera victoria trae "
                    + "además las armas del propio Arconte: la Hoja del eclipse y el "
                    + "Cronopaso.",
                "Algo en el fondo del mundo todavía da las horas."));

        // -- Phase pages --
        CodexText.add("boss.first_hours",
            CodexText.t("The First Hours",
                "",
                "The Archon circles the clock at about the height of a tall tree. Four "
                    + "things to learn, in the order the Hall teaches them.\n\n"
                    + "THE CHIME. A bell tolls twice and two rings of light appear on "
                    + "the floor. The third toll sends a ring of force from the centre "
                    + "to the walls, low and fast: jump it as it reaches you.\n\n"
                    + "THE HAND. The Archon rises over the Core and points. The numerals "
                    + "along the wedge it will sweep light up, and two lines of light "
                    + "mark where it starts and where it stops. Then the hand turns. Get "
                    + "out of the wedge, or stand in the shadow of a pillar: the hand "
                    + "stops at stone.\n\n"
                    + "STAR BOLTS. A fan of slow stars with a faint will of their own. "
                    + "Sidestep late, or break line of sight.\n\n"
                    + "THE BRASS. Tick Mites rise from rings on the floor around you. "
                    + "Kill them before they finish ticking.\n\n"
                    + "After every sweep the hand recoils and the Archon sinks within "
                    + "reach, open to everything you have. That is the point of all the "
                    + "rest.",
                "Strike when the hand recoils."),
            CodexText.t("Las Primeras Horas",
                "",
                "El Arconte rodea la esfera a la altura de un árbol alto. Cuatro cosas "
                    + "que aprender, en el orden en que las enseña la Sala.\n\n"
                    + "LA CAMPANADA. Una campana toca dos veces y aparecen dos anillos de "
                    + "luz en el suelo. A la tercera, un anillo de fuerza sale del centro "
                    + "hacia los muros, bajo y rápido: salta cuando te alcance.\n\n"
                    + "LA MANECILLA. El Arconte se alza sobre el Núcleo y señala. Los "
                    + "números a lo largo de la cuña que va a barrer se iluminan, y dos "
                    + "líneas de luz marcan dónde empieza y dónde termina. Entonces la "
                    + "manecilla gira. Sal de la cuña, o ponte a la sombra de un pilar: "
                    + "la manecilla se detiene ante la piedra.\n\n"
                    + "PROYECTILES ESTELARES. Un abanico de estrellas lentas con algo de "
                    + "voluntad propia. Esquiva tarde, o rompe la línea de visión.\n\n"
                    + "EL LATÓN. Ácaros Tic surgen de anillos en el suelo a tu alrededor. "
                    + "Mátalos antes de que terminen de hacer tic.\n\n"
                    + "Tras cada barrido la manecilla retrocede y el Arconte desciende "
                    + "hasta tu alcance, abierto a todo lo que tengas. De eso trata todo "
                    + "lo demás.",
                "Golpea cuando la manecilla retroceda."));
        // This is the second of the four phase pages named in mob.archon, in the order that entry
        // lists them. It is the only entry whose English and Spanish titles are both "Eclipse".
        // The hours strike "two or three at a time" here, which the Spanish renders "de dos en dos
        // o de tres en tres". boss.falling_star then raises the count to four as its escalation,
        // so the figures on the two pages are meant to climb. If this count goes up, check that
        // the next page still reads as an increase, in both languages.
        CodexText.add("boss.eclipse",
            CodexText.t("Eclipse",
                "",
                "The stars of the dome go out, one by one, and the little sun under "
                    + "the apex with them. The dark presses in. Every few seconds, anyone "
                    + "without a light in hand or a lamp nearby is struck by Darkness: "
                    + "bring light. Star lamps placed on the floor count; so does anything "
                    + "you can hold that shines.\n\n"
                    + "The Archon ties Anchor Stars to itself, and while one of them "
                    + "lives it is almost untouchable. They orbit it, close and fast. "
                    + "Break them all and it falls open, stunned, for a long moment. It "
                    + "will tie new ones when it recovers.\n\n"
                    + "THE HOURS STRIKE. Wedges of the floor and the numerals at their "
                    + "edges light up, two or three at a time, on opposite sides of the "
                    + "clock. Each erupts when its light is full. There is always "
                    + "somewhere to stand, and never for long.\n\n"
                    + "FALLING STARS. The Archon lets go of the sky: stars chase you "
                    + "across the floor, each marked by a closing ring.",
                "Bring light. Break the Anchor Stars."),
            CodexText.t("Eclipse",
                "",
                "Las estrellas de la cúpula se apagan una a una, y con ellas el pequeño "
                    + "sol bajo el ápice. La oscuridad aprieta. Cada pocos segundos, quien "
                    + "no lleve una luz en la mano ni tenga una lámpara cerca sufre la "
                    + "Oscuridad: trae luz. Las lámparas estelares colocadas en el suelo "
                    + "cuentan; también cualquier cosa que puedas sostener y que brille.\n\n"
                    + "El Arconte ata Estrellas de anclaje a sí mismo, y mientras viva una "
                    + "casi no se le puede tocar. Orbitan a su alrededor, cerca y rápidas. "
                    + "Rómpelas todas y se abre, aturdido, durante un buen rato. Atará "
                    + "otras nuevas cuando se recupere.\n\n"
                    + "LAS HORAS SUENAN. Cuñas del suelo y los números de sus bordes se "
                    + "iluminan, de dos en dos o de tres en tres, en lados opuestos de la "
                    + "esfera. Cada una estalla cuando su luz se llena. Siempre hay un "
                    + "sitio donde estar, pero nunca por mucho tiempo.\n\n"
                    + "ESTRELLAS CAYENDO. El Arconte suelta el cielo: las estrellas te "
                    + "persiguen por el suelo, cada una marcada por un anillo que se "
                    + "cierra.",
                "Trae luz. Rompe las Estrellas de anclaje."));
        // This is the third phase page. Its last paragraph describes the phase only relative to
        // the earlier pages: the hand sweeps farther, the hours strike four at a time, and more
        // stars fall. Its meaning therefore depends on boss.first_hours and boss.eclipse staying
        // as they are. Most paragraphs open with a heading in capitals, such as GRAVITY WELLS or
        // POZOS DE GRAVEDAD. That convention runs through all the phase pages and should be kept
        // in both languages. The closing lines, "The sky comes down." and "El cielo cae.", are the
        // shortest in the file.
        CodexText.add("boss.falling_star",
            CodexText.t("The Falling Star",
                "",
                "The light returns, and it is worse. The Archon stops defending itself "
                    + "with stars and starts using the Hall.\n\n"
                    + "GRAVITY WELLS. Rings of violet light open in the floor and drag "
                    + "at everything within them, harder the nearer you are. Their "
                    + "centres hurt. Run before they open, or use any dash you own; when "
                    + "they close they throw you outwards.\n\n"
                    + "BLINK AND DASH. It vanishes, appears on the far side of the floor, "
                    + "draws a line of fire across it and flies down the line. The line "
                    + "is the attack. Leave it.\n\n"
                    + "MORE OF THE SAME, FASTER. The hand sweeps farther, the hours strike "
                    + "four at a time, the sky comes down in larger numbers. Pillars are "
                    + "no longer a convenience.",
                "The sky comes down."),
            CodexText.t("La Estrella que Cae",
                "",
                "La luz vuelve, y es peor. El Arconte deja de defenderse con estrellas "
                    + "y empieza a usar la Sala.\n\n"
                    + "POZOS DE GRAVEDAD. Anillos de luz violeta se abren en el suelo y "
                    + "arrastran todo lo que hay dentro, con más fuerza cuanto más cerca "
                    + "estés. Sus centros hacen daño. Corre antes de que se abran, o usa "
                    + "cualquier salto que tengas; al cerrarse te lanzan hacia fuera.\n\n"
                    + "PARPADEO Y EMBESTIDA. Desaparece, aparece al otro lado del suelo, "
                    + "traza una línea de fuego y vuela por ella. La línea es el ataque. "
                    + "Sal de ella.\n\n"
                    + "MÁS DE LO MISMO, MÁS RÁPIDO. La manecilla barre más lejos, las "
                    + "horas suenan de cuatro en cuatro, el cielo cae en mayor número. "
                    + "Los pilares dejan de ser una comodidad.",
                "El cielo cae."));
        // This is the final phase page, and it holds the only exact timing on any phase page. The
        // player has eight seconds from the first white, given as "ocho segundos" in Spanish. The
        // attack repeats "every half minute or so", given as "Cada medio minuto, más o menos".
        // These numbers are plain prose. Nothing in this code ties them to the fight itself, so if
        // the timing changes, both sentences must be edited by hand. The final paragraph refers to
        // the astronomer's advice from lore.the_last_astronomer without naming the entry, so that
        // letter has to keep its pillar advice for this page to make sense.
        CodexText.add("boss.last_light",
            CodexText.t("Last Light",
                "",
                "Every hour sounds at once, the dome blazes, and the Archon stops "
                    + "guarding itself. It is open to every blow, and it no longer holds "
                    + "anything back: the hand turns twice, from both sides of the clock.\n\n"
                    + "THE SUPERNOVA. Every half minute or so it rises to the top of the "
                    + "dome and the light begins to gather. You have eight seconds from "
                    + "the first white. What it touches in the open, it takes: armour, "
                    + "health, enchantments make no difference. Stone stops it. Stand "
                    + "behind a pillar, so that the Archon cannot see any part of you, "
                    + "and wait.\n\n"
                    + "When it is over the Archon is spent. Everything you have, now.\n\n"
                    + "The Court's last astronomer left one piece of advice scratched in "
                    + "the antechamber, and this is the moment it was for.",
                "When it goes white, stand behind a pillar."),
            CodexText.t("Última Luz",
                "",
                "Todas las horas suenan a la vez, la cúpula arde y el Arconte deja de "
                    + "protegerse. Está abierto a todos los golpes, y ya no se contiene: "
                    + "la manecilla gira dos veces, desde los dos lados de la esfera.\n\n"
                    + "LA SUPERNOVA. Cada medio minuto, más o menos, se eleva hasta lo "
                    + "alto de la cúpula y la luz empieza a concentrarse. Tienes ocho "
                    + "segundos desde el primer destello blanco. Lo que toque a cielo "
                    + "abierto, se lo lleva: la armadura, la salud y los encantamientos no "
                    + "importan. La piedra la detiene. Ponte tras un pilar, de modo que el "
                    + "Arconte no pueda ver ninguna parte de ti, y espera.\n\n"
                    + "Cuando termina, el Arconte queda exhausto. Todo lo que tengas, "
                    + "ahora.\n\n"
                    + "El último astrónomo de la Corte dejó un consejo rascado en la "
                    + "antecámara, y para este momento era.",
                "Cuando se vuelva blanca, ponte tras un pilar."));

    }
}
