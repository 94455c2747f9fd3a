/*
 * Registers the English and Spanish gear text (tooltips, set names and bonus descriptions, and
 * messages) as paired entries in Names.KEYS through Names.key. register runs six groups in a fixed
 * order. Tooltip blocks go through tip, which gives each line its own numbered key. The two shared
 * perk texts are reused by tools and armour, and plus appends extra lines to them for the swords.
 * Names.key throws on a repeated key, so register can complete only once per load, and every key
 * here must be unique across the whole map.
 */
package dev.galmenex.datagen.gear;

import dev.galmenex.content.gear.GearArmorMaterial;
import dev.galmenex.datagen.lang.Names;

/**
 * Every gear tooltip, set bonus line and message, in plain language
 * (en_us + es_es).
 */
final class GearLang {

    /**
     * Holds only static registration helpers, so it is never instantiated.
     */
    private GearLang() {}

    /**
     * Each group writes into the shared Names.KEYS map, so this call order sets the insertion
     * order of these keys in that LinkedHashMap, and ModLangProvider adds KEYS entries in that
     * order. A second call throws at the first key, because every key would repeat.
     */
    static void register() {
        tools();
        weapons();
        artifacts();
        armour();
        sets();
        messages();
    }

    /** Register a tooltip block: "item.galmenex.<item>.tooltip[.n]" per line. */
    private static void tip(String item, String[] en, String[] es) {
        // The check runs before any key is written, so a block whose English and Spanish line
        // counts differ fails without leaving part of itself registered. Each English line needs a
        // Spanish partner at the same index.
        if (en.length != es.length) {
            throw new IllegalStateException("tooltip length mismatch for " + item);
        }
        for (int i = 0; i < en.length; i++) {
            String suffix = i == 0 ? "" : "." + i;
            Names.key("item.galmenex." + item + ".tooltip" + suffix, en[i], es[i]);
        }
    }

    // ------------------------------------------------------------------
    // The two standing perks, shared by the tool and armour tiers.
    // ------------------------------------------------------------------
    private static String[] lines(String... text) { return text; }

    /**
     * Each perk is a title line followed by two body lines, and its English and Spanish arrays
     * must keep the same length because tip compares them. These arrays are shared by every tool
     * and armour tip that uses the perk, and in this class they are only read, never changed.
     */
    private static final String[] SUN_EN = lines(
            "Sun-fed",
            "Mends 1 durability every 5 seconds in",
            "daylight, under open sky.");
    private static final String[] SUN_ES = lines(
            "Alimentado por el sol",
            "Se repara 1 punto de durabilidad cada 5",
            "segundos a la luz del día, a cielo abierto.");
    /**
     * Same three-line shape as the sun perk, so either perk on its own fills .tooltip to
     * .tooltip.2.
     */
    private static final String[] STAR_EN = lines(
            "Star-fed",
            "Mends 1 durability every 5 seconds at",
            "night, under open sky.");
    private static final String[] STAR_ES = lines(
            "Alimentado por las estrellas",
            "Se repara 1 punto de durabilidad cada 5",
            "segundos de noche, a cielo abierto.");

    /**
     * Builds a new array with base first and extra after, leaving base untouched so the shared
     * perk arrays stay three lines long for the plain tools and armour. For example, the three sun
     * lines plus two rhythm lines make five, written as .tooltip through .tooltip.4.
     */
    private static String[] plus(String[] base, String... extra) {
        String[] out = new String[base.length + extra.length];
        System.arraycopy(base, 0, out, 0, base.length);
        System.arraycopy(extra, 0, out, base.length, extra.length);
        return out;
    }

