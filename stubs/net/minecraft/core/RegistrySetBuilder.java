// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/** Registries to create at data generation, each filled by a bootstrap function. */
public class RegistrySetBuilder {
    /** Fills one registry. */
    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        /** run */
        void m_254891_(BootstapContext<T> context);
    }

    private record Entry<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        void run(RegistryAccess access) {
            Registry<T> registry = access.add(new Registry<>(key));
            bootstrap.m_254891_(new BootstapContext<>() {
                @Override
                public Holder.Reference<T> m_255272_(ResourceKey<T> id, T value) { return registry.register(id, value); }

                @Override
                public <S> HolderGetter<S> m_255420_(ResourceKey<? extends Registry<? extends S>> other) {
                    return lenient(access, other);
                }
            });
        }
    }

    private final List<Entry<?>> entries = new ArrayList<>();

    /** add(registryKey, bootstrap) */
    public <T> RegistrySetBuilder m_254916_(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        entries.add(new Entry<>(key, bootstrap));
        return this;
    }

    /** The keys of the registries this builder creates (host). */
    public List<ResourceKey<? extends Registry<?>>> keys() {
        List<ResourceKey<? extends Registry<?>>> out = new ArrayList<>();
        for (Entry<?> e : entries) out.add(e.key());
        return out;
    }

    /**
     * build (host): runs each bootstrap, in order, into a fresh registry added to a copy of {@code base}. Lookups
     * from a bootstrap hand out references that bind when the key is registered, and tags by name.
     */
    public RegistryAccess build(RegistryAccess base) {
        RegistryAccess access = new RegistryAccess();
        for (Registry<?> r : base.all()) access.add(r);
        for (Entry<?> e : entries) e.run(access);
        return access;
    }

    @SuppressWarnings("unchecked")
    private static <S> HolderGetter<S> lenient(RegistryAccess access, ResourceKey<? extends Registry<? extends S>> key) {
        Registry<S> registry = access.<S>m_6632_(key).orElseGet(() -> access.add(new Registry<>((ResourceKey<Registry<S>>) key)));
        return new HolderGetter<>() {
            @Override
            public Optional<Holder.Reference<S>> m_254902_(ResourceKey<S> id) { return Optional.of(registry.holderFor(id)); }

            @Override
            public Optional<HolderSet.Named<S>> m_254901_(TagKey<S> tag) { return Optional.of(registry.m_203561_(tag)); }
        };
    }
}
