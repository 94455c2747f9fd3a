// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Collects suppliers under a mod namespace; once attached to the mod bus, fills them into their
 * registry when the {@link RegisterEvent} for that registry fires.
 */
public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String namespace;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean attached;
    private boolean registered;

    private DeferredRegister(ForgeRegistry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String namespace) {
        return new DeferredRegister<>(ForgeRegistry.of(registry.getRegistryKey()), namespace);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String namespace) {
        return new DeferredRegister<>(ForgeRegistry.of(key), namespace);
    }

    /** Queues a value under {@code namespace:name}; returns its handle. */
    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (registered) throw new IllegalStateException("Cannot register " + name + " after the RegisterEvent fired");
        ResourceLocation id = new ResourceLocation(namespace, name);
        RegistryObject<I> obj = new RegistryObject<>(id, registry);
        for (RegistryObject<T> o : entries.keySet()) {
            if (o.getId().equals(id)) throw new IllegalArgumentException("Duplicate registration " + id);
        }
        entries.put((RegistryObject<T>) obj, supplier);
        return obj;
    }

    /** Attaches to the mod bus: entries are registered when this registry's RegisterEvent fires. */
    public void register(IEventBus bus) {
        if (attached) throw new IllegalStateException("DeferredRegister attached twice");
        attached = true;
        bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, this::onRegister);
    }

    private void onRegister(RegisterEvent event) {
        if (!event.getRegistryKey().location().equals(registry.getRegistryName())) return;
        registered = true;
        for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> e : entries.entrySet()) {
            event.register(registry.getRegistryKey(), e.getKey().getId(), e.getValue());
        }
    }

    /** Every handle queued here, in order. */
    public Collection<RegistryObject<T>> getEntries() {
        return Collections.unmodifiableSet(entries.keySet());
    }

    public ResourceKey<Registry<T>> getRegistryKey() {
        return registry.getRegistryKey();
    }
}
