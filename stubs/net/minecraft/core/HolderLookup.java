// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.core;

import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;

/** A getter that can also list what it holds. */
public interface HolderLookup<T> extends HolderGetter<T> {
    /** listElements */
    Stream<Holder.Reference<T>> m_214062_();

    /** listTags */
    Stream<HolderSet.Named<T>> m_214063_();

    /** The lookup of one registry. */
    interface RegistryLookup<T> extends HolderLookup<T> {
        /** key: the registry's key */
        ResourceKey<? extends Registry<? extends T>> m_254879_();
    }

    /** Lookups of several registries (a set of registries, as at data generation). */
    interface Provider {
        /** lookup(registryKey) */
        <T> Optional<HolderLookup.RegistryLookup<T>> m_254861_(ResourceKey<? extends Registry<? extends T>> key);

    }
}
