// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/** Passes when the broken block is this block with a property at a value. */
public class LootItemBlockStatePropertyCondition implements LootItemCondition {
    private final Block block;
    private final Property<?> property;
    private final Object value;

    public LootItemBlockStatePropertyCondition(Block block, Property<?> property, Object value) {
        this.block = block;
        this.property = property;
        this.value = value;
    }

    public Block getBlock() { return block; }

    public Property<?> getProperty() { return property; }

    public Object getValue() { return value; }

    @Override
    public boolean test(LootParams params) {
        BlockState state = params.getParamOrNull(LootContextParams.f_81461_);
        return state != null && state.m_60734_() == block && value.equals(state.m_61143_(property));
    }
}
