/*
 * Supplies the Starborn module's client hooks: the entity model names it reports, and one renderer
 * factory for each of five entity types.
 */
package dev.galmenex.client.starborn;

import dev.galmenex.client.ClientModule;
import dev.galmenex.content.starborn.StarbornContent;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.client.event.EntityRenderersEvent;

/**
 * Client side of the Starborn module: entity models and renderers. The star mote uses a plain
 * {@link ThrownItemRenderer}.
 */
public final class StarbornClient implements ClientModule {

    @Override
    public String[] entityModels() {
        // These names match the names the three JSON renderers pass, so each has a model. The
        // magma lob and star mote need none.
        return new String[] {"cinder_wisp", "meteoric_husk", "ember_colossus"};
    }

    @Override
    public void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(StarbornContent.CINDER_WISP.get(), WispRenderer::new);
        event.registerEntityRenderer(StarbornContent.METEORIC_HUSK.get(), HuskRenderer::new);
        event.registerEntityRenderer(StarbornContent.EMBER_COLOSSUS.get(), ColossusRenderer::new);
        event.registerEntityRenderer(StarbornContent.MAGMA_LOB.get(), MagmaLobRenderer::new);
        // The item is drawn at 1.3 scale, and true makes it full-bright.
        event.registerEntityRenderer(StarbornContent.STAR_MOTE.get(),
                ctx -> new ThrownItemRenderer<>(ctx, 1.3F, true));
    }
}