    private static void tools() {
        // Four tools times two metals gives eight tooltip blocks of three keys each, all taken
        // from the perk arrays. Swords are handled below because they add their own lines.
        for (String tool : new String[]{"pickaxe", "axe", "shovel", "hoe"}) {
            tip("verdigris_" + tool, SUN_EN, SUN_ES);
            tip("starmetal_" + tool, STAR_EN, STAR_ES);
        }
        // The sword blocks extend the perk rather than replace it. The perk stays at .tooltip to
        // .tooltip.2, and the sword's own two lines follow at .tooltip.3 and .tooltip.4.
        tip("verdigris_sword",
                plus(SUN_EN,
                        "Rhythm: every third full blow within 2",
                        "seconds strikes for +40% and sweeps."),
                plus(SUN_ES,
                        "Ritmo: cada tercer golpe completo en 2",
                        "segundos pega un 40% más fuerte y barre."));
        tip("starmetal_sword",
                plus(STAR_EN,
                        "Starlit Edge: +20% damage at night,",
                        "under open sky."),
                plus(STAR_ES,
                        "Filo estelar: +20% de daño de noche,",
                        "a cielo abierto."));
    }

    private static void weapons() {
        // Each weapon block is a title line followed by body lines. The Spanish may wrap
        // differently from the English but must end with the same line count: here both have six.
        tip("starfall_maul",
                lines("Starfall",
                        "Right click: a star falls where you look",
                        "(up to 24 blocks). Enemies within 4 blocks",
                        "are struck and thrown. Never harms blocks.",
                        "Cooldown 12 s. Falling blows: +1 damage per",
                        "block fallen."),
                lines("Caída estelar",
                        "Clic derecho: cae una estrella donde miras",
                        "(hasta 24 bloques). Los enemigos a 4 bloques",
                        "reciben el golpe y salen despedidos. No daña",
                        "los bloques. Reutilización: 12 s. En caída:",
                        "+1 de daño por bloque caído."));
        tip("prism_lensbow",
                lines("Prism Beam",
                        "Draw and release: a hitscan beam of light",
                        "(48 blocks) that pierces up to 3 targets.",
                        "Stopped by walls, passes through starglass.",
                        "Needs no arrows."),
                lines("Rayo prismático",
                        "Tensa y suelta: un rayo de luz instantáneo",
                        "(48 bloques) que atraviesa hasta 3 objetivos.",
                        "Lo detienen los muros; cruza el cristal estelar.",
                        "No necesita flechas."));
        // Both languages have four lines here, so the reworded Spanish body still fills exactly
        // .tooltip to .tooltip.3.
        tip("dusk_fang",
                lines("Backstab",
                        "x2.5 damage from behind or against",
                        "blinded targets. A kill wraps you in",
                        "3 seconds of invisibility."),
                lines("Puñalada trapera",
                        "Daño x2,5 por la espalda o contra objetivos",
                        "cegados. Una baja te envuelve en 3",
                        "segundos de invisibilidad."));
        tip("gnomon_glaive",
                lines("Long Reach",
                        "+1.5 blocks of reach. A full-strength blow",
                        "also cuts every enemy in a 90 degree cone",
                        "(up to 4.5 blocks) for 60% damage."),
                lines("Gran alcance",
                        "+1,5 bloques de alcance. Un golpe completo",
                        "también corta a todo enemigo en un cono de",
                        "90 grados (hasta 4,5 bloques) al 60%."));
        tip("cinder_cleaver",
                lines("Cleave",
                        "Sets the target ablaze. While it burns,",
                        "the blow carries over to the nearest",
                        "other enemy for 60% damage."),
                lines("Hendedura",
                        "Prende fuego al objetivo. Mientras arde,",
                        "el golpe pasa al enemigo más cercano",
                        "con el 60% del daño."));
        tip("eclipse_blade",
                lines("Umbra",
                        "Every kill stores a charge of Umbra (max 12).",
                        "Right click at 12: an Eclipse Wave, a line",
                        "of darkness that wounds and blinds."),
                lines("Umbra",
                        "Cada baja almacena una carga de umbra (máx. 12).",
                        "Clic derecho con 12: una onda de eclipse, una",
                        "línea de oscuridad que hiere y ciega."));
        // Sits beside the tooltip keys but outside their numbering, so tip's line counting never
        // reaches it. Both languages keep the two %s placeholders in the same order.
        Names.key("item.galmenex.eclipse_blade.umbra",
                "Umbra: %s / %s", "Umbra: %s / %s");
    }

