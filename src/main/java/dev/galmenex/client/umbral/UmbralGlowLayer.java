/*
 * Draws the creature's glow texture over its body at full brightness, reusing the parent
 * renderer's model with the glow alpha UmbralRenderer stored for this frame; that alpha must be
 * set before layers run, which the renderer's render override does before calling super.
 */
package dev.galmenex.client.umbral;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.galmenex.client.model.JsonModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

/** Full-bright glow texture drawn over the body, faded by the renderer's glow alpha. */
final class UmbralGlowLayer<T extends Mob> extends RenderLayer<T, JsonModel<T>> {

    private final UmbralRenderer<T> renderer;
    private final RenderType type;

    UmbralGlowLayer(UmbralRenderer<T> renderer, ResourceLocation glowTexture) {
        super(renderer);
        this.renderer = renderer;
        this.type = RenderType.m_110488_(glowTexture);
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffer, int light,
                       T entity, float limb, float limbSpeed, float partialTick, float age,
                       float yRot, float xRot) {
        float alpha = renderer.glowAlpha();
        // A glow alpha of 0.01 or less counts as faded out, the same cutoff the renderer uses.
        if (entity.m_20145_() || alpha <= 0.01F) return;
        JsonModel<T> model = this.m_117386_();
        // The body pass shares this model, so this overwrites its alpha; UmbralRenderer sets it
        // again at the start of each frame.
        model.alpha = alpha;
        model.m_7695_(pose, buffer.m_6299_(type), 0xF000F0,
                OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
    }
}
