package dev.galmenex.client;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * One mod's client-side wiring. {@link ClientModEvents} (the MOD-bus subscriber) forwards
 * each client bus event to every module in {@link ClientModules#ALL}; a module's defaults
 * are no-ops, so it overrides only the slices its mod actually has — the renderers, the
 * particles it registers, the model layers it loads.
 */
public interface ClientModule {

    /** Entity model names this module loads layers for. */
    default String[] entityModels() { return new String[0]; }

    /** Registers this module's entity renderers. */
    default void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {}

    /** Registers this module's particle sprite providers. */
    default void registerParticleProviders(RegisterParticleProvidersEvent event) {}

    /** One-time client setup for this module. */
    default void clientSetup(FMLClientSetupEvent event) {}
}