    private static void artifacts() {
        // Artifact tooltips follow the same title-then-body shape. The seers_lens block runs to
        // five lines, so its keys reach .tooltip.4, while chronostep stops at .tooltip.2.
        tip("chronometer",
                lines("Stasis",
                        "Right click: hostile mobs within 10 blocks",
                        "are caught in Temporal Drag for 6 seconds.",
                        "Cooldown 45 s."),
                lines("Estasis",
                        "Clic derecho: los monstruos hostiles a 10",
                        "bloques quedan atrapados en lastre temporal",
                        "durante 6 segundos. Reutilización: 45 s."));
        tip("seers_lens",
                lines("Seer's Sight",
                        "Held in either hand: veiled blocks sparkle",
                        "and invisible umbral creatures are outlined.",
                        "Right click: how far away is the",
                        "nearest veiled block?"),
                lines("Visión del vidente",
                        "En cualquier mano: los bloques velados",
                        "centellean y las criaturas umbrías invisibles",
                        "se perfilan. Clic derecho: ¿a qué distancia",
                        "está el bloque velado más cercano?"));
        tip("sunstone_lantern",
                lines("Sunstone Light",
                        "Held in either hand: umbral creatures within",
                        "6 blocks weaken and burn. Protects its",
                        "holder from Darkness."),
                lines("Luz de piedra solar",
                        "En cualquier mano: las criaturas umbrías a",
                        "6 bloques se debilitan y arden. Protege",
                        "a quien la porta de la Oscuridad."));
        tip("chronostep",
                lines("Step Through Time",
                        "Right click: dash 8 blocks forward, untouchable",
                        "for half a second. Cooldown 6 s."),
                lines("Paso a través del tiempo",
                        "Clic derecho: avanza 8 bloques, intocable",
                        "durante medio segundo. Reutilización: 6 s."));
        tip("armillary_aegis",
                lines("Parry",
                        "Raise it as a projectile arrives: during the",
                        "first moments of the guard, arrows and bolts",
                        "are turned back at their source."),
                lines("Parada",
                        "Álzalo justo al llegar un proyectil: durante",
                        "los primeros instantes de la guardia, flechas y",
                        "proyectiles vuelven contra su origen."));
    }

    private static void armour() {
        // Every armour piece of both metals reuses the bare perk with no extra lines, giving eight
        // more three-key blocks. Set bonuses live under their own set keys in sets().
        for (String piece : new String[]{"helmet", "chestplate", "leggings", "boots"}) {
            tip("verdigris_" + piece, SUN_EN, SUN_ES);
            tip("starmetal_" + piece, STAR_EN, STAR_ES);
        }
    }

    // ------------------------------------------------------------------
    // Gear sets.
    // ------------------------------------------------------------------
    private static void set(GearArmorMaterial material, String name_en, String name_es,
            String bonus_en, String bonus_es, String[] desc_en, String[] desc_es) {
        // Keys are built from material.id(). The name goes at "set.galmenex.<id>" and the bonus
        // title at ".bonus". Description lines go at ".desc", ".desc.1" and so on, numbered the
        // same way as tip numbers tooltips.
        String base = "set.galmenex." + material.id();
        Names.key(base, name_en, name_es);
        Names.key(base + ".bonus", bonus_en, bonus_es);
        // Only desc_en sets the count. desc_es must hold at least that many lines, and Spanish
        // lines past that count are never registered.
        for (int i = 0; i < desc_en.length; i++) {
            Names.key(base + ".desc" + (i == 0 ? "" : "." + i), desc_en[i], desc_es[i]);
        }
    }

