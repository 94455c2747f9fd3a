// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** An entry that yields stacks of its own, with a weight and item functions. */
public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    protected final int weight;
    protected final List<LootItemFunction> functions;

    protected LootPoolSingletonContainer(int weight, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(conditions);
        this.weight = weight;
        this.functions = List.copyOf(functions);
    }

    /**
     * This stub has no quality, so the weight comes back exactly as set, whereas Minecraft adds
     * quality times the roller's luck, floors the result and never goes below zero.
     */
    @Override
    public int getWeight() { return weight; }

    public List<LootItemFunction> getFunctions() { return functions; }

    /** The stacks before the functions run. */
    protected abstract void createBaseStacks(Consumer<ItemStack> out, LootParams params);

    @Override
    public void createItemStack(Consumer<ItemStack> out, LootParams params) {
        createBaseStacks(stack -> {
            for (LootItemFunction f : functions) stack = f.apply(stack, params);
            out.accept(stack);
        }, params);
    }

    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T>
            implements FunctionUserBuilder<T> {
        protected int weight = 1;
        protected final List<LootItemFunction> functions = new ArrayList<>();

        /** setWeight(weight) */
        public T m_79707_(int weight) {
            this.weight = weight;
            return getThis();
        }

        /** apply(function) */
        @Override
        public T m_79078_(LootItemFunction.Builder function) {
            functions.add(function.build());
            return getThis();
        }

        @Override
        public T unwrap() { return getThis(); }
    }
}
