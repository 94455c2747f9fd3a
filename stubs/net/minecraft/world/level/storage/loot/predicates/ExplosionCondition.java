// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/** survivesExplosion: passes with chance 1/radius when an explosion radius is given, else always. */
public class ExplosionCondition implements LootItemCondition {
    /** survivesExplosion() */
    public static LootItemCondition.Builder m_81661_() {
        return ExplosionCondition::new;
    }

    @Override
    public boolean test(LootParams params) {
        Float radius = params.getParamOrNull(LootContextParams.f_81464_);
        return radius == null || params.getRandom().nextFloat() <= 1.0F / radius;
    }
}