    /**
     * Each material may appear once. A second set for the same id repeats "set.galmenex.<id>",
     * and Names.key throws.
     */
    private static void sets() {
        set(GearArmorMaterial.VERDIGRIS,
                "Surveyor's Verdigris", "Verdín del Topógrafo",
                "Wayfinder", "Guía de rutas",
                lines("+10% movement speed.",
                        "Every piece mends itself in daylight."),
                lines("+10% de velocidad de movimiento.",
                        "Cada pieza se repara a la luz del día."));
        set(GearArmorMaterial.STARMETAL,
                "Starwoven", "Tejido estelar",
                "Stargazer", "Observador de estrellas",
                lines("At night under open sky: Regeneration I",
                        "and absorption that refills.",
                        "Every piece mends itself at night."),
                lines("De noche, a cielo abierto: Regeneración I",
                        "y una absorción que se renueva.",
                        "Cada pieza se repara de noche."));
        set(GearArmorMaterial.DUSKWOVEN,
                "Duskwoven", "Tejido del ocaso",
                "Veil", "Velo",
                lines("Sneaking in light level 7 or less: mobs",
                        "further than 4 blocks lose their target.",
                        "Immune to Darkness."),
                lines("Agachado con luz de nivel 7 o menos: los",
                        "monstruos a más de 4 bloques pierden su",
                        "objetivo. Inmune a la Oscuridad."));
        set(GearArmorMaterial.REGALIA,
                "Regalia of the Twelfth Hour", "Regalia de la Duodécima Hora",
                "Borrowed Time", "Tiempo prestado",
                lines("A lethal hit restores 6 hearts and grants",
                        "3 seconds of invulnerability.",
                        "Once every 5 minutes."),
                lines("Un golpe letal restaura 6 corazones y concede",
                        "3 segundos de invulnerabilidad.",
                        "Una vez cada 5 minutos."));
        // Worn set pieces out of four, e.g. "(2/4)".
        Names.key("set.galmenex.pieces", "(%s/4)", "(%s/4)");
    }

    // ------------------------------------------------------------------
    // Gear messages.
    // ------------------------------------------------------------------
    private static void messages() {
        // Messages are single keys, not numbered blocks. Those with %s placeholders keep the same
        // number of them in both languages, so one set of arguments fills either text.
        Names.key("message.galmenex.starfall.no_target",
                "There is no ground there for a star to strike.",
                "No hay suelo ahí donde pueda caer una estrella.");
        // The charge and gain messages share the two-placeholder shape of the eclipse_blade.umbra
        // key.
        Names.key("message.galmenex.umbra.charge",
                "Umbra %s/%s: the blade is not yet full.",
                "Umbra %s/%s: la hoja aún no está llena.");
        Names.key("message.galmenex.umbra.gain",
                "Umbra %s/%s", "Umbra %s/%s");
        Names.key("message.galmenex.umbra.full",
                "The Eclipse Blade is full of Umbra.",
                "La Hoja del eclipse rebosa de umbra.");
        Names.key("message.galmenex.stasis.none",
                "No enemy within reach of the Chronometer.",
                "Ningún enemigo al alcance del Cronómetro.");
        Names.key("message.galmenex.stasis.caught",
                "Stasis: %s creatures caught in Temporal Drag.",
                "Estasis: %s criaturas atrapadas en el lastre temporal.");
        Names.key("message.galmenex.lens.none",
                "Nothing is veiled nearby.",
                "No hay nada velado cerca.");
        Names.key("message.galmenex.lens.near",
                "Something veiled lies about %s blocks away.",
                "Hay algo velado a unos %s bloques.");
        // No placeholder, so both texts are fixed.
        Names.key("message.galmenex.step.blocked",
                "No room to step.", "No hay espacio para dar el paso.");
        Names.key("message.galmenex.borrowed_time.action",
                "Borrowed Time", "Tiempo prestado");
        // Each language's text is split across two literals joined with +, and the single %s sits
        // in the second sentence of each.
        Names.key("message.galmenex.borrowed_time.chat",
                "The Twelfth Hour was not yours to end. The Regalia buys you "
                        + "time; it will be wound again in %s minutes.",
                "La Duodécima Hora no era la tuya. La Regalia te compra tiempo; "
                        + "volverá a estar lista en %s minutos.");
        Names.key("message.galmenex.borrowed_time.ready",
                "Borrowed Time is wound again.",
                "El Tiempo prestado vuelve a estar listo.");
    }
}
