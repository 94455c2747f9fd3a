// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

/** Hands out the vertex buffer for each render type. */
@FunctionalInterface
public interface MultiBufferSource {
    /** getBuffer(type) */
    VertexConsumer m_6299_(RenderType type);
}
