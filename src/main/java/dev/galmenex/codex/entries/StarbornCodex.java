package dev.galmenex.codex.entries;

import dev.galmenex.codex.Codex;
import dev.galmenex.codex.CodexCategory;
import dev.galmenex.registry.ModItems;

import net.minecraft.world.item.ItemStack;

/** Starborn creatures beyond the core wisp: the Ember Colossus. */
public final class StarbornCodex {

    private StarbornCodex() {}

    /** Called by CodexEntries second, right after the core entries. */
    public static void register() {
        Codex.entry("mob.ember_colossus", CodexCategory.BESTIARY,
                        () -> new ItemStack(ModItems.EMBER_CORE.get()))
                .order(1).levels(2).register();
    }
}
