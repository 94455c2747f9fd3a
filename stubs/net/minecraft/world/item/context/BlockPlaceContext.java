// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

/** Placing a block: the target is the spot next to the clicked face (or the clicked block when it can be replaced). */
public class BlockPlaceContext extends UseOnContext {
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        super(context);
        this.replaceClicked = context.getLevel().m_8055_(context.getHitResult().m_82425_()).m_247087_();
    }

    @Override
    public BlockPos getClickedPos() {
        BlockPos clicked = super.getClickedPos();
        return replaceClicked ? clicked : clicked.m_121945_(getClickedFace());
    }
}
