/*
 * Renders the Meteoric Husk with the shared JSON mob renderer, loading the meteoric_husk model,
 * texture and glow texture at unit scale under normal lighting.
 */
package dev.galmenex.client.starborn;

import dev.galmenex.client.anim.starborn.HuskAnimator;
import dev.galmenex.client.render.JsonMobRenderer;
import dev.galmenex.content.starborn.mob.MeteoricHusk;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * Meteoric Husk renderer, with a glow layer.
 */
public final class HuskRenderer extends JsonMobRenderer<MeteoricHusk> {

    public HuskRenderer(EntityRendererProvider.Context context) {
        super(context, "meteoric_husk", 1.3F, 1.0F, true, false, new HuskAnimator());
    }

    /**
     * A constant zero replaces the inherited value for every husk.
     */
    @Override
    protected float m_6441_(MeteoricHusk husk) {
        return 0.0F;
    }
}
