/*
 * Registers the eight navigation entries, each through one CodexText.add call with English and
 * Spanish CodexText.t entries, from a static method that keeps no state. The bodies form one chain
 * in prose. Four fragments, named as the first to fourth measure, join into the Star Chart. The
 * chart points the Astrolabe at the Zenith Observatory, and carrying the Meridian Key changes what
 * it seeks. Because the chain lives only in wording, an edit to one link usually means matching
 * edits in the others, in both languages.
 */
package dev.galmenex.datagen.codex;

public final class NavCodexText {

    /**
     * Private, so the class is used only through its static register method.
     */
    private NavCodexText() {}

    /**
     * Makes eight add calls in source order, returns nothing and has no guard against a repeat
     * call.
     */
    public static void register() {
        // The body tells the player that bearings are whole degrees, that a sighting needs night
        // and an open sky, and that a Star Chart or Meridian Key must be carried. This class
        // checks none of this, so the text has to be kept in step with how the Astrolabe item
        // actually behaves, in both languages.
        CodexText.add("mech.astrolabe",
                CodexText.t("The Astrolabe", "",
                        """
                        A brass disc with a needle that has no north of its own. It reads the \
                        sky, not the earth.

                        Hold right click at night, under an open sky, and the Astrolabe takes a \
                        sighting: a bearing, in whole degrees, to the great work your chart was \
                        drawn for. One bearing tells you a direction and nothing more. Walk a \
                        good distance away and take another, and the two lines cross.

                        Without a Star Chart (or later, a Meridian Key) in your pack it has \
                        nothing to look for. Rain and cloud hide the stars; so does a roof.""",
                        "A needle that turns only for those who can read the stars."),
                CodexText.t("El Astrolabio", "",
                        """
                        Un disco de latón con una aguja que no tiene norte propio. Lee el \
                        cielo, no la tierra.

                        Mantén clic derecho de noche, bajo un cielo despejado, y el Astrolabio \
                        toma una medición: un rumbo, en grados enteros, hacia la gran obra para \
                        la que se trazó tu carta. Un rumbo solo te dice una dirección y nada \
                        más. Camina una buena distancia y toma otro: las dos líneas se cruzan.

                        Sin una Carta estelar (o, más adelante, una Llave del Meridiano) en \
                        la mochila no tiene nada que buscar. La lluvia y las nubes ocultan las \
                        estrellas; un techo también.""",
                        "Una aguja que solo gira para quien sabe leer las estrellas."));

        // The three-hundred-block walk and the error of a few dozen blocks are spelled out in
        // words in both languages. Inside a text block a backslash-escaped double quote yields a
        // plain double quote, so the Court note shows ordinary quotes in English, while the
        // Spanish body uses guillemets.
        CodexText.add("mech.celestial_navigation",
                CodexText.t("Celestial Navigation", "",
                        """
                        The Court did not mark its works on maps. It marked them in the sky, \
                        and left the sky to be read.

                        Take a sighting, walk at least three hundred blocks across the bearing, \
                        take a second. When the lines cross, the Astrolabe settles and its \
                        needle points at the place, with an error of a few dozen blocks that \
                        grows with distance. After that it is a compass: follow the needle, \
                        then look with your own eyes.

                        A note in the margin of the chart, in a Court hand: \"Everything of \
                        ours stands on the Meridian.\" If you take bearings to both great works \
                        from different places, you may find the lines agree more than they should.""",
                        "Where the stars are measured, the ground is found."),
                CodexText.t("Navegación celeste", "",
                        """
                        La Corte no señalaba sus obras en mapas. Las señalaba en el cielo, y \
                        dejaba el cielo para quien supiera leerlo.

                        Toma una medición, camina al menos trescientos bloques atravesando el \
                        rumbo y toma una segunda. Cuando las líneas se cruzan, el Astrolabio se \
                        asienta y su aguja apunta al lugar, con un error de unas decenas de \
                        bloques que crece con la distancia. Después es una brújula: sigue la \
                        aguja y luego mira con tus propios ojos.

                        Una nota al margen de la carta, de mano de la Corte: «Todo lo nuestro \
                        se alza sobre el Meridiano». Si tomas rumbos hacia ambas grandes obras \
                        desde sitios distintos, quizá descubras que las líneas coinciden más de lo que deberían.""",
                        "Donde se miden las estrellas, se encuentra el suelo."));

        // Ordinal words tie the fragments together. This body says first of four, and the
        // altitude, declination and epoch entries say second, third and fourth, matching the four
        // corners joined in mat.star_chart. Reordering, adding or removing a fragment means
        // updating the ordinals in all four entries and the chart entry, in both languages.
        CodexText.add("mat.chart_fragment_azimuth",
                CodexText.t("Chart Fragment: Azimuth", "",
                        """
                        A torn corner of the Court's great star chart. The ink traces a ring \
                        graduated in degrees: the first of four measures needed to place a star.

                        Azimuth is direction around the horizon, counted from north. A \
                        navigator who knows only the azimuth knows where to look, never how far \
                        or how high.

                        This piece was kept by the clockwork servants of the Cistern, under \
                        the Matron's care.""",
                        "A fragment that remembers which way is which."),
                CodexText.t("Fragmento de carta: Azimut", "",
                        """
                        Una esquina rasgada de la gran carta estelar de la Corte. La tinta \
                        traza un anillo graduado en grados: la primera de las cuatro medidas \
                        necesarias para situar una estrella.

                        El azimut es la dirección en torno al horizonte, contada desde el \
                        norte. Un navegante que solo conoce el azimut sabe hacia dónde mirar, \
                        pero nunca a qué distancia ni a qué altura.

                        Esta pieza la custodiaban los sirvientes mecánicos de la Cisterna, al \
                        cuidado de la Matrona.""",
                        "Un fragmento que recuerda qué lado es cuál."));

        // This body says altitude fixes a star together with azimuth, and the declination body
        // contrasts itself with both. An edit to either definition can leave the other's
        // comparison reading wrong, so the three fragment texts should be revised together.
        CodexText.add("mat.chart_fragment_altitude",
                CodexText.t("Chart Fragment: Altitude", "",
                        """
                        A torn corner of the great chart, drawn with an arc and a plumb line: \
                        the second measure.

                        Altitude is how high a star stands above the horizon. With azimuth it \
                        fixes a star in the sky of one place and one moment, and no other.

                        The lens-grinders of the Spire kept this piece, as they kept everything \
                        they could measure.""",
                        "A piece measured against the horizon."),
                CodexText.t("Fragmento de carta: Altura", "",
                        """
                        Una esquina rasgada de la gran carta, dibujada con un arco y una \
                        plomada: la segunda medida.

                        La altura es lo alto que se encuentra una estrella sobre el horizonte. \
                        Junto al azimut fija una estrella en el cielo de un lugar y un \
                        instante, y de ningún otro.

                        Los talladores de lentes de la Aguja guardaban esta pieza, como \
                        guardaban todo lo que podían medir.""",
                        "Una pieza medida contra el horizonte."));

        // The Cinderforge keeper and the cage built for the fallen star link this fragment to the
        // fallen star entries in CoreCodexText. The Ember Colossus entry in StarbornCodexText also
        // says its defeat leaves a piece of a star chart, though no body says which piece.
        CodexText.add("mat.chart_fragment_declination",
                CodexText.t("Chart Fragment: Declination", "",
                        """
                        A torn corner of the great chart: a band across the page, stars set \
                        along it like beads. The third measure.

                        Declination is a star's distance north or south of the sky's equator. \
                        Unlike azimuth and altitude it does not change as the night turns: it \
                        belongs to the star.

                        The forgemasters of the Cinderforge kept this one beside the cage they \
                        built for the fallen star.""",
                        "A piece that belongs to the star, not to the night."),
                CodexText.t("Fragmento de carta: Declinación", "",
                        """
                        Una esquina rasgada de la gran carta: una banda a lo ancho de la \
                        página, con estrellas engarzadas como cuentas. La tercera medida.

                        La declinación es la distancia de una estrella al norte o al sur del \
                        ecuador del cielo. A diferencia del azimut y la altura, no cambia al \
                        girar la noche: pertenece a la estrella.

                        Los maestros herreros de la Forja de Cenizas guardaban esta junto a la \
                        jaula que construyeron para la estrella caída.""",
                        "Una pieza que pertenece a la estrella, no a la noche."));

        // Each fragment body ends with who kept the piece: the Cistern's servants, the Spire's
        // lens-grinders or the Cinderforge's forgemasters. This one names only the dark and the
        // stopped ones, and the Spanish keeps that vagueness.
        CodexText.add("mat.chart_fragment_epoch",
                CodexText.t("Chart Fragment: Epoch", "",
                        """
                        The last torn corner of the chart: a dial, and a single hand stopped \
                        near the top. The fourth measure.

                        Epoch is the moment the observation was made. A sky read without the \
                        hour is a lie, however carefully it is measured.

                        It was kept in the dark, among the stopped ones. Of the four, this is \
                        the piece the Court was least willing to remember.""",
                        "The hour at which everything was measured."),
                CodexText.t("Fragmento de carta: Época", "",
                        """
                        La última esquina rasgada de la carta: una esfera y una sola aguja \
                        detenida cerca de lo alto. La cuarta medida.

                        La época es el instante en que se hizo la observación. Un cielo leído \
                        sin la hora es una mentira, por cuidadosamente que se mida.

                        Se guardaba en la oscuridad, entre los detenidos. De las cuatro, es la \
                        pieza que la Corte menos quiso recordar.""",
                        "La hora a la que todo fue medido."));

        // Names the Zenith Observatory as the work the Astrolabe points to while this chart is
        // carried, matching the mech.astrolabe body. The Meridian Key entry then says carrying the
        // key changes that target, so these three bodies describe one sequence and should change
        // together.
        CodexText.add("mat.star_chart",
                CodexText.t("Star Chart", "",
                        """
                        Four torn corners, joined, and the chart is whole: a sheet of sky with \
                        one star ringed in gold.

                        With the four measures the Court could place any star in any sky. This \
                        chart was drawn to place a single one and, with an Astrolabe at night, \
                        it will point to the work built beneath it: the Zenith Observatory, \
                        where the Court kept its last key.""",
                        "Four measures make a map of the sky."),
                CodexText.t("Carta estelar", "",
                        """
                        Cuatro esquinas rasgadas, unidas, y la carta está completa: una hoja \
                        de cielo con una estrella rodeada de oro.

                        Con las cuatro medidas la Corte podía situar cualquier estrella en \
                        cualquier cielo. Esta carta se trazó para situar una sola y, con un \
                        Astrolabio de noche, señalará la obra levantada bajo ella: el \
                        Observatorio del Cénit, donde la Corte guardó su última llave.""",
                        "Cuatro medidas hacen un mapa del cielo."));

        // The claims that the key cannot be copied and that each player who earns one receives it
        // are player-facing prose only, since this class defines no item or rule. This is the last
        // add call, so register ends after it.
        CodexText.add("mat.meridian_key",
                CodexText.t("Meridian Key", "",
                        """
                        A key of brass and starlight, its bow cut in the shape of a four-pointed \
                        star. It is not a thing that can be copied: the Observatory gives one \
                        to each who earns it.

                        It opens the Gate of Hours and, inside, winds the Galmenex Core. While \
                        you carry it, the Astrolabe no longer looks for the Observatory but for \
                        what the Observatory was built to watch.""",
                        "The last key the Court made."),
                CodexText.t("Llave del Meridiano", "",
                        """
                        Una llave de latón y luz estelar, con el ojo tallado en forma de \
                        estrella de cuatro puntas. No es algo que pueda copiarse: el \
                        Observatorio entrega una a cada quien que la gana.

                        Abre la Puerta de las Horas y, dentro, da cuerda al Núcleo del \
                        Galmenex. Mientras la lleves, el Astrolabio deja de buscar el \
                        Observatorio y busca aquello que el Observatorio se construyó para vigilar.""",
                        "La última llave que hizo la Corte."));
    }
}
