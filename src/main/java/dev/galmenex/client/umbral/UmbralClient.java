package dev.galmenex.client.umbral;

import dev.galmenex.client.ClientModule;
import dev.galmenex.client.anim.umbral.ShadeAnimator;
import dev.galmenex.content.umbral.DuskShade;
import dev.galmenex.content.umbral.UmbralContent;

import net.minecraftforge.client.event.EntityRenderersEvent;

/** Renderer and model binding for the Umbral creatures. */
public final class UmbralClient implements ClientModule {

    @Override
    public String[] entityModels() {
        // The renderer below takes the same name and builds the glow texture
        // textures/entity/dusk_shade_glow.png from it, so both strings must change together.
        return new String[] {"dusk_shade"};
    }

    @Override
    public void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The shade supplies its own body and glow fade, and is always drawn translucent.
        event.<DuskShade>registerEntityRenderer(UmbralContent.DUSK_SHADE.get(),
                ctx -> new UmbralRenderer<>(ctx, "dusk_shade", 0.45F, 1f, true,
                        new ShadeAnimator(), (shade, pt) -> new UmbralRenderer.Fade(
                                shade.bodyAlpha(pt), shade.glowAlpha(pt))));
    }
}
