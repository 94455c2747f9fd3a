// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.data.worldgen;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/** What a registry bootstrap (data generation) registers into, and looks other registries up from. */
public interface BootstapContext<T> {
    /** register(key, value) */
    Holder.Reference<T> m_255272_(ResourceKey<T> key, T value);

    /** lookup(registryKey) */
    <S> HolderGetter<S> m_255420_(ResourceKey<? extends Registry<? extends S>> registry);
}
