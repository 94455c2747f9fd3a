/*
 * Declares the mod's settings as two ForgeConfigSpec trees: a common spec with balance, world,
 * boss encounter, astrolabe and progression sections, and a client spec with one visual section.
 * The static block at the end hands a fresh builder to each holder's constructor, which defines
 * every value, and only then builds the spec from that builder. Each value handle in COMMON or
 * CLIENT therefore belongs to the spec built right after it. Callers read the current settings
 * through those handles.
 */
package dev.galmenex.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Every balance and behaviour knob of the mod in one place, split into a common
 * and a client spec.
 */
public final class GalmenexConfig {

    /**
     * Both fields are assigned only in the static block, and COMMON must be created before build()
     * is called so its definitions end up in COMMON_SPEC.
     */
    public static final ForgeConfigSpec COMMON_SPEC;
    public static final Common COMMON;
    /**
     * The client values come from their own builder, so they form a separate spec from the common
     * ones.
     */
    public static final ForgeConfigSpec CLIENT_SPEC;
    public static final Client CLIENT;

    private GalmenexConfig() {}

    /**
     * Each field is a value handle created by the builder rather than a plain number or flag, and
     * the setting it holds is read through it.
     */
    public static final class Common {

        // Balance.
        public final ForgeConfigSpec.DoubleValue mobHealthMultiplier;
        public final ForgeConfigSpec.DoubleValue mobDamageMultiplier;
        public final ForgeConfigSpec.DoubleValue minibossHealthMultiplier;
        public final ForgeConfigSpec.DoubleValue minibossDamageMultiplier;
        public final ForgeConfigSpec.DoubleValue bossHealthMultiplier;
        public final ForgeConfigSpec.DoubleValue bossDamageMultiplier;
        public final ForgeConfigSpec.BooleanValue bossScalesWithPlayers;
        /**
         * Per its description, at the default of 0.35, four players in the arena mean three extra
         * players, or +105% health.
         */
        public final ForgeConfigSpec.DoubleValue bossHealthPerExtraPlayer;

        // World behaviour.
        public final ForgeConfigSpec.BooleanValue encounterBlockDamage;
        public final ForgeConfigSpec.BooleanValue ambientSpawns;
        public final ForgeConfigSpec.DoubleValue ambientSpawnWeightMultiplier;

        // Boss encounter behaviour.
        public final ForgeConfigSpec.IntValue bossResetDelaySeconds;
        public final ForgeConfigSpec.IntValue bossRespawnCooldownMinutes;
        public final ForgeConfigSpec.BooleanValue bossArenaLocksPlayers;
        public final ForgeConfigSpec.BooleanValue archonLethalSupernova;
        public final ForgeConfigSpec.BooleanValue archonDarknessPulses;

        // Astrolabe.
        public final ForgeConfigSpec.BooleanValue astrolabeRequiresNight;
        public final ForgeConfigSpec.BooleanValue astrolabeTriangulation;
        public final ForgeConfigSpec.IntValue astrolabeMinBaseline;
        public final ForgeConfigSpec.IntValue astrolabeCooldownTicks;

        // Progression.
        public final ForgeConfigSpec.BooleanValue codexAutoGrantFirstEntry;
        public final ForgeConfigSpec.BooleanValue unlockedStructuresHints;

