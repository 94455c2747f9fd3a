/*
 * Draws a lobbed magma projectile as a fixed block's default state instead of an entity model. The
 * block tumbles on three axes, pulses in size and is always lit at full brightness.
 */
package dev.galmenex.client.starborn;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.galmenex.content.starborn.boss.MagmaLob;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

/** Lobbed magma: a tumbling, pulsing, full-bright block. */
public final class MagmaLobRenderer extends EntityRenderer<MagmaLob> {

    public MagmaLobRenderer(EntityRendererProvider.Context context) {
        super(context);
        // A zero shadow radius means no shadow is drawn under the lob.
        this.f_114477_ = 0.0F;
    }

    @Override
    public void m_7392_(MagmaLob lob, float yaw, float partialTick, PoseStack pose,
                        MultiBufferSource buffers, int light) {
        // The partial tick keeps the spin smooth between ticks.
        float age = lob.f_19797_ + partialTick;
        // This pose is popped before the base render call, so the spin and scale don't reach it.
        pose.m_85836_();
        pose.m_85837_(0.0, 0.4, 0.0);
        // Each axis turns at its own rate (19, 27 and 11 degrees per tick), which gives an
        // irregular tumble; at age 10 the X turn is 190 degrees.
        pose.m_252781_(Axis.f_252529_.m_252977_(age * 19.0F));
        pose.m_252781_(Axis.f_252436_.m_252977_(age * 27.0F));
        pose.m_252781_(Axis.f_252403_.m_252977_(age * 11.0F));
        // The scale swings between 0.89 and 1.01.
        float pulse = 0.95F + 0.06F * (float) Math.sin(age * 0.8F);
        pose.m_85841_(pulse, pulse, pulse);
        // Block models span 0 to 1, so this shift centres the cube on the point it rotates and
        // scales about.
        pose.m_85837_(-0.5, -0.5, -0.5);
        BlockRenderDispatcher renderer = Minecraft.m_91087_().m_91289_();
        // 0xF000F0 packs full block and sky light, so the block glows in the dark.
        renderer.m_110912_(Blocks.f_50450_.m_49966_(), pose, buffers, 0xF000F0,
                OverlayTexture.f_118083_);
        pose.m_85849_();
        super.m_7392_(lob, yaw, partialTick, pose, buffers, light);
    }

    @Override
    public ResourceLocation m_5478_(MagmaLob lob) {
        // The block is drawn from the block atlas.
        return TextureAtlas.f_118259_;
    }
}
