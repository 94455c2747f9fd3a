package dev.galmenex.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.galmenex.client.model.JsonModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

/** Draws the model a second time, full-bright, with its {@code _glow} texture; invisible mobs are skipped. */
public class GlowLayer<T extends Mob> extends RenderLayer<T, JsonModel<T>> {

    private final RenderType type;

    public GlowLayer(JsonMobRenderer<T> renderer, ResourceLocation glowTexture) {
        super(renderer);
        this.type = RenderType.m_110488_(glowTexture);
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffer, int light,
                       T entity, float limb, float limbSpeed, float partialTick, float age,
                       float yRot, float xRot) {
        if (entity.m_20145_()) return;
        // 0xF000F0 is light 15 in both the block and sky slots, so world lighting is ignored.
        this.m_117386_().m_7695_(pose, buffer.m_6299_(type), 0xF000F0,
                OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
    }
}
