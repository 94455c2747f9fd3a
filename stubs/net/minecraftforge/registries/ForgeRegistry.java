// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Forge's view of a registry: the values live in the game's static registry of the same key
 * ({@link BuiltInRegistries#registry}), so Forge and vanilla lookups agree. DeferredRegisters fill
 * it during {@link RegisterEvent}.
 */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final Map<ResourceLocation, ForgeRegistry<?>> ALL = new LinkedHashMap<>();

    private final ResourceKey<Registry<V>> key;
    private final Registry<V> store;

    private ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
        this.store = BuiltInRegistries.registry(key);
    }

    /** The registry for a key, made on first use. */
    @SuppressWarnings("unchecked")
    public static synchronized <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) {
        return (ForgeRegistry<V>) ALL.computeIfAbsent(key.location(),
                k -> new ForgeRegistry<>((ResourceKey<Registry<V>>) key));
    }

    /** Every registry made so far, in order of first use (the order RegisterEvents may fire in). */
    public static synchronized List<ForgeRegistry<?>> all() {
        return new ArrayList<>(ALL.values());
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return key.location();
    }

    @Override
    public void register(ResourceLocation id, V value) {
        store.register(id, value);
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        return store.containsKey(id);
    }

    @Override
    public V getValue(ResourceLocation id) {
        return store.get(id);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return store.getKey(value);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return store.keySet();
    }

    @Override
    public Collection<V> getValues() {
        return store.stream().collect(Collectors.toList());
    }

    @Override
    public Set<Map.Entry<ResourceLocation, V>> getEntries() {
        Map<ResourceLocation, V> m = new LinkedHashMap<>();
        for (ResourceLocation id : store.keySet()) m.put(id, store.get(id));
        return m.entrySet();
    }

    @Override
    public Iterator<V> iterator() {
        return store.iterator();
    }

    @Override
    public String toString() {
        return "ForgeRegistry[" + getRegistryName() + "]";
    }
}
