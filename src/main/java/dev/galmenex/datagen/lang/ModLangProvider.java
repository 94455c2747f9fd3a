package dev.galmenex.datagen.lang;

import dev.galmenex.datagen.DatagenModule;
import dev.galmenex.datagen.DatagenModules;
import dev.galmenex.registry.ModBlocks;
import dev.galmenex.registry.ModEntities;
import dev.galmenex.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.LanguageProvider;

/**
 * Generates the English and Spanish language files.
 */
public final class ModLangProvider extends LanguageProvider {

    /** Module lang hooks write into shared static maps that reject duplicates, so they run only once. */
    private static boolean hooksRan;

    private final boolean spanish;

    public ModLangProvider(PackOutput output, String locale) {
        super(output, "galmenex", locale);
        // Any locale starting with "es" takes the Spanish column, and every other locale takes
        // English.
        this.spanish = locale.startsWith("es");
    }

    /**
     * An unknown id is recorded and its raw id is used as the text. Generation carries on, so the
     * final check can report every missing name at once.
     */
    private String name(String id, List<String> missing) {
        String[] entry = Names.OBJECTS.get(id);
        if (entry == null) {
            missing.add(id);
            return id;
        }
        return spanish ? entry[1] : entry[0];
    }

    @Override
    protected void addTranslations() {
        List<String> missing = new ArrayList<>();

        // Each module's lang() adds its screen text, tooltips and messages.
        if (!hooksRan) {
            // The flag is set before the hooks run. A second provider, such as the other locale's,
            // skips them and only reads the Names maps they already filled.
            hooksRan = true;
            for (DatagenModule module : DatagenModules.ALL) {
                module.lang();
            }
        }

        // Blocks
        for (ModBlocks.BlockDef def : ModBlocks.defs()) {
            addBlock(def.block(), name(def.name(), missing));
        }

        // Items (BlockItems are covered by the blocks above, spawn eggs by the entities below)
        for (ModItems.ItemDef def : ModItems.defs()) {
            // Block items and spawn eggs get their names from the block and entity loops. Adding
            // them here too would write the same key twice.
            if (def.model() == ModItems.Model.BLOCK || def.model() == ModItems.Model.SPAWN_EGG) {
                continue;
            }
            addItem(def.item(), name(def.name(), missing));
        }

        // Entity types
        for (ModEntities.MobDef<?> def : ModEntities.mobs()) {
            String mob = name(def.name(), missing);
            addEntityType(def.type(), mob);
            // The Spanish form lowercases the mob name's first letter. A name "Wisp" gives "Huevo
            // generador de wisp" and "Wisp Spawn Egg".
            add("item.galmenex." + def.name() + "_spawn_egg",
                    spanish ? "Huevo generador de " + lowerFirst(mob) : mob + " Spawn Egg");
        }

        // Plain translation keys collected in Names.KEYS.
        for (Map.Entry<String, String[]> e : Names.KEYS.entrySet()) {
            add(e.getKey(), spanish ? e.getValue()[1] : e.getValue()[0]);
        }

        // This is checked only after every entry is added, so the message lists all missing ids
        // together.
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing display names in Names.java for: " + missing);
        }
    }

    private static String lowerFirst(String s) {
        return s.isEmpty() ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }
}
