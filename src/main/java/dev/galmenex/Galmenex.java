package dev.galmenex;

import com.mojang.logging.LogUtils;

import dev.galmenex.config.GalmenexConfig;
import dev.galmenex.content.Content;
import dev.galmenex.dev.AutoTest;
import dev.galmenex.network.ModNetwork;
import dev.galmenex.registry.ModBlockEntities;
import dev.galmenex.registry.ModBlocks;
import dev.galmenex.registry.ModCreativeTabs;
import dev.galmenex.registry.ModEffects;
import dev.galmenex.registry.ModEntities;
import dev.galmenex.registry.ModItems;
import dev.galmenex.registry.ModSounds;
import dev.galmenex.registry.ModStructures;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

/**
 * Mod entry point: registers configs, registries, content and networking.
 */
@Mod(Galmenex.MOD_ID)
public final class Galmenex {

    /** Root namespace for the mod. */
    public static final String MOD_ID = "galmenex";

    /** Shared logger. */
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Runs once, when the loader constructs the mod. The config specs are registered before any
     * other step, and the rest follows the phase order below: items and blocks, content, the
     * remaining registries, networking, then the creative tab.
     */
    public Galmenex() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModLoadingContext loadingContext = ModLoadingContext.get();

        // Common and client config.
        loadingContext.registerConfig(ModConfig.Type.COMMON, GalmenexConfig.COMMON_SPEC);
        loadingContext.registerConfig(ModConfig.Type.CLIENT, GalmenexConfig.CLIENT_SPEC);

        // Phase 1: items and blocks.
        ModItems.register(bus);
        ModBlocks.register(bus);

        // Phase 2: content.
        Content.init();

        // Phase 3: entity types, block entities, effects, sounds, structures.
        ModEntities.register(bus);
        ModBlockEntities.register(bus);
        ModEffects.register(bus);
        ModSounds.register(bus);
        ModStructures.register(bus);

        // Phase 4: networking.
        ModNetwork.init();

        // Creative mode tab, wired to the event bus explicitly.
        ModCreativeTabs.register(bus);

        // Dev-only test harnesses on a development client, each enabled by a system property
        // (`galmenex.autotest=<script>`, `galmenex.live=<value>`).
        if (FMLEnvironment.dist == Dist.CLIENT && !FMLEnvironment.production) {
            // Each property is read on its own, so a run can start the script harness, the live
            // harness, both or neither. An unset property is null and skips its call. This block
            // only runs on a development client, never on a server or in production.
            String script = System.getProperty("galmenex.autotest");
            if (script != null) {
                AutoTest.init(script);
            }
            String live = System.getProperty("galmenex.live");
            if (live != null) {
                AutoTest.initLive(live);
            }
        }

        LOGGER.info("Galmenex is waking up");
    }

    /** Builds a namespaced id under {@link #MOD_ID}. */
    public static ResourceLocation id(String path) {
        // The path is passed unchanged and the namespace is always MOD_ID, so id("x") names
        // galmenex:x.
        return new ResourceLocation(MOD_ID, path);
    }
}
