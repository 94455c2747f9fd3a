/*
 * Defines two creative tabs that split the mod's items by their ModItems.Model value. The main tab
 * lists visible non-block items with spawn eggs after them, and the building tab, placed after it,
 * lists visible block items. Both fill their lists by scanning ModItems.defs() inside their
 * display lambdas, so an item added through ModItems appears without any edit here, and
 * ModItems.isHidden keeps an item out of both.
 */
package dev.galmenex.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "galmenex");

    /** Main tab: every visible non-block item, spawn eggs last (blocks live in the Building tab). */
    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.galmenex.main"))
                    .m_257737_(() -> new ItemStack(ModItems.STAR_FRAGMENT.get()))
                    .m_257501_((params, output) -> {
                        // The first pass skips BLOCK and SPAWN_EGG entries so the eggs can be
                        // appended in a second pass; within each pass, items keep defs() order.
                        for (var d : ModItems.defs()) {
                            if (d.model() != ModItems.Model.BLOCK && d.model() != ModItems.Model.SPAWN_EGG
                                    && !ModItems.isHidden(d.name())) {
                                output.m_246326_(d.item().get());
                            }
                        }
                        for (var d : ModItems.defs()) {
                            // Spawn eggs get the same isHidden check, so a hidden egg is not listed.
                            if (d.model() == ModItems.Model.SPAWN_EGG && !ModItems.isHidden(d.name())) output.m_246326_(d.item().get());
                        }
                    })
                    .m_257652_());

    /** Building-blocks tab: every visible Galmenex block, placed after the main tab. */
    public static final RegistryObject<CreativeModeTab> BUILDING = TABS.register("building",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.galmenex.building"))
                    .m_257737_(() -> new ItemStack(ModBlocks.VESPER_BRICKS.block().get()))
                    .withTabsBefore(MAIN.getId())
                    .m_257501_((params, output) -> {
                        // Block items come from ModBlocks.Reg.done(), which tags each one with
                        // ModItems.Model.BLOCK, so every block declared there appears here unless
                        // it is hidden.
                        for (var d : ModItems.defs()) {
                            if (d.model() == ModItems.Model.BLOCK && !ModItems.isHidden(d.name())) {
                                output.m_246326_(d.item().get());
                            }
                        }
                    })
                    .m_257652_());

    private ModCreativeTabs() {}

    public static void register(IEventBus bus) {
        TABS.register(bus);
    }
}
