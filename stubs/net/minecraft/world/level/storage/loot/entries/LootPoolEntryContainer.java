// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** An entry of a loot pool, with the conditions that must pass for it to be chosen. */
public abstract class LootPoolEntryContainer {
    protected final List<LootItemCondition> conditions;

    protected LootPoolEntryContainer(List<LootItemCondition> conditions) {
        this.conditions = List.copyOf(conditions);
    }

    public List<LootItemCondition> getConditions() { return conditions; }

    /** Whether every condition passes. */
    public boolean canRun(LootParams params) {
        for (LootItemCondition c : conditions) {
            if (!c.test(params)) return false;
        }
        return true;
    }

    /** The entry's weight when a pool picks one entry per roll. */
    public abstract int getWeight();

    /** Emits this entry's stacks. */
    public abstract void createItemStack(Consumer<ItemStack> out, LootParams params);

    public abstract static class Builder<T extends Builder<T>> {
        protected final List<LootItemCondition> conditions = new ArrayList<>();

        protected abstract T getThis();

        /** when(condition) */
        public T m_79080_(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return getThis();
        }

        public abstract LootPoolEntryContainer build();
    }
}
