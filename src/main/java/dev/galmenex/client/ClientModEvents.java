package dev.galmenex.client;

import dev.galmenex.Galmenex;
import dev.galmenex.client.model.JsonModelLoader;
import dev.galmenex.client.model.ModelLayers;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-only events on the <em>MOD</em> bus. This class ONLY subscribes;
 * every registration lives in the {@link ClientModule}s it forwards to. Model layers are
 * registered for each name a module lists in {@code entityModels()}; everything else is a
 * uniform forward.
 */
@Mod.EventBusSubscriber(modid = Galmenex.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {

    private ClientModEvents() {}

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Modules are visited in ClientModules.ALL order. Each name a module lists gets one layer,
        // keyed by ModelLayers.of(name).
        for (ClientModule m : ClientModules.ALL) {
            for (String name : m.entityModels()) {
                // The loader call sits inside the supplier, so the JSON model is read when the
                // event asks for the definition, not during this loop.
                event.registerLayerDefinition(ModelLayers.of(name), () -> JsonModelLoader.load(name));
            }
        }
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Plain forward. A module that does not override a hook falls through to the interface's
        // empty default.
        for (ClientModule m : ClientModules.ALL) {
            m.registerRenderers(event);
        }
    }

    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        for (ClientModule m : ClientModules.ALL) {
            m.registerParticleProviders(event);
        }
    }

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        for (ClientModule m : ClientModules.ALL) {
            m.clientSetup(event);
        }
    }
}
