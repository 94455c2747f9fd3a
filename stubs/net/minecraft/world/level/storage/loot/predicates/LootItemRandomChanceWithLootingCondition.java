// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.world.level.storage.loot.LootParams;

/**
 * Passes with chance + looting * multiplier. Looting comes from {@link LootParams#getLootingLevel()}.
 */
public class LootItemRandomChanceWithLootingCondition implements LootItemCondition {
    private final float chance;
    private final float lootingMultiplier;

    public LootItemRandomChanceWithLootingCondition(float chance, float lootingMultiplier) {
        this.chance = chance;
        this.lootingMultiplier = lootingMultiplier;
    }

    /** randomChanceAndLootingBoost(chance, multiplier) */
    public static LootItemCondition.Builder m_81963_(float chance, float lootingMultiplier) {
        return () -> new LootItemRandomChanceWithLootingCondition(chance, lootingMultiplier);
    }

    public float getChance() { return chance; }

    public float getLootingMultiplier() { return lootingMultiplier; }

    @Override
    public boolean test(LootParams params) {
        int looting = params.getLootingLevel();
        return params.getRandom().nextFloat() < chance + looting * lootingMultiplier;
    }
}
