// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootParams;

/** A number drawn for one loot roll (rolls, counts). */
public interface NumberProvider {
    float getFloat(LootParams params);

    default int getInt(LootParams params) {
        return Math.round(getFloat(params));
    }
}
