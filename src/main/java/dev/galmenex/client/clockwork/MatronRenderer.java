package dev.galmenex.client.clockwork;

import dev.galmenex.client.model.Animator;
import dev.galmenex.client.render.JsonMobRenderer;
import dev.galmenex.content.clockwork.boss.GearMatron;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * Renders the GearMatron like any JSON mob, but without the sideways flip on death.
 */
public final class MatronRenderer extends JsonMobRenderer<GearMatron> {

    /**
     * Takes the same arguments as JsonMobRenderer's shorter constructor; only the death flip
     * differs.
     */
    public MatronRenderer(EntityRendererProvider.Context context, String name, float shadowRadius,
                          float scale, boolean glow, Animator<GearMatron> animator) {
        super(context, name, shadowRadius, scale, glow, animator);
    }

    /**
     * Returning 0 degrees removes the death roll of the base renderer, so the matron dies upright.
     */
    @Override
    protected float m_6441_(GearMatron entity) {
        return 0f;
    }
}
