// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.data.loot;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.AlternativesEntry;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.ApplyExplosionDecay;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.ExplosionCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemBlockStatePropertyCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.MatchTool;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

/** Block loot tables: the subclass adds one per block; every known block must get one. */
public abstract class BlockLootSubProvider implements LootTableSubProvider {
    /** The silk-touch check. */
    protected static final LootItemCondition.Builder HAS_SILK_TOUCH = () -> new MatchTool(Enchantments.f_44985_);

    /** The loot id of blocks without loot. */
    private static final ResourceLocation EMPTY = new ResourceLocation("minecraft", "empty");

    protected final Set<Item> explosionResistant;
    protected final FeatureFlagSet enabledFeatures;
    /**
     * Keyed by block, whereas Minecraft keys this map by loot id and drains it while generating;
     * here m_245126_ works on a copy, so the entries remain afterwards.
     */
    protected final Map<Block, LootTable.Builder> map = new LinkedHashMap<>();

    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures) {
        this.explosionResistant = explosionResistant;
        this.enabledFeatures = enabledFeatures;
    }

    /** generate(): adds the tables. */
    protected abstract void m_245660_();

    /** The blocks that must each have a table (Forge). */
    protected abstract Iterable<Block> getKnownBlocks();

    /** generate(out): runs m_245660_ and emits each known block's table under its loot id. */
    @Override
    public void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> out) {
        m_245660_();
        Map<Block, LootTable.Builder> left = new LinkedHashMap<>(map);
        // Minecraft skips blocks not enabled by enabledFeatures and writes each loot id only once;
        // this loop does neither, so enabledFeatures goes unused and a loot id shared by several
        // blocks reaches out once per block.
        for (Block block : getKnownBlocks()) {
            ResourceLocation id = block.m_60589_();
            if (id.equals(EMPTY)) continue;
            LootTable.Builder table = left.remove(block);
            if (table == null) throw new IllegalStateException("Missing loottable '" + id + "' for '" + block + "'");
            out.accept(id, table);
        }
        if (!left.isEmpty()) throw new IllegalStateException("Created block loot tables for non-blocks: " + left.keySet());
    }

    /** add(block, table) */
    protected void m_247577_(Block block, LootTable.Builder table) {
        map.put(block, table);
    }

    /** add(block, factory) */
    protected void m_246481_(Block block, Function<Block, LootTable.Builder> factory) {
        m_247577_(block, factory.apply(block));
    }

    /** dropSelf(block) */
    protected void m_245724_(Block block) {
        m_247577_(block, m_247176_(block));
    }

    /** createSingleItemTable(item): one of the item, if it survives an explosion. */
    protected LootTable.Builder m_247176_(ItemLike item) {
        // Always adds the explosion-survival condition, unlike Minecraft, which leaves it off for
        // items in explosionResistant; such items may therefore lose their drop to an explosion in
        // tables made here.
        return LootTable.m_79147_().m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1))
                .m_79076_(LootItem.m_79579_(item)).m_79080_(ExplosionCondition.m_81661_()));
    }

    /** noDrop() */
    protected static LootTable.Builder m_246386_() {
        return LootTable.m_79147_();
    }

    /** createSilkTouchOnlyTable(item) */
    protected static LootTable.Builder m_245335_(ItemLike item) {
        return LootTable.m_79147_().m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1))
                .m_79080_(HAS_SILK_TOUCH).m_79076_(LootItem.m_79579_(item)));
    }

    /** createSilkTouchDispatchTable(block, otherwise): the block with silk touch, else the other entry. */
    protected static LootTable.Builder m_247502_(Block block, LootPoolEntryContainer.Builder<?> otherwise) {
        return LootTable.m_79147_().m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1))
                .m_79076_(AlternativesEntry.m_79395_(LootItem.m_79579_(block).m_79080_(HAS_SILK_TOUCH), otherwise)));
    }

    /** applyExplosionDecay(item, builder) */
    protected <T extends FunctionUserBuilder<T>> T m_246108_(ItemLike item, FunctionUserBuilder<T> builder) {
        return explosionResistant.contains(item.m_5456_()) ? builder.unwrap()
                : builder.m_79078_(ApplyExplosionDecay.m_80037_());
    }

    /** createSlabItemTable(slab): two when the slab is double. */
    protected LootTable.Builder m_247233_(Block slab) {
        return LootTable.m_79147_().m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1))
                .m_79076_(m_246108_(slab, LootItem.m_79579_(slab).m_79078_(
                        SetItemCountFunction.m_165412_(ConstantValue.m_165692_(2)).m_79080_(() ->
                                new LootItemBlockStatePropertyCondition(slab, SlabBlock.f_56353_, SlabType.DOUBLE))))));
    }
}
