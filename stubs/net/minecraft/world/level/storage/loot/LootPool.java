// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/** A pool: if its conditions pass, it rolls N times, each roll picking one entry by weight. */
public class LootPool {
    private final NumberProvider rolls;
    private final List<LootPoolEntryContainer> entries;
    private final List<LootItemCondition> conditions;

    protected LootPool(NumberProvider rolls, List<LootPoolEntryContainer> entries, List<LootItemCondition> conditions) {
        this.rolls = rolls;
        this.entries = List.copyOf(entries);
        this.conditions = List.copyOf(conditions);
    }

    /** lootPool() */
    public static Builder m_79043_() {
        return new Builder();
    }

    public NumberProvider getRolls() { return rolls; }

    public List<LootPoolEntryContainer> getEntries() { return entries; }

    public List<LootItemCondition> getConditions() { return conditions; }

    /** Rolls this pool into {@code out}. */
    public void addRandomItems(Consumer<ItemStack> out, LootParams params) {
        for (LootItemCondition c : conditions) {
            if (!c.test(params)) return;
        }
        // Vanilla also adds bonus rolls scaled by luck and applies the pool's own functions. This
        // stub does neither and rolls just the rolls count.
        int n = rolls.getInt(params);
        for (int i = 0; i < n; i++) {
            List<LootPoolEntryContainer> usable = new ArrayList<>();
            int total = 0;
            for (LootPoolEntryContainer e : entries) {
                // Weights here ignore luck. Vanilla uses each entry's weight plus quality times
                // luck, floored and kept at least 0.
                if (e.canRun(params) && e.getWeight() > 0) {
                    usable.add(e);
                    total += e.getWeight();
                }
            }
            if (total == 0) continue;
            int pick = params.getRandom().nextInt(total);
            for (LootPoolEntryContainer e : usable) {
                pick -= e.getWeight();
                if (pick < 0) {
                    e.createItemStack(out, params);
                    break;
                }
            }
        }
    }

    public static class Builder {
        private NumberProvider rolls = ConstantValue.m_165692_(1);
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();
        private final List<LootItemCondition> conditions = new ArrayList<>();

        /** setRolls(rolls) */
        public Builder m_165133_(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        /** add(entry) */
        public Builder m_79076_(LootPoolEntryContainer.Builder<?> entry) {
            entries.add(entry.build());
            return this;
        }

        /** when(condition) */
        public Builder m_79080_(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return this;
        }

        /** build() */
        public LootPool m_79082_() {
            return new LootPool(rolls, entries, conditions);
        }
    }
}
