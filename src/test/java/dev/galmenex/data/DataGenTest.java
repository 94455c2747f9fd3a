/*
 * Runs the game's data generator once for the whole class into a temporary folder, with the mod's
 * source resources as the existing pack. The tests then read the generated JSON back to check
 * language, item models, loot tables, recipes, tags, worldgen and advancements, each through json,
 * which fails with the path when a file is absent. Two further tests check failure paths. A run
 * with an empty existing pack must throw on a missing texture. A run in a child JVM with a codex
 * entry that has no text must exit nonzero, log the entry and leave no English lang file.
 */
package dev.galmenex.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.galmenex.host.Game;

import net.minecraft.data.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 3: the data run writes the mod's files; a codex entry without text fails it, naming the entry. */
class DataGenTest {
    /**
     * Absolute, so it does not depend on the working directory: the child JVM in the codex test
     * starts in a temp folder and still gets this path as its existing-resources argument.
     */
    private static final Path EXISTING = Path.of("src/main/resources").toAbsolutePath();

    @TempDir
    static Path out;

    @BeforeAll
    static void generate() {
        Game.get(); // the mod booted as in the game (the data run's own boot is then a no-op)
        // Any exception here fails every test in the class, since it runs in @BeforeAll.
        Main.run(out, List.of(EXISTING));
    }

