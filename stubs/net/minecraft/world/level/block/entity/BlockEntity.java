// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Extra data kept at one block. save/load hooks come under both names: the host calls the SRG
 * ones, whose defaults call the official ones.
 */
public class BlockEntity {
    private final BlockEntityType<?> type;
    /** level */
    protected Level f_58857_;
    /** worldPosition */
    protected final BlockPos f_58858_;
    private BlockState blockState;
    private boolean changed;
    private boolean removed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
    }

    /** getType() */
    public BlockEntityType<?> m_58903_() { return type; }

    /** getBlockPos() */
    public BlockPos m_58899_() { return f_58858_; }

    public BlockPos getBlockPos() { return m_58899_(); }

    /** getBlockState() */
    public BlockState m_58900_() { return blockState; }

    /** setBlockState(state): the level keeps it in step with the block */
    public void m_155250_(BlockState state) { this.blockState = state; }

    /** getLevel() */
    public Level m_58904_() { return f_58857_; }

    public Level getLevel() { return m_58904_(); }

    /** setLevel(level) */
    public void m_142339_(Level level) { this.f_58857_ = level; }

    /** setChanged(): marks the data as needing a save */
    public void m_6596_() { this.changed = true; }

    public void setChanged() { m_6596_(); }

    /** isRemoved() */
    public boolean m_58901_() { return removed; }

    /** setRemoved() */
    public void m_7651_() { this.removed = true; }

    /** saveAdditional(tag): writes this block entity's own data */
    protected void m_183515_(CompoundTag tag) { saveAdditional(tag); }

    protected void saveAdditional(CompoundTag tag) { }

    /** load(tag): reads this block entity's own data */
    public void m_142466_(CompoundTag tag) { load(tag); }

    public void load(CompoundTag tag) { }

    /** saveWithoutMetadata(): the own data only */
    public CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** saveWithFullMetadata(): own data plus position */
    public CompoundTag m_187480_() {
        CompoundTag tag = m_187482_();
        tag.m_128405_("x", f_58858_.m_123341_());
        tag.m_128405_("y", f_58858_.m_123342_());
        tag.m_128405_("z", f_58858_.m_123343_());
        return tag;
    }
}
