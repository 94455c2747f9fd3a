// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/** The shared vanilla block-state properties. */
public class BlockStateProperties {
    /** LIT */
    public static final BooleanProperty f_61443_ = BooleanProperty.m_61465_("lit");
    /** OPEN */
    public static final BooleanProperty f_61446_ = BooleanProperty.m_61465_("open");
    /** HORIZONTAL_FACING: north, south, west, east */
    public static final DirectionProperty f_61374_ = DirectionProperty.m_61546_("facing",
            d -> d != Direction.UP && d != Direction.DOWN);
    public static final DirectionProperty HORIZONTAL_FACING = f_61374_;
}
