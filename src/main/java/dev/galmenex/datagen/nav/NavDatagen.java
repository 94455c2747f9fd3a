/*
 * Supplies the navigation content's generated data through the DatagenModule hooks that the shared
 * providers call. The hooks cover crafting recipes, an astrolabe item model with one override per
 * needle frame, the lore tablet's blockstate and model, one advancement per codex entry tied to a
 * structure, and English and Spanish text. Each hook writes only into the provider or consumer it
 * is given and keeps no fields of its own, so none depends on another having run first.
 */
package dev.galmenex.datagen.nav;

import dev.galmenex.Galmenex;
import dev.galmenex.codex.Codex;
import dev.galmenex.codex.CodexCategory;
import dev.galmenex.content.nav.NavContent;
import dev.galmenex.datagen.DatagenModule;
import dev.galmenex.datagen.ModRecipeProvider;
import dev.galmenex.datagen.codex.CodexText;
import dev.galmenex.datagen.lang.Names;
import dev.galmenex.registry.ModItems;

import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.critereon.LocationPredicate;
import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.model.generators.BlockModelBuilder;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.client.model.generators.ModelFile;

/** Instruments of navigation: recipes, the animated astrolabe, the lore tablet. */
public final class NavDatagen implements DatagenModule {
    @Override
    public void recipes(Consumer<FinishedRecipe> out) {
        // The codex is shapeless: it needs one vanilla item and one star fragment, placed anywhere
        // in the grid.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.TOOLS, NavContent.CODEX.get())
                .m_126209_(Items.f_42517_)
                .m_126209_(ModItems.STAR_FRAGMENT.get())
                .m_126132_("has_star_fragment", ModRecipeProvider.m_125977_(ModItems.STAR_FRAGMENT.get()))
                .m_176498_(out);

        // The star chart combines all four chart fragments. Its named criterion checks only the
        // azimuth fragment, not the other three.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, NavContent.STAR_CHART.get())
                .m_126209_(NavContent.CHART_AZIMUTH.get())
                .m_126209_(NavContent.CHART_ALTITUDE.get())
                .m_126209_(NavContent.CHART_DECLINATION.get())
                .m_126209_(NavContent.CHART_EPOCH.get())
                .m_126132_("has_chart_fragment", ModRecipeProvider.m_125977_(NavContent.CHART_AZIMUTH.get()))
                .m_176498_(out);

        // Rows read top to bottom, and each letter refers to the item bound to it just above. The
        // two spaces in the last row leave those slots empty, so seven slots are filled.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.TOOLS, NavContent.ASTROLABE.get())
                .m_126127_('C', ModItems.BRASS_COG.get())
                .m_126127_('L', ModItems.LENS_CRYSTAL.get())
                .m_126127_('S', ModItems.STAR_FRAGMENT.get())
                .m_126127_('G', Items.f_42417_)
                .m_126130_("CLC").m_126130_("GSG").m_126130_(" G ")
                .m_126132_("has_lens_crystal", ModRecipeProvider.m_125977_(ModItems.LENS_CRYSTAL.get()))
                .m_176498_(out);
    }

    @Override
    public void itemModels(ItemModelProvider provider) {
        // Sixteen needle steps; predicate value 0 is the model itself.
        ItemModelBuilder base = provider.getBuilder("astrolabe")
                .parent(new ModelFile.UncheckedModelFile("item/generated"))
                .texture("layer0", Galmenex.id("item/astrolabe_00"));
        for (int i = 0; i < 16; i++) {
            // The %02d pads the index, so frame 3 becomes astrolabe_03 and reads the texture
            // item/astrolabe_03.
            String frame = String.format("astrolabe_%02d", i);
            ItemModelBuilder model = provider.withExistingParent(frame, new ResourceLocation("item/generated"))
                    .texture("layer0", Galmenex.id("item/" + frame));
            // Frame 0 needs no override because the base model already shows astrolabe_00, though
            // the astrolabe_00 model file is still written.
            if (i > 0) {
                // Frame i applies once the needle predicate reaches i/16; for example, frame 4
                // applies at 0.25 and frame 15 at 0.9375. Overrides go in ascending order because
                // the last matching override is the one used.
                base.override().predicate(Galmenex.id("needle"), i / 16.0F).model(model).end();
            }
        }
    }

