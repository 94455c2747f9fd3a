// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

/** A container whose contents may come from a loot table, rolled when first opened. */
public class RandomizableContainerBlockEntity extends BlockEntity {
    /** lootTable */
    protected ResourceLocation f_59605_;
    /** lootTableSeed */
    protected long f_59606_;

    private final java.util.List<net.minecraft.world.item.ItemStack> items;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this(type, pos, state, 27);
    }

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int size) {
        super(type, pos, state);
        this.items = new java.util.ArrayList<>(java.util.Collections.nCopies(size, net.minecraft.world.item.ItemStack.f_41583_));
    }

    /** getContainerSize() */
    public int m_6643_() { return items.size(); }

    /** getItem(slot): rolls a pending loot table first */
    public net.minecraft.world.item.ItemStack m_8020_(int slot) {
        m_59640_(null);
        return items.get(slot);
    }

    /**
     * unpackLootTable(player): rolls the pending loot table once (seeded by its loot seed), spreading the
     * stacks over random empty slots; the table is gone afterwards.
     */
    public void m_59640_(net.minecraft.world.entity.player.Player player) {
        if (f_59605_ == null || !(f_58857_ instanceof net.minecraft.server.level.ServerLevel level) || level.m_7654_() == null) return;
        net.minecraft.world.level.storage.loot.LootTable table = level.m_7654_().m_278653_().m_278676_(f_59605_);
        f_59605_ = null;
        net.minecraft.world.level.storage.loot.LootParams.Builder params = new net.minecraft.world.level.storage.loot.LootParams.Builder(level)
                .m_287286_(net.minecraft.world.level.storage.loot.parameters.LootContextParams.f_81460_,
                        net.minecraft.world.phys.Vec3.m_82512_(f_58858_));
        if (player != null) params.m_287286_(net.minecraft.world.level.storage.loot.parameters.LootContextParams.f_81455_, player);
        java.util.Random random = new java.util.Random(f_59606_ == 0L ? level.m_213780_().m_188505_() : f_59606_);
        java.util.List<Integer> empty = new java.util.ArrayList<>();
        for (int i = 0; i < items.size(); i++) if (items.get(i).m_41619_()) empty.add(i);
        java.util.Collections.shuffle(empty, random);
        // Each rolled stack goes whole into one shuffled empty slot, and the player adds no luck
        // to the roll in this stub. Minecraft's loot fill also splits stacks over the spare empty
        // slots and uses the player's luck.
        for (net.minecraft.world.item.ItemStack stack : table.m_287195_(params.m_287235_(
                net.minecraft.world.level.storage.loot.parameters.LootContextParamSets.f_81411_))) {
            if (empty.isEmpty()) break;
            items.set(empty.remove(empty.size() - 1), stack);
        }
        m_6596_();
    }

    /** setLootTable(id, seed) */
    public void m_59626_(ResourceLocation lootTable, long seed) {
        this.f_59605_ = lootTable;
        this.f_59606_ = seed;
    }

    /** The pending loot table, or null once rolled. */
    public ResourceLocation lootTable() { return f_59605_; }

    @Override
    protected void saveAdditional(CompoundTag tag) {
        super.saveAdditional(tag);
        if (f_59605_ != null) {
            tag.m_128359_("LootTable", f_59605_.toString());
            if (f_59606_ != 0L) tag.m_128356_("LootTableSeed", f_59606_);
        } else {
            net.minecraft.nbt.ListTag list = new net.minecraft.nbt.ListTag();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).m_41619_()) continue;
                CompoundTag slot = new CompoundTag();
                slot.m_128344_("Slot", (byte) i);
                list.add(items.get(i).m_41739_(slot));
            }
            tag.m_128365_("Items", list);
        }
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        // In this stub the slots keep their old contents when the tag has a loot table or no Items
        // list, whereas Minecraft empties them before loading.
        if (tag.m_128441_("LootTable")) {
            f_59605_ = new ResourceLocation(tag.m_128461_("LootTable"));
            f_59606_ = tag.m_128454_("LootTableSeed");
        } else if (tag.m_128423_("Items") instanceof net.minecraft.nbt.ListTag list) {
            java.util.Collections.fill(items, net.minecraft.world.item.ItemStack.f_41583_);
            for (net.minecraft.nbt.Tag t : list) {
                if (!(t instanceof CompoundTag slot)) continue;
                int i = slot.m_128445_("Slot") & 255;
                if (i < items.size()) items.set(i, net.minecraft.world.item.ItemStack.m_41712_(slot));
            }
        }
    }
}
