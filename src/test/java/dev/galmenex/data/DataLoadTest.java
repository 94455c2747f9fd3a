package dev.galmenex.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.galmenex.host.Game;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;

import org.junit.jupiter.api.Test;

/** The game reads the generated data from the classpath at start: lang, tags and loot tables. */
class DataLoadTest {
    @Test
    void generatedLangTagsAndLootAreLoadedAtGameStart() {
        Game game = Game.get();

        assertEquals("Starfall Maul", Language.m_128107_().m_6834_("item.galmenex.starfall_maul"));

        var veiled = BlockTags.create(new ResourceLocation("galmenex", "veiled"));
        var cracked = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation("galmenex", "cracked_vesper_bricks"));
        assertTrue(cracked.m_49966_().m_204336_(veiled), "block tag galmenex:veiled not bound");

        LootTable archon = game.server().m_278653_().m_278676_(new ResourceLocation("galmenex", "entities/archon"));
        assertTrue(archon.getPools().size() > 0, "archon loot not loaded");
        assertTrue(archon.getPools().get(0).getEntries().get(0) instanceof LootItem item
                && BuiltInRegistries.f_257033_.m_7981_(item.getItem().m_5456_()).getNamespace().equals("galmenex"));
    }
}