        /**
         * Each push opens a section and the matching pop closes it, so the first key lands at
         * balance.mobHealthMultiplier. A missing pop would nest every later section inside the
         * open one.
         */
        private Common(ForgeConfigSpec.Builder b) {
            b.push("balance");
            // comment() attaches its text to the value defined next in the chain. defineInRange
            // takes key, default, minimum and maximum, so every balance multiplier defaults to 1.0
            // and can never drop below 0.1. A file value outside the range fails the spec's
            // validation.
            mobHealthMultiplier = b.comment("Multiplier for the health of regular Galmenex mobs.")
                    .defineInRange("mobHealthMultiplier", 1.0, 0.1, 10.0);
            mobDamageMultiplier = b.comment("Multiplier for the damage of regular Galmenex mobs.")
                    .defineInRange("mobDamageMultiplier", 1.0, 0.1, 10.0);
            minibossHealthMultiplier = b.comment("Multiplier for the health of mini-bosses.")
                    .defineInRange("minibossHealthMultiplier", 1.0, 0.1, 10.0);
            minibossDamageMultiplier = b.comment("Multiplier for the damage of mini-bosses.")
                    .defineInRange("minibossDamageMultiplier", 1.0, 0.1, 10.0);
            bossHealthMultiplier = b.comment("Multiplier for the health of the Archon of the Twelfth Hour.")
                    .defineInRange("bossHealthMultiplier", 1.0, 0.1, 10.0);
            bossDamageMultiplier = b.comment("Multiplier for the damage of the Archon of the Twelfth Hour.")
                    .defineInRange("bossDamageMultiplier", 1.0, 0.1, 10.0);
            bossScalesWithPlayers = b.comment("Scale boss and mini-boss health with the number of players inside the arena.")
                    .define("bossScalesWithPlayers", true);
            // The range 0.0 to 3.0 allows turning the extra health off entirely or raising it up
            // to +300% per additional player.
            bossHealthPerExtraPlayer = b.comment("Extra health fraction per additional player (0.35 = +35% each).")
                    .defineInRange("bossHealthPerExtraPlayer", 0.35, 0.0, 3.0);
            b.pop();

            b.push("world");
            encounterBlockDamage = b.comment("Allow boss/mini-boss attacks to destroy or ignite blocks. Off by default so arenas stay intact.")
                    .define("encounterBlockDamage", false);
            ambientSpawns = b.comment("Allow Galmenex mobs to spawn naturally (biome spawns). Structure mobs are unaffected.")
                    .define("ambientSpawns", true);
            // Unlike the balance multipliers, this one may be 0.0, and it can go up to 4.0.
            ambientSpawnWeightMultiplier = b.comment("Multiplier for the natural spawn weight of Galmenex mobs (applies on world load).")
                    .defineInRange("ambientSpawnWeightMultiplier", 1.0, 0.0, 4.0);
            b.pop();

            b.push("boss_encounter");
            // The delay is bounded from 5 seconds to 600 seconds (ten minutes).
            bossResetDelaySeconds = b.comment("Seconds without any living player in the arena before the boss resets.")
                    .defineInRange("bossResetDelaySeconds", 20, 5, 600);
            // The upper bound 10080 equals 7 × 24 × 60, so the longest allowed cooldown is one
            // week.
            bossRespawnCooldownMinutes = b.comment("Real minutes before the Galmenex Core can be wound again after a victory (0 = no cooldown).")
                    .defineInRange("bossRespawnCooldownMinutes", 30, 0, 10080);
            bossArenaLocksPlayers = b.comment("Seal the arena gate while the fight is running (it always reopens on victory or reset).")
                    .define("bossArenaLocksPlayers", true);
            archonLethalSupernova = b.comment("The Archon's final Supernova kills anyone without cover (true) or only takes 70% of their maximum health (false).")
                    .define("archonLethalSupernova", true);
            archonDarknessPulses = b.comment("During the Eclipse the Archon pulses Darkness on players without a light source. Disable for accessibility.")
                    .define("archonDarknessPulses", true);
            b.pop();

            b.push("astrolabe");
            astrolabeRequiresNight = b.comment("The Astrolabe can only take sightings at night with a clear view of the sky.")
                    .define("astrolabeRequiresNight", true);
            astrolabeTriangulation = b.comment("true: two sightings are needed to locate a target (celestial navigation). false: a single sighting points straight to it.")
                    .define("astrolabeTriangulation", true);
            // Defaults to 300 blocks and is bounded from 32 to 5000.
            astrolabeMinBaseline = b.comment("Minimum distance in blocks between the two sightings of a triangulation.")
                    .defineInRange("astrolabeMinBaseline", 300, 32, 5000);
            // At Minecraft's 20 ticks per second, the default of 60 is three seconds and the
            // maximum of 12000 is ten minutes.
            astrolabeCooldownTicks = b.comment("Cooldown between sightings, in ticks.")
                    .defineInRange("astrolabeCooldownTicks", 60, 0, 12000);
            b.pop();

            b.push("progression");
            codexAutoGrantFirstEntry = b.comment("Unlock the first Codex entries as soon as the player picks up the Codex.")
                    .define("codexAutoGrantFirstEntry", true);
            unlockedStructuresHints = b.comment("Show a chat hint when a structure is discovered for the first time.")
                    .define("unlockedStructuresHints", true);
            b.pop();
        }
    }

    public static final class Client {

        /**
         * All four client values live under the visual section of the client spec.
         */
        public final ForgeConfigSpec.BooleanValue screenShake;
        public final ForgeConfigSpec.DoubleValue screenShakeScale;
        public final ForgeConfigSpec.BooleanValue showLoreToasts;
        public final ForgeConfigSpec.BooleanValue reducedParticles;

        private Client(ForgeConfigSpec.Builder b) {
            b.push("visual");
            screenShake = b.comment("Enable camera shake during boss attacks.")
                    .define("screenShake", true);
            // A scale of 0.0 up to 2.0 is allowed, with 1.0 as the default.
            screenShakeScale = b.comment("Intensity of the camera shake.")
                    .defineInRange("screenShakeScale", 1.0, 0.0, 2.0);
            showLoreToasts = b.comment("Show a toast when the Codex learns something new.")
                    .define("showLoreToasts", true);
            reducedParticles = b.comment("Halve the amount of decorative particles of mobs and artifacts.")
                    .define("reducedParticles", false);
            b.pop();
        }
    }

    static {
        // build() must come after the holder's constructor returns. Calling it first would leave
        // every value the constructor defines out of the spec.
        ForgeConfigSpec.Builder commonBuilder = new ForgeConfigSpec.Builder();
        COMMON = new Common(commonBuilder);
        COMMON_SPEC = commonBuilder.build();

        // The same build order applies to the client builder.
        ForgeConfigSpec.Builder clientBuilder = new ForgeConfigSpec.Builder();
        CLIENT = new Client(clientBuilder);
        CLIENT_SPEC = clientBuilder.build();
    }
}
