/*
 * Renders the Ember Colossus with the shared JSON mob renderer, loading the ember_colossus model,
 * texture and glow texture at unit scale with a 2.2 shadow radius and normal lighting.
 */
package dev.galmenex.client.starborn;

import dev.galmenex.client.anim.starborn.ColossusAnimator;
import dev.galmenex.client.render.JsonMobRenderer;
import dev.galmenex.content.starborn.boss.EmberColossus;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * Ember Colossus renderer, with a glow layer.
 */
public final class ColossusRenderer extends JsonMobRenderer<EmberColossus> {

    public ColossusRenderer(EntityRendererProvider.Context context) {
        super(context, "ember_colossus", 2.2F, 1.0F, true, false, new ColossusAnimator());
    }

    /**
     * A constant zero replaces the inherited value for every colossus, whatever its state.
     */
    @Override
    protected float m_6441_(EmberColossus colossus) {
        return 0.0F;
    }
}
