// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;

import net.minecraft.world.level.storage.loot.LootParams;

/** A condition on a loot pool, entry or function. */
public interface LootItemCondition extends Predicate<LootParams> {
    /** Builds a condition. */
    interface Builder {
        LootItemCondition build();
    }
}
