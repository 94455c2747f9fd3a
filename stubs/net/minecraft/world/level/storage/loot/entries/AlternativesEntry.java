// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** The first child whose conditions pass yields its stacks. */
public class AlternativesEntry extends LootPoolEntryContainer {
    private final List<LootPoolEntryContainer> children;

    protected AlternativesEntry(List<LootPoolEntryContainer> children, List<LootItemCondition> conditions) {
        super(conditions);
        this.children = List.copyOf(children);
    }

    /** alternatives(children) */
    public static Builder m_79395_(LootPoolEntryContainer.Builder<?>... children) {
        Builder b = new Builder();
        for (LootPoolEntryContainer.Builder<?> c : children) b.children.add(c.build());
        return b;
    }

    public List<LootPoolEntryContainer> getChildren() { return children; }

    /**
     * Fixed at 1 in this stub. In vanilla an alternatives entry expands into its first passing
     * child, and that child's own weight then counts in the pool's draw.
     */
    @Override
    public int getWeight() { return 1; }

    @Override
    public void createItemStack(Consumer<ItemStack> out, LootParams params) {
        for (LootPoolEntryContainer c : children) {
            if (c.canRun(params)) {
                c.createItemStack(out, params);
                return;
            }
        }
    }

    public static class Builder extends LootPoolEntryContainer.Builder<Builder> {
        private final List<LootPoolEntryContainer> children = new ArrayList<>();

        @Override
        protected Builder getThis() { return this; }

        @Override
        public LootPoolEntryContainer build() { return new AlternativesEntry(children, conditions); }
    }
}
