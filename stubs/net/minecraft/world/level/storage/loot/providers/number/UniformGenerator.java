// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootParams;

/** A number drawn uniformly from [min, max]; as an int, both ends included. */
public class UniformGenerator implements NumberProvider {
    private final float min;
    private final float max;

    public UniformGenerator(float min, float max) {
        this.min = min;
        this.max = max;
    }

    /** between(min, max) */
    public static UniformGenerator m_165780_(float min, float max) {
        return new UniformGenerator(min, max);
    }

    public float getMin() { return min; }

    public float getMax() { return max; }

    @Override
    public float getFloat(LootParams params) {
        return max <= min ? min : min + params.getRandom().nextFloat() * (max - min);
    }

    @Override
    public int getInt(LootParams params) {
        int lo = Math.round(min), hi = Math.round(max);
        return hi <= lo ? lo : lo + params.getRandom().nextInt(hi - lo + 1);
    }
}
