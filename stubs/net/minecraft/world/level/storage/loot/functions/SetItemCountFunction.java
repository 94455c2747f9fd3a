// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot.functions;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/** Sets the stack's count to a drawn number. */
public class SetItemCountFunction extends LootItemConditionalFunction {
    private final NumberProvider count;

    public SetItemCountFunction(List<LootItemCondition> conditions, NumberProvider count) {
        super(conditions);
        this.count = count;
    }

    /** setCount(count) */
    public static LootItemConditionalFunction.Builder<?> m_165412_(NumberProvider count) {
        return m_80683_(conditions -> new SetItemCountFunction(conditions, count));
    }

    public NumberProvider getCount() { return count; }

    @Override
    protected ItemStack run(ItemStack stack, LootParams params) {
        stack.m_41764_(count.getInt(params));
        return stack;
    }
}
