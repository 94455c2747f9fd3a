// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

/** A loot table: its pools, each rolled in turn. */
public class LootTable {
    /** EMPTY: a table with no pools. */
    public static final LootTable f_79105_ = new LootTable(null, List.of());

    private final LootContextParamSet paramSet;
    private final List<LootPool> pools;

    protected LootTable(LootContextParamSet paramSet, List<LootPool> pools) {
        this.paramSet = paramSet;
        this.pools = List.copyOf(pools);
    }

    /** lootTable() */
    public static Builder m_79147_() {
        return new Builder();
    }

    public LootContextParamSet getParamSet() { return paramSet; }

    public List<LootPool> getPools() { return pools; }

    /** getRandomItems(params): rolls every pool. */
    public ObjectArrayList<ItemStack> m_287195_(LootParams params) {
        ObjectArrayList<ItemStack> out = new ObjectArrayList<>();
        for (LootPool pool : pools) {
            pool.addRandomItems(out::add, params);
        }
        return out;
    }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();
        private LootContextParamSet paramSet;

        /** withPool(pool) */
        public Builder m_79161_(LootPool.Builder pool) {
            pools.add(pool.m_79082_());
            return this;
        }

        /** setParamSet(set) */
        public Builder m_79165_(LootContextParamSet set) {
            this.paramSet = set;
            return this;
        }

        /** build() */
        public LootTable m_79167_() {
            return new LootTable(paramSet, pools);
        }
    }
}
