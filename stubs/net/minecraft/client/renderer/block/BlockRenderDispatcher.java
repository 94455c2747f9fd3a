// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.state.BlockState;

/** Draws blocks; the stand-in draws every non-air block as a plain unit cube. */
public class BlockRenderDispatcher {
    private static final ModelPart.Cube UNIT = new ModelPart.Cube(0, 0, 0, 0, 0, 16, 16, 16, 0, 0, 0, false, 64, 32);

    /** renderSingleBlock(state, pose, buffers, light, overlay): the cube from (0,0,0) to (1,1,1). */
    public void m_110912_(BlockState state, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        if (state.m_60795_()) return;
        UNIT.m_171332_(pose.m_85850_().m_252922_(), pose.m_85850_().m_252943_(),
                buffers.m_6299_(RenderType.m_110451_()), light, overlay, 1f, 1f, 1f, 1f);
    }
}
