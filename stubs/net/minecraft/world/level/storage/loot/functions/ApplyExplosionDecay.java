// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/** explosionDecay: with an explosion radius r, each item survives with chance 1/r. */
public class ApplyExplosionDecay implements LootItemFunction {
    /** explosionDecay() */
    public static LootItemFunction.Builder m_80037_() {
        return ApplyExplosionDecay::new;
    }

    @Override
    public ItemStack apply(ItemStack stack, LootParams params) {
        Float radius = params.getParamOrNull(LootContextParams.f_81464_);
        if (radius != null) {
            int kept = 0;
            for (int i = 0; i < stack.m_41613_(); i++) {
                if (params.getRandom().nextFloat() <= 1.0F / radius) kept++;
            }
            stack.m_41764_(kept);
        }
        return stack;
    }
}
