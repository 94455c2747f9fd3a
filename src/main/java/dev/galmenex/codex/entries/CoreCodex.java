/*
 * Registers the base entries that take order 0 in their categories: the codex item's own mechanics
 * entry, the first lore entry, the crater structure, the star fragment material and the cinder
 * wisp. The starfall ore follows at MATERIALS order 1.
 */
package dev.galmenex.codex.entries;

import dev.galmenex.codex.Codex;
import dev.galmenex.codex.CodexCategory;
import dev.galmenex.content.nav.NavContent;
import dev.galmenex.content.starborn.StarbornContent;
import dev.galmenex.registry.ModBlocks;
import dev.galmenex.registry.ModItems;

import net.minecraft.world.item.ItemStack;

/** Cross-cutting entries: the Codex itself and starborn basics. */
public final class CoreCodex {

    private CoreCodex() {}

    public static void register() {
        // item(...) receives the same registry object that supplies the icon, which ties this
        // entry to the Codex item itself.
        Codex.entry("mech.codex", CodexCategory.MECHANICS,
                        () -> new ItemStack(NavContent.CODEX.get()))
                .order(0)
                .item(NavContent.CODEX)
                .register();

        Codex.entry("lore.falling_sky", CodexCategory.CHRONICLE,
                        () -> new ItemStack(ModItems.STAR_FRAGMENT.get()))
                .order(0)
                .register();

        Codex.entry("structure.fallen_star_crater", CodexCategory.ATLAS,
                        () -> new ItemStack(ModBlocks.METEORIC_ROCK.get()))
                .order(0)
                .structure(StarbornContent.CRATER_KEY)
                .register();

        Codex.entry("mat.star_fragment", CodexCategory.MATERIALS,
                        () -> new ItemStack(ModItems.STAR_FRAGMENT.get()))
                .order(0).item(ModItems.STAR_FRAGMENT).register();

        // Here item(...) gets a lambda over the block registry object instead of a registry
        // object, because the ore comes from ModBlocks and not ModItems.
        Codex.entry("mat.starfall_ore", CodexCategory.MATERIALS,
                        () -> new ItemStack(ModBlocks.STARFALL_ORE.get()))
                .order(1).item(() -> ModBlocks.STARFALL_ORE.get().m_5456_()).register();

        Codex.entry("mob.cinder_wisp", CodexCategory.BESTIARY,
                        () -> new ItemStack(ModItems.CINDER_DUST.get()))
                .order(0).levels(2).register();
    }
}
