// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/** A server-side view of a level (the level itself, or a region of it during generation). */
public interface ServerLevelAccessor extends BlockGetter {
    /** getLevel: the server level behind this view */
    ServerLevel m_6018_();

    /** addFreshEntityWithPassengers */
    void m_47205_(Entity entity);

    /** setBlock(pos, state, flags): true when the block changed */
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    /** getHeight(type, x, z): the first free Y of the column for the heightmap type */
    int m_6924_(Heightmap.Types type, int x, int z);

    /** getRandom */
    RandomSource m_213780_();

    /** getCurrentDifficultyAt(pos) */
    DifficultyInstance m_6436_(BlockPos pos);

    /** getDifficulty */
    Difficulty m_46791_();

    /** canSeeSky(pos) */
    boolean m_45527_(BlockPos pos);

    /** getMaxLocalRawBrightness(pos): the higher of block light and sky light (darkened at night) */
    int m_46803_(BlockPos pos);

    /** getMinBuildHeight */
    int m_141937_();

    /** getMaxBuildHeight (exclusive) */
    int m_151558_();
}
