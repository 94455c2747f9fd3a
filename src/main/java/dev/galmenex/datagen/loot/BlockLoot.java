package dev.galmenex.datagen.loot;

import dev.galmenex.datagen.DatagenModule;
import dev.galmenex.datagen.DatagenModules;
import dev.galmenex.registry.ModBlocks;

import java.util.Set;
import java.util.function.Function;

import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraftforge.registries.RegistryObject;

/** Loot tables for every Galmenex block, driven by the block definitions. */
public final class BlockLoot extends BlockLootSubProvider {
    public BlockLoot() {
        super(Set.of(), FeatureFlags.f_244280_.m_247355_());
    }

    @Override
    protected void m_245660_() {
        // Each definition gets its table from its loot kind. A loot kind with no case in this
        // switch gets no table here and must get one from a module.
        for (ModBlocks.BlockDef def : ModBlocks.defs()) {
            Block block = def.block().get();
            switch (def.loot()) {
                case SELF -> m_245724_(block);
                case SLAB -> m_246481_(block, b -> m_247233_(b));
                case SILK_ONLY -> m_246481_(block, b -> m_245335_(b));
            }
        }
        // Module tables are added after the definition tables, so a module can cover blocks that
        // have no definition.
        for (DatagenModule module : DatagenModules.ALL) {
            module.blockLoot(this);
        }
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        // Tables are checked against this list, so every block in ModBlocks.BLOCKS needs a table
        // from a definition or a module. Each iterator() call builds a fresh stream, so the
        // Iterable can be walked more than once.
        return ModBlocks.BLOCKS.getEntries().stream().map(RegistryObject::get)::iterator;
    }

    /** Register a loot table for a block owned by a module. */
    public void addTable(Block block, Function<Block, LootTable.Builder> table) {
        // The function receives the block and returns its finished table.
        m_246481_(block, table);
    }

    /** The block drops itself. */
    public void self(Block block) {
        m_245724_(block);
    }

    /** The block drops nothing. */
    public void nothing(Block block) {
        m_247577_(block, m_246386_());
    }

    /** Silk touch gives the block itself; otherwise the given drop with its functions and explosion decay. */
    public LootTable.Builder silkTouchOr(Block block, ItemLike drop, LootItemFunction.Builder... functions) {
        // Functions are applied to the non-silk entry in the order given. With no functions, the
        // entry is the plain item.
        LootPoolSingletonContainer.Builder<?> entry = LootItem.m_79579_(drop);
        for (LootItemFunction.Builder function : functions) {
            entry = entry.m_79078_(function);
        }
        return m_247502_(block, m_246108_(block, entry));
    }

    /** Drops the block only under silk touch. */
    public LootTable.Builder silkTouchOnly(ItemLike block) {
        return m_245335_(block);
    }
}
