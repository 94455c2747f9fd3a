package dev.galmenex.codex.entries;

import dev.galmenex.codex.Codex;
import dev.galmenex.codex.CodexCategory;
import dev.galmenex.registry.ModItems;

import net.minecraft.world.item.ItemStack;

/** Umbral creatures: the Dusk Shade. */
public final class UmbralCodex {

    private UmbralCodex() {}

    /** Called by CodexEntries between the prism and gear groups. */
    public static void register() {
        Codex.entry("mob.dusk_shade", CodexCategory.BESTIARY,
                        () -> new ItemStack(ModItems.DUSK_CLOTH.get()))
                .order(20).levels(2).register();
    }
}
