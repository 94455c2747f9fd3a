/*
 * Registers the English and Spanish codex text for the Clockwork Cistern chapter: two lore pages,
 * the structure page and five creature pages. The one static method builds a Lines value per
 * language with CodexText.t and passes each pair to CodexText.add. CodexText.add files the pair
 * under its entry id in a shared insertion-ordered map. CodexText.init calls this method only
 * while that map is empty. CodexText.writeLang later matches each id against the codex and copies
 * the strings into lang keys.
 */
package dev.galmenex.datagen.codex;

/** Clockwork Cistern text, EN/ES. */
public final class ClockworkCodexText {
    /**
     * The class has only static registration code and no per-instance state, so the private
     * constructor means it is never instantiated.
     */
    private ClockworkCodexText() {
    }

    /**
     * Each add call here must use an id that no other chapter has already registered, because
     * CodexText.add throws IllegalStateException as soon as an id repeats. For the same reason
     * this should only be reached through CodexText.init, whose empty-map guard runs every chapter
     * exactly once. A second direct call would stop at the first id with "Duplicate codex text for
     * lore.clockwork_servants". In every call the English Lines comes first and the Spanish
     * second, and CodexText.set stores them at index 0 and index 1 of each lang-key pair.
     */
    public static void register() {
        // This entry uses the five-argument t, which maps its arguments by position to title,
        // summary, body, hint and inscription. Here the summary is the empty string and the two
        // closing strings are the hint and the inscription. Because the inscription is not empty,
        // CodexText.put writes an extra key from e.key("inscription") for this entry. The empty
        // summary is still written to its summary key as an empty value and is not skipped. The id
        // must equal the id of a CodexEntry, or writeLang reports "text for unknown codex entry".
        CodexText.add("lore.clockwork_servants",
                CodexText.t("The Servants of Brass",
                        "",
                        """
                        The Vesperine Court was never numerous. Its astronomers, its clockwrights \
                        and its lens-grinders together would not have filled a market square, and \
                        the works they undertook were the works of ten thousand. So they built \
                        servants.

                        The first were doormen: brass figures that stood at thresholds and opened \
                        them. After came the Menders, which kept the others running, and the mites, \
                        which kept the pipes clear. Each was wound by a key, and each key hung in \
                        a numbered drawer in the Clockwright's hall. The drawers are empty now. The \
                        servants wind themselves, or are wound by something no one has found.

                        Those in the ruins have not stopped for want of orders. Nobody told them \
                        the Court was gone. They keep the corridors, and they will keep them against \
                        you.""",
                        "Someone wrote down why the brass still walks.",
                        "We built them to wait. We did not build them an hour at which to stop."),
                CodexText.t("Los sirvientes de latón",
                        "",
                        """
                        La Corte Vesperina nunca fue numerosa. Sus astrónomos, sus relojeros y sus \
                        talladores de lentes juntos no habrían llenado una plaza de mercado, y las \
                        obras que emprendieron eran obras de diez mil. Así que construyeron sirvientes.

                        Los primeros fueron porteros: figuras de latón que se quedaban en los \
                        umbrales y los abrían. Después vinieron los Reparadores, que mantenían en \
                        marcha a los demás, y los ácaros, que mantenían limpias las tuberías. A \
                        cada uno se le daba cuerda con una llave, y cada llave colgaba en un cajón \
                        numerado del salón del Relojero. Los cajones están ahora vacíos. Los sirvientes \
                        se dan cuerda solos, o los atiende algo que nadie ha encontrado.

                        Los de las ruinas no se han detenido por falta de órdenes. Nadie les dijo \
                        que la Corte se había ido. Guardan los pasillos, y los guardarán contra ti.""",
                        "Alguien dejó escrito por qué el latón aún camina.",
                        "Los construimos para esperar. No les construimos una hora en la que detenerse."));

        // These bodies are Java text blocks. A backslash at the end of a line joins the next line
        // with no newline. The space kept before each backslash is what separates the words, so
        // "ran hot, and \" followed by "the lesser" becomes "ran hot, and the lesser". A blank
        // line leaves a real paragraph break. The closing quotes sit right after the last word, so
        // the body has no trailing newline. Removing that space before a backslash fuses two
        // words, and moving the closing quotes to their own line adds a final newline.
        CodexText.add("lore.the_cistern",
                CodexText.t("Water for the Clock",
                        "",
                        """
                        A clock the size of a cathedral is thirsty work. The Galmenex ran hot, and \
                        the lesser clocks of the Court ran hot with it, so the Court dug beneath the \
                        hill to a spring and built a cistern to hold it: halls of water, dry rooms \
                        of gears, pumps that beat the hours while the great clock slept.

                        The pumps needed winding and the water needed tending, and the Clockwright \
                        left both to a single servant. The workmen called her the Matron as a joke, \
                        because she minded the little ones. Later nobody laughed. The records say \
                        she wound the pumps all through the Long Dusk, long after the last Clockwright \
                        had gone, and that she was still at her post when the Court was sealed.

                        In the lowest hall, on a shelf above the water-line, the Court left the first \
                        of the four measurements of the sky: Azimuth, the bearing of a star round the \
                        horizon. Whatever the Matron was built to do, she is doing it still.""",
                        "Who kept the water, and for whom?",
                        "Below the hall the water keeps the hours. Above it, the Matron keeps the water."),
                CodexText.t("Agua para el reloj",
                        "",
                        """
                        Un reloj del tamaño de una catedral da mucho de beber. El Galmenex se \
                        calentaba, y con él los relojes menores de la Corte, así que la Corte excavó \
                        bajo la colina hasta un manantial y construyó una cisterna para contenerlo: \
                        salones de agua, cuartos secos de engranajes, bombas que marcaban las horas \
                        mientras dormía el gran reloj.

                        Las bombas necesitaban cuerda y el agua necesitaba cuidados, y el Relojero \
                        dejó ambas cosas a un solo sirviente. Los obreros la llamaron la Matrona, en \
                        broma, porque cuidaba de los pequeños. Más tarde nadie rió. Los registros \
                        dicen que dio cuerda a las bombas durante todo el Largo Ocaso, mucho después \
                        de que se fuera el último Relojero, y que seguía en su puesto cuando la Corte \
                        fue sellada.

                        En el salón más hondo, en un estante sobre la línea del agua, la Corte dejó \
                        la primera de las cuatro medidas del cielo: el Azimut, el rumbo de una estrella \
                        en torno al horizonte. Sea lo que fuere para lo que se construyó a la Matrona, \
                        lo sigue haciendo.""",
                        "¿Quién cuidaba del agua, y para quién?",
                        "Bajo el salón el agua lleva las horas. Sobre ella, la Matrona lleva el agua."));

        // Structure and creature entries use the four-argument t, which fills the inscription with
        // the empty string. CodexText.put then writes no inscription key for them, only title,
        // summary, body and hint. The structure page's subtitle is empty and its single closing
        // string is the hint. The closing paragraphs repeat facts from the lore pages, such as the
        // Matron's hall and the first measurement of the sky. Changing one of these pages may mean
        // changing the others in both languages.
        CodexText.add("structure.clockwork_cistern",
                CodexText.t("Clockwork Cistern", "",
                        """
                        A ring of vesper stone half-sunk in the earth, a rail of brass gone green, \
                        and a stair that descends far past the depth of any well. Beneath the hill \
                        the Court cut two floors of halls and galleries around a spring that is no \
                        longer there: halls flooded to the knee, dry gear-rooms with their wheels \
                        still turning, pumps beating in the dark.

                        The servants of brass keep every passage. Sentinels hold the doors, mites \
                        wait in the dead ends, Menders drift behind the garrisons and mend what you \
                        wound, and Armillary Guardians hold the larger rooms. Go carefully, break the \
                        Menders first, and keep a wall at your back.

                        The lowest hall belongs to the Matron. Behind her, above the water-line, the \
                        Court left a chest and the first measurement of the sky.

                        The wellhead is easy to miss: a low ring of dark masonry sunk in the ground, \
                        with a stair in its middle that does not stop at the first landing. Lanterns \
                        hang at every turn, and the air grows colder as you go.""",
                        "A dry well with a stair in it, and the sound of pumps."),
                CodexText.t("Cisterna de relojería", "",
                        """
                        Un anillo de piedra vesper medio hundido en la tierra, una barandilla de latón \
                        enverdecida y una escalera que desciende mucho más allá de la profundidad de \
                        cualquier pozo. Bajo la colina la Corte excavó dos plantas de salones y galerías \
                        en torno a un manantial que ya no está: salones inundados hasta la rodilla, \
                        cuartos de engranajes secos con sus ruedas aún girando, bombas que laten en la \
                        oscuridad.

                        Los sirvientes de latón guardan cada pasaje. Los centinelas custodian las \
                        puertas, los ácaros esperan en los callejones sin salida, los Reparadores \
                        flotan tras las guarniciones y remiendan lo que hieras, y los Guardianes \
                        armilares ocupan los salones mayores. Avanza con cuidado, rompe primero a los \
                        Reparadores y no te quedes sin una pared a la espalda.

                        El salón más hondo pertenece a la Matrona. Tras ella, sobre la línea del agua, \
                        la Corte dejó un cofre y la primera medida del cielo.

                        El brocal es fácil de pasar por alto: un anillo bajo de mampostería oscura \
                        hundido en el suelo, con una escalera en el centro que no se detiene en el \
                        primer rellano. Cuelgan faroles en cada giro, y el aire se enfría a medida \
                        que bajas.""",
                        "Un pozo seco con una escalera dentro, y el sonido de unas bombas."));

        // Creature entries put a short subtitle in the summary slot, the long description in the
        // body and the closing line in the hint. The gameplay figures in this body, an
        // eight-second overclock, three seconds seized and a quarter of an arrow's force lost, are
        // plain prose. Nothing reads them from elsewhere. Any change to them has to be made in the
        // English and Spanish bodies alike so the two languages agree.
        CodexText.add("mob.brass_sentinel",
                CodexText.t("Brass Sentinel", "A servant of the Court, still on watch.",
                        """
                        The Court's foot soldiers were not soldiers at all, but doormen with halberds: \
                        clockwork figures set to keep the dark out of corridors where the astronomers \
                        worked. Nobody told them the corridors were empty.

                        A Sentinel plants its feet and raises the halberd before every blow. The pause \
                        is long enough to step aside, or to strike first. Its plates turn arrows aside \
                        (a quarter of their force is lost), so a blade or an axe serves better than a \
                        bow.

                        Badly hurt, it overclocks: eight seconds of frantic speed and strength, then \
                        three seconds with the mechanism seized and the arms hanging. Survive the first, \
                        and strike during the second.

                        Drops Brass Cogs, scrap iron and, now and then, a copper ingot.""",
                        "Brass footsteps echo beneath the old wells."),
                CodexText.t("Centinela de latón", "Un sirviente de la Corte, todavía de guardia.",
                        """
                        Los soldados de a pie de la Corte no eran soldados en absoluto, sino porteros \
                        con alabardas: figuras mecánicas puestas para que la oscuridad no entrara en \
                        los pasillos donde trabajaban los astrónomos. Nadie les dijo que los pasillos \
                        llevaban siglos vacíos.

                        Un centinela afianza los pies y alza la alabarda antes de cada golpe. La pausa \
                        basta para apartarse, o para golpear primero. Sus placas desvían las flechas \
                        (pierden un cuarto de su fuerza), así que una hoja o un hacha rinden más que \
                        un arco.

                        Muy dañado, se sobreexcita: ocho segundos de velocidad y fuerza frenéticas, y \
                        luego tres segundos con el mecanismo atascado y los brazos colgando. Sobrevive \
                        al primero y golpea durante el segundo.

                        Suelta engranajes de latón, chatarra de hierro y, de vez en cuando, un lingote \
                        de cobre.""",
                        "Pasos de latón resuenan bajo los viejos pozos."));

        // Text-block indentation is removed by the smallest indent among the content lines and the
        // closing delimiter. Every line here starts at the same column, so no leading spaces reach
        // the lang value. If one line were indented less than the rest, the others would keep the
        // difference as leading spaces. The figures here, a count of one and a half seconds, five
        // points of damage and a two-block radius, are again literal text repeated in the Spanish
        // body.
        CodexText.add("mob.tick_mite",
                CodexText.t("Tick Mite", "Something small is counting down.",
                        """
                        A clockwork bug no larger than a hand, wound tight and loosed in swarms to \
                        keep the Cistern's pipes free of intruders. It does not bite. It runs at \
                        whatever is warm, clings on, and begins to tick.

                        The count lasts a second and a half, and the tick quickens as it nears the \
                        end. At zero the shell bursts: five points of damage to everything within two \
                        blocks, though never to stone or masonry. Strike it down before the last tick \
                        and the spring unwinds harmlessly.

                        Armour helps. Distance helps more: knock them back, or kill them before they \
                        cling.

                        Drops Brass Cogs, now and then.""",
                        "Quick little steps, and a sound like a clock in an empty room."),
                CodexText.t("Ácaro tictac", "Algo pequeño está contando hacia atrás.",
                        """
                        Un bicho mecánico no mayor que una mano, con la cuerda dada a tope y soltado \
                        en enjambres para que ningún intruso moleste las tuberías de la Cisterna. No \
                        muerde. Corre hacia lo que está caliente, se agarra y empieza a hacer tic.

                        La cuenta dura un segundo y medio, y el tic se acelera al acercarse al final. \
                        A cero el caparazón estalla: cinco puntos de daño a todo lo que esté a menos \
                        de dos bloques, aunque jamás a la piedra ni a la mampostería. Abátelo antes \
                        del último tic y el resorte se destensa sin daño alguno.

                        La armadura ayuda. La distancia ayuda más: échalos atrás, o mátalos antes de \
                        que se agarren.

                        Suelta engranajes de latón de vez en cuando.""",
                        "Pasitos veloces y un sonido de reloj en una habitación vacía."));

        // writeLang collects every missing or unknown id into one message before it throws, so a
        // typo in an id here shows up alongside all other mismatches in a single failure. Only a
        // duplicate id fails earlier, at registration time. The stated healing rate of two points
        // per second within six blocks, and the ten points of health, are written in both language
        // bodies.
        CodexText.add("mob.mender_drone",
                CodexText.t("Mender Drone", "A hovering mechanic that never stops working.",
                        """
                        The Court's clockwrights built the Menders to keep the great machines running \
                        when no one was left to wind them. A Mender drifts behind the other servants, \
                        trains its lens on whichever is damaged and mends it along a thin beam of \
                        green-white light: two points of health every second, to every clockwork \
                        creature within six blocks.

                        It has no weapon and no courage. It keeps away from you, and puts a wall \
                        between you if it can. It is the first thing to remove from a fight, and the \
                        easiest: ten points of health, and nothing to shield them.

                        Drops Brass Cogs, copper and, now and then, a Verdigris Ingot.""",
                        "A thin green beam in the dark, and the whirr of a small rotor."),
                CodexText.t("Dron reparador", "Un mecánico flotante que nunca deja de trabajar.",
                        """
                        Los relojeros de la Corte construyeron a los Reparadores para mantener en \
                        marcha las grandes máquinas cuando ya no quedaba nadie que les diera cuerda. \
                        Un reparador flota tras los demás sirvientes, enfoca su lente en el que esté \
                        dañado y lo remienda con un fino haz de luz blanquiverde: dos puntos de salud \
                        por segundo a cada criatura mecánica en seis bloques a la redonda.

                        No tiene arma ni valor. Se mantiene lejos de ti y pone una pared de por medio \
                        si puede. Es lo primero que conviene quitar de una pelea, y lo más fácil: diez \
                        puntos de salud y nada que los proteja.

                        Suelta engranajes de latón, cobre y, de vez en cuando, un lingote de verdín.""",
                        "Un fino haz verde en la oscuridad y el zumbido de un pequeño rotor."));

        // Each Lines value carries five strings even when the inscription is empty. That keeps
        // title, summary, body and hint aligned for put, which always writes those four keys for
        // an entry that has text. The numbers in this body, a ninety-degree front, nine tenths of
        // a blow's force, one second of warning, a three-block circle and two seconds unshielded,
        // appear in both languages.
        CodexText.add("mob.armillary_guardian",
                CodexText.t("Armillary Guardian", "Three rings turn around it. Mind the front.",
                        """
                        A pillar of vesper stone and brass wrapped in three rings that turn about a \
                        lens: a model of the heavens, set to guard the doors of the Court's greater \
                        works. Where the rings turn they catch whatever comes at them. Within the \
                        ninety degrees in front of the Guardian, a blow loses nine tenths of its force. \
                        The back and the flanks are open.

                        To wound it you must go around it, or wait. It answers a close enemy with a \
                        slam: a full second of warning, fists raised, rings spinning faster, an orange \
                        circle three blocks wide on the floor around its feet. The effort throws the \
                        rings to the ground for two seconds. They lie still, and the shield is gone.

                        Step out of the circle. Then strike.

                        Drops Brass Cogs and, now and then, a Gear Core or a Star Fragment.""",
                        "Concentric rings, humming, turn above the doors of the old halls."),
                CodexText.t("Guardián armilar", "Tres anillos giran a su alrededor. Cuidado con el frente.",
                        """
                        Un pilar de piedra vesper y latón envuelto en tres anillos que giran en torno a \
                        una lente: un modelo de los cielos, puesto a guardar las puertas de las grandes \
                        obras de la Corte. Donde los anillos giran detienen lo que se les echa encima. \
                        Dentro de los noventa grados que el Guardián tiene delante, un golpe pierde \
                        nueve décimas de su fuerza. La espalda y los flancos están abiertos.

                        Para herirlo hay que rodearlo, o esperar. Responde a un enemigo cercano con un \
                        golpe de puños: un segundo entero de aviso, los puños en alto, los anillos \
                        girando más deprisa, un círculo naranja de tres bloques en el suelo en torno a \
                        sus pies. El esfuerzo arroja los anillos al suelo durante dos segundos. Yacen \
                        quietos, y el escudo desaparece.

                        Sal del círculo. Y entonces golpea.

                        Suelta engranajes de latón y, de vez en cuando, un núcleo de engranajes o un \
                        fragmento de estrella.""",
                        "Anillos concéntricos, zumbando, giran sobre las puertas de los viejos salones."));

        // This is the last add call in the method. Because the shared map keeps insertion order,
        // this chapter's ids are checked by writeLang in the order written here, after the
        // chapters that init registers earlier. The Matron's page names the Azimuth fragment, as
        // lore.the_cistern also does. The "below half" threshold in the body is prose only,
        // present in both the English and the Spanish text.
        CodexText.add("mob.gear_matron",
                CodexText.t("Matron of Gears", "A brass spider that winds the little ones.",
                        """
                        The Court never gave her a name. The servants called her the Matron: a clockwork \
                        spider as tall as a doorway, left in the lowest hall of the Cistern to keep the \
                        pumps wound and the mites supplied. She was built to tend. A thing that tends a \
                        machine for long enough learns to guard it.

                        Learn her in three gestures. When the hatches on her back open and the steam \
                        hisses, mites are coming: never more than a handful at once, and each one \
                        broken before it clings is one that cannot burst. When she rears and orange rings \
                        bloom on the floor, step out of them. The steam goes off a moment later and hides \
                        whatever stands in it; once she is hurt, the rings come in pairs. And when she \
                        lowers her head and the saws begin to scream, she will run the line painted at \
                        her feet. Do not be on it, and let her meet the wall.

                        A Matron that strikes a wall stops dead. Her winding key springs from its socket \
                        and, for as long as it turns, she cannot move and every blow bites deeper. That \
                        is the moment to strike. Below half her strength she waits less between her \
                        attacks.

                        She carries the chart fragment named Azimuth: the bearing of a star, measured \
                        round the horizon. She also leaves Gear Cores, brass in plenty, and the silence of a \
                        hall whose pumps no longer need winding.""",
                        "Something large winds itself in the lowest hall."),
                CodexText.t("Matrona de engranajes", "Una araña de latón que da cuerda a los pequeños.",
                        """
                        La Corte nunca le dio nombre. Los sirvientes la llamaban la Matrona: una araña \
                        mecánica tan alta como una puerta, dejada en el salón más hondo de la Cisterna \
                        para mantener las bombas con cuerda y a los ácaros abastecidos. Fue construida \
                        para cuidar. Quien cuida una máquina el tiempo suficiente aprende a custodiarla.

                        Se la aprende en tres gestos. Cuando se abren las compuertas de su lomo y silba \
                        el vapor, vienen ácaros: nunca más que un puñado a la vez, y cada uno que rompas \
                        antes de que se agarre es uno que no puede estallar. Cuando se encabrita y \
                        brotan anillos naranjas en el suelo, sal de ellos. El vapor estalla un instante \
                        después y oculta lo que haya dentro; una vez herida, los anillos vienen de dos \
                        en dos. Y cuando baja la cabeza y empiezan a chillar las sierras, recorrerá la \
                        línea pintada a sus pies. No estés en ella, y deja que se encuentre con la \
                        pared.

                        Una Matrona que choca contra un muro se detiene en seco. Su llave de cuerda salta \
                        de su alojamiento y, mientras gira, no puede moverse y cada golpe muerde más \
                        hondo. Ese es el momento de golpear. Por debajo de la mitad de sus fuerzas espera \
                        menos entre un ataque y otro.

                        Lleva el fragmento de carta llamado Azimut: el rumbo de una estrella, medido en \
                        torno al horizonte. También deja núcleos de engranajes, latón en abundancia y el \
                        silencio de un salón cuyas bombas ya no necesitan cuerda.""",
                        "Algo grande se da cuerda en el salón más hondo."));
    }
}
