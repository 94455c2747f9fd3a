/*
 * Uses the shared in-JVM game to check two things: that loading the mod filled the Forge
 * registries and creative tabs with its own entries, and that its common config is clamped when
 * read. Game.get() boots the game on first use, so each test calls it before touching registries
 * or the run folder. The config test edits the TOML file on disk and reloads it through the mod's
 * COMMON ModConfig. It then restores the original text, so the shared run folder is left as found.
 */
package dev.galmenex.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import dev.galmenex.config.GalmenexConfig;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.Test;

/** Job 1 and 2: the mod loads through the host, fills its registries, and its config is corrected. */
class ModLoadTest {

    /**
     * Counts only the ids whose namespace is galmenex; ids from the base game or other mods are
     * ignored.
     */
    private static long count(Iterable<ResourceLocation> ids) {
        long n = 0;
        for (ResourceLocation id : ids) if (id.m_135827_().equals("galmenex")) n++;
        return n;
    }

    @Test
    void loadingTheModFillsItsRegistriesAndTabs() {
        Game.get();
        // The counts are lower bounds, so adding more content does not break them.
        assertTrue(count(ForgeRegistries.ITEMS.getKeys()) > 50, "items");
        assertTrue(count(ForgeRegistries.BLOCKS.getKeys()) > 10, "blocks");
        assertTrue(count(ForgeRegistries.ENTITY_TYPES.getKeys()) >= 10, "entity types");
        ForgeRegistry<CreativeModeTab> tabs = ForgeRegistry.of(net.minecraft.core.registries.Registries.f_279569_);
        for (String name : List.of("main", "building")) {
            CreativeModeTab tab = tabs.getValue(new ResourceLocation("galmenex", name));
            assertNotNull(tab, name);
            List<ItemStack> items = tab.m_260957_(); // built when the world opened
            assertFalse(items.isEmpty(), name + " lists items");
            // Every stack in each tab must be a galmenex item, so a tab that lists another
            // namespace's item fails here.
            for (ItemStack s : items) {
                assertEquals("galmenex", ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135827_());
            }
        }
    }

    @Test
    void outOfRangeConfigValueIsCorrectedWhenRead() throws Exception {
        Game game = Game.get();
        Path dir = game.runDir().resolve("config");
        Path file = dir.resolve("galmenex-common.toml");
        assertTrue(Files.exists(file), "common config written");
        assertTrue(Files.exists(dir.resolve("galmenex-client.toml")), "client config written");
        String text = Files.readString(file);
        // replaceFirst rewrites the first "mobHealthMultiplier = <number>" line with 50.0, a value
        // above the range that reading enforces.
        Files.writeString(file, text.replaceFirst("mobHealthMultiplier = [0-9.]+", "mobHealthMultiplier = 50.0"));
        ModConfig common = ModLoadingContext.get().getConfigs().stream()
                .filter(c -> c.getType() == ModConfig.Type.COMMON).findFirst().orElseThrow();
        // Reloading reads the edited file. The checks below expect 50.0 to be read as 10.0 and the
        // corrected 10.0 to be written back to disk.
        common.load(dir);
        assertEquals(10.0, GalmenexConfig.COMMON.mobHealthMultiplier.get());
        assertTrue(Files.readString(file).contains("mobHealthMultiplier = 10.0"), "corrected value written back");
        // Restores the original text and reloads it, so later tests in this JVM see the value 1.0
        // again.
        Files.writeString(file, text);
        common.load(dir);
        assertEquals(1.0, GalmenexConfig.COMMON.mobHealthMultiplier.get());
    }
}
