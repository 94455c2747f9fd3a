// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootParams;

/** A fixed number. */
public class ConstantValue implements NumberProvider {
    private final float value;

    public ConstantValue(float value) {
        this.value = value;
    }

    /** exactly(value) */
    public static ConstantValue m_165692_(float value) {
        return new ConstantValue(value);
    }

    public float getValue() { return value; }

    @Override
    public float getFloat(LootParams params) { return value; }
}
