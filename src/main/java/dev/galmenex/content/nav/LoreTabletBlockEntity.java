/*
 * Holds the codex entry id a tablet shows and persists it under the Entry key for
 * LoreTabletBlock.use to look up.
 */
package dev.galmenex.content.nav;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Memory of which inscription a tablet holds: the {@code entry} codex id. */
public class LoreTabletBlockEntity extends BlockEntity {
    private String entry = "";

    public LoreTabletBlockEntity(BlockPos pos, BlockState state) {
        super(NavContent.LORE_TABLET_BE.get(), pos, state);
    }

    public String entry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
        // setChanged marks the chunk dirty so the new id gets saved.
        setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag) {
        super.saveAdditional(tag);
        tag.putString("Entry", entry);
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        // A tag without Entry reads back as the same default a new tablet has.
        entry = tag.getString("Entry");
    }
}