    /**
     * Resolves path against the generator output and asserts it is a regular file, so a missing
     * file fails with its path rather than a parse error. It then returns the top-level JSON
     * object; a non-object root throws.
     */
    private static JsonObject json(String path) throws IOException {
        Path file = out.resolve(path);
        assertTrue(Files.isRegularFile(file), "not generated: " + path);
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    @Test
    void writesLangModelsLootRecipesTagsWorldgenAndAdvancements() throws IOException {
        // Both locales must carry the same sampled keys, one each for an item, an entity and a
        // codex title; only the English value is checked word for word below.
        for (String locale : new String[] {"en_us", "es_es"}) {
            JsonObject lang = json("assets/galmenex/lang/" + locale + ".json");
            assertTrue(lang.has("item.galmenex.starfall_maul"));
            assertTrue(lang.has("entity.galmenex.archon"));
            assertTrue(lang.has("codex.galmenex.structure.hollow_galmenex.title"));
        }
        assertEquals("Starfall Maul", json("assets/galmenex/lang/en_us.json").get("item.galmenex.starfall_maul").getAsString());

        // Astrolabe: the base frame and one override per further needle step, ascending (16 frames).
        JsonObject astrolabe = json("assets/galmenex/models/item/astrolabe.json");
        assertEquals("galmenex:item/astrolabe_00", astrolabe.getAsJsonObject("textures").get("layer0").getAsString());
        JsonArray overrides = astrolabe.getAsJsonArray("overrides");
        // Fifteen and not sixteen, because the base frame astrolabe_00 is the layer0 texture, not
        // an override.
        assertEquals(15, overrides.size());
        for (int i = 1; i < 16; i++) {
            JsonObject o = overrides.get(i - 1).getAsJsonObject();
            // Thresholds step by one sixteenth: override i-1 has needle i/16, so the first is
            // 0.0625 for astrolabe_01 and the last 15/16 = 0.9375 for astrolabe_15.
            assertEquals(i / 16.0F, o.getAsJsonObject("predicate").get("galmenex:needle").getAsFloat());
            assertEquals(String.format("galmenex:item/astrolabe_%02d", i), o.get("model").getAsString());
            // Called only for its assertion: each frame model an override names must have been
            // written too.
            json(String.format("assets/galmenex/models/item/astrolabe_%02d.json", i));
        }
        // The blockstate file is only checked to exist, not parsed.
        assertTrue(Files.isRegularFile(out.resolve("assets/galmenex/blockstates/lore_tablet.json")));
        assertTrue(json("assets/galmenex/sounds.json").size() > 0);

        // Entity and chest loot tables are told apart by their type field.
        JsonObject archon = json("data/galmenex/loot_tables/entities/archon.json");
        assertEquals("minecraft:entity", archon.get("type").getAsString());
        assertTrue(archon.getAsJsonArray("pools").size() > 0);
        assertEquals("minecraft:chest", json("data/galmenex/loot_tables/chests/crater_cache.json").get("type").getAsString());

        JsonObject codex = json("data/galmenex/recipes/codex.json");
        assertEquals("galmenex:codex", codex.getAsJsonObject("result").get("item").getAsString());
        // The recipe's unlock advancement is looked for under recipes/tools, and its first reward
        // recipe must be the codex recipe itself.
        JsonObject unlock = json("data/galmenex/advancements/recipes/tools/codex.json");
        assertEquals("galmenex:codex", unlock.getAsJsonObject("rewards").getAsJsonArray("recipes").get(0).getAsString());
        // Both are a 2x2 of one block, so they must take different blocks to both be craftable.
        assertNotEquals(json("data/galmenex/recipes/vesper_bricks.json").get("key"),
                json("data/galmenex/recipes/polished_vesper_from_stone.json").get("key"));

        assertTrue(json("data/galmenex/tags/blocks/veiled.json").getAsJsonArray("values").size() > 0);

        // The structure file is only checked for a kind field; the structure set must use
        // concentric-ring placement.
        assertTrue(json("data/galmenex/worldgen/structure/hollow_galmenex.json").has("kind"));
        assertEquals("minecraft:concentric_rings", json("data/galmenex/worldgen/structure_set/hollow_galmenex.json")
                .getAsJsonObject("placement").get("type").getAsString());
        assertEquals("forge:add_spawns", json("data/galmenex/forge/biome_modifier/spawn_cinder_wisp.json").get("type").getAsString());

        // The codex advancement for entering the structure must use the location trigger under the
        // criterion named entered.
        JsonObject entered = json("data/galmenex/advancements/codex/structure/hollow_galmenex.json");
        assertEquals("minecraft:location", entered.getAsJsonObject("criteria").getAsJsonObject("entered")
                .get("trigger").getAsString());
    }

    @Test
    void aModelTextureMissingFromTheExistingResourcesFailsTheRunNamingIt(@TempDir Path empty) {
        // With an empty folder as the only existing pack no texture can be found, so the run
        // throws. The exception may arrive wrapped, hence the walk below.
        Throwable t = assertThrows(RuntimeException.class, () -> Main.run(empty.resolve("out"), List.of(empty)));
        while (t.getCause() != null && !(t instanceof IllegalArgumentException)) t = t.getCause();
        assertTrue(t.getMessage().matches("Texture galmenex:\\S+ does not exist in any known resource pack.*"), t.getMessage());
    }

    @Test
    void codexEntryWithoutTextFailsTheRunNamingIt(@TempDir Path dir) throws Exception {
        // A fresh JVM: the mod's lang hooks run once per JVM.
        List<String> cmd = new ArrayList<>(List.of(
                Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), UntextedCodexRun.class.getName(),
                "--output", dir.resolve("out").toString(), "--existing", EXISTING.toString()));
        // Output and error go to one log file, so the assertions search a single text; the temp
        // folder is the working directory.
        Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true)
                .redirectOutput(dir.resolve("log.txt").toFile()).start();
        int code = p.waitFor();
        String log = Files.readString(dir.resolve("log.txt"), StandardCharsets.UTF_8);
        // A nonzero exit alone could be any crash; the log must also name the entry by ID.
        assertNotEquals(0, code, log);
        assertTrue(log.contains("no text for codex entry " + UntextedCodexRun.ID), log);
        // The failure must come before the English lang file is written, so no file is left in the
        // output.
        assertTrue(!new File(dir.toFile(), "out/assets/galmenex/lang/en_us.json").exists(), "lang written anyway");
    }
}
