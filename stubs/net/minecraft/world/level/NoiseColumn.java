// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level;

import net.minecraft.world.level.block.state.BlockState;

/** One generated column of block states, from minY up; outside it reads as {@code outside}. */
public class NoiseColumn {
    private final int minY;
    private final BlockState[] column;
    private final BlockState outside;

    public NoiseColumn(int minY, BlockState[] column, BlockState outside) {
        this.minY = minY;
        this.column = column;
        this.outside = outside;
    }

    /** getBlock(y) */
    public BlockState m_183556_(int y) {
        int i = y - minY;
        return i >= 0 && i < column.length ? column[i] : outside;
    }
}
