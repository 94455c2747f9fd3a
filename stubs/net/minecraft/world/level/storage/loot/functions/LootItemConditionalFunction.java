// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot.functions;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** A function that runs only when its conditions pass. */
public abstract class LootItemConditionalFunction implements LootItemFunction {
    protected final List<LootItemCondition> conditions;

    protected LootItemConditionalFunction(List<LootItemCondition> conditions) {
        this.conditions = List.copyOf(conditions);
    }

    public List<LootItemCondition> getConditions() { return conditions; }

    /** The change itself. */
    protected abstract ItemStack run(ItemStack stack, LootParams params);

    @Override
    public final ItemStack apply(ItemStack stack, LootParams params) {
        for (LootItemCondition c : conditions) {
            if (!c.test(params)) return stack;
        }
        return run(stack, params);
    }

    /** simpleBuilder(factory) */
    public static Builder<?> m_80683_(Function<List<LootItemCondition>, LootItemFunction> factory) {
        return new SimpleBuilder(factory);
    }

    public abstract static class Builder<T extends Builder<T>> implements LootItemFunction.Builder {
        protected final List<LootItemCondition> conditions = new ArrayList<>();

        protected abstract T getThis();

        /** when(condition) */
        public T m_79080_(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return getThis();
        }
    }

    static final class SimpleBuilder extends Builder<SimpleBuilder> {
        private final Function<List<LootItemCondition>, LootItemFunction> factory;

        SimpleBuilder(Function<List<LootItemCondition>, LootItemFunction> factory) { this.factory = factory; }

        @Override
        protected SimpleBuilder getThis() { return this; }

        @Override
        public LootItemFunction build() { return factory.apply(conditions); }
    }
}