    @Override
    public void blockStates(BlockStateProvider provider) {
        // One texture serves both as the particle and as the #tablet reference that every face
        // points to.
        ResourceLocation tex = Galmenex.id("block/lore_tablet");
        // The single element spans 10 by 15 by 6 pixels (from 3,0,5 to 13,15,11), an upright slab.
        // Each face maps the full 0 to 16 texture square onto itself.
        BlockModelBuilder model = provider.models().getBuilder("lore_tablet")
                .texture("particle", tex).texture("tablet", tex)
                .element().from(3, 0, 5).to(13, 15, 11)
                .allFaces((d, f) -> f.texture("#tablet").uvs(0, 0, 16, 16)).end();
        // horizontalBlock rotates this one model to match the block's horizontal facing, so all
        // four directions share it.
        provider.horizontalBlock(NavContent.LORE_TABLET.get(), model);
        // The item model simply parents the block model just written.
        provider.itemModels().withExistingParent("lore_tablet", Galmenex.id("block/lore_tablet"));
    }

    @Override
    public void advancements(HolderLookup.Provider registries, Consumer<Advancement> saver) {
        // Entering a structure that has a codex entry earns its advancement,
        // using the vanilla location trigger.
        for (var entry : Codex.entries()) {
            // Entries with no structure get no advancement.
            if (entry.structure == null) continue;
            // The first 10 characters (the length of "structure.") are dropped. For example, an
            // entry id structure.ruined_spire is saved as
            // Galmenex.id("codex/structure/ruined_spire").
            String path = entry.id.substring("structure.".length());
            // Each advancement has exactly one criterion, named entered, and no display or rewards
            // are set here.
            saver.accept(Advancement.Builder.m_138353_()
                    .m_138386_("entered", PlayerTrigger.TriggerInstance.m_222635_(
                            LocationPredicate.m_220589_(entry.structure)))
                    .m_138403_(Galmenex.id("codex/structure/" + path)));
        }
    }

    @Override
    public void lang() {
        // Each call gives a key, then its English text, then its Spanish text.
        Names.key("gui.galmenex.codex.title", "Surveyor's Codex", "Códice del Topógrafo");
        Names.key("gui.galmenex.codex.unknown", "???", "???");
        Names.key("gui.galmenex.codex.empty", "Nothing here yet.", "Aún no hay nada aquí.");
        // Both translations keep the same number of %s placeholders because the same arguments are
        // formatted into whichever language is active.
        Names.key("gui.galmenex.codex.progress", "Understood: %s / %s", "Comprendido: %s / %s");
        Names.key("gui.galmenex.codex.more", "There is more to learn.", "Aún hay más por aprender.");
        // The blank line is encoded as \n\n inside the string itself, and the ??? matches the text
        // of the unknown key above.
        Names.key("gui.galmenex.codex.intro",
                "Everything you learn in this world is written here.\n\n"
                        + "Choose a chapter above and open an entry. What is still hidden"
                        + " shows as ???: the world will tell you when you are ready to listen.",
                "Todo lo que aprendes en este mundo queda escrito aquí.\n\n"
                        + "Elige un capítulo arriba y abre una entrada. Lo que sigue oculto aparece"
                        + " como ???: el mundo te lo contará cuando estés listo para escuchar.");

        Names.key("item.galmenex.astrolabe.tooltip",
                "Hold right click at night under an open sky to take a sighting.",
                "Mantén clic derecho de noche bajo un cielo despejado para tomar una medición.");
        Names.key("item.galmenex.astrolabe.sighted",
                "A sighting is recorded. Take another from far away.",
                "Hay una medición registrada. Toma otra desde lejos.");
        Names.key("item.galmenex.astrolabe.resolved",
                "The needle points to a great work near %s, %s",
                "La aguja apunta a una gran obra cerca de %s, %s");
        Names.key("message.galmenex.astrolabe.wrong_dimension",
                "The sky of this place cannot be read.",
                "El cielo de este lugar no puede leerse.");
        Names.key("message.galmenex.astrolabe.need_night",
                "The stars are hidden. Wait for night.",
                "Las estrellas están ocultas. Espera a la noche.");
        Names.key("message.galmenex.astrolabe.need_sky",
                "You need a clear view of the sky.",
                "Necesitas una vista despejada del cielo.");
        Names.key("message.galmenex.astrolabe.need_chart",
                "You have no chart to read the sky by.",
                "No tienes ninguna carta con la que leer el cielo.");
        Names.key("message.galmenex.astrolabe.silent",
                "The sky is silent here.",
                "El cielo guarda silencio aquí.");
        Names.key("message.galmenex.astrolabe.sighting",
                "Sighting: bearing %s° (%s)",
                "Medición: rumbo %s° (%s)");
        // The three placeholders are positional: a bearing, its label and a distance in blocks.
        // The Spanish text must keep that order.
        Names.key("message.galmenex.astrolabe.first",
                "The Anchor Star lies on a bearing of %s° (%s). "
                        + "One sighting is not enough: walk at least %s blocks away and take another.",
                "La Estrella de Anclaje está en rumbo %s° (%s). "
                        + "Una medición no basta: aléjate al menos %s bloques y toma otra.");
        // This message and the first-sighting message describe two separate outcomes, and they
        // take different argument lists.
        Names.key("message.galmenex.astrolabe.baseline",
                "Too close to your last sighting, or the angles agree too much. "
                        + "Move farther away and try again.",
                "Demasiado cerca de tu última medición, o los ángulos coinciden demasiado. "
                        + "Aléjate más y vuelve a intentarlo.");
        Names.key("message.galmenex.astrolabe.resolved",
                "The measurements agree: a great work of the Court lies near %s, %s.",
                "Las mediciones coinciden: una gran obra de la Corte se encuentra cerca de %s, %s.");
        Names.key("message.galmenex.astrolabe.resolved.short",
                "The needle settles.",
                "La aguja se detiene.");

        // The unlock moment.
        Names.key("toast.galmenex.codex.new", "Codex: new entry", "Códice: nueva entrada");
        // The new and expanded toasts use separate keys, so each outcome can be worded on its own.
        Names.key("toast.galmenex.codex.expanded", "Codex: entry expanded", "Códice: entrada ampliada");

        // Chapter titles.
        Names.key(CodexCategory.CHRONICLE.titleKey(), "Chronicle", "Crónica");
        // Keys come from titleKey() on each category rather than literal strings, which keeps them
        // in step with CodexCategory.
        Names.key(CodexCategory.ATLAS.titleKey(), "Atlas", "Atlas");
        Names.key(CodexCategory.BESTIARY.titleKey(), "Bestiary", "Bestiario");
        Names.key(CodexCategory.ARMORY.titleKey(), "Armory", "Armería");
        Names.key(CodexCategory.MATERIALS.titleKey(), "Materials & Relics", "Materiales y reliquias");
        Names.key(CodexCategory.MECHANICS.titleKey(), "Mechanics", "Mecánicas");
        Names.key(CodexCategory.SECRETS.titleKey(), "Secrets", "Secretos");
        // This title does not follow the constant's name, so the display text can be changed
        // freely without touching the enum.
        Names.key(CodexCategory.BOSS.titleKey(), "The Twelfth Hour", "La Duodécima Hora");

        // The entries themselves.
        CodexText.writeLang();
    }
}
