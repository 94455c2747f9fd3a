// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A handle to a value that a DeferredRegister registers later; get() works once it is registered. */
public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final ForgeRegistry<?> registry;
    private T value;

    RegistryObject(ResourceLocation id, ForgeRegistry<?> registry) {
        this.id = id;
        this.registry = registry;
    }

    /** The registered value; fails before registration. */
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        if (value == null) value = (T) registry.getValue(id);
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + id);
    }

    public boolean isPresent() {
        return value != null || registry.containsKey(id);
    }

    /** The id this object is registered under. */
    public ResourceLocation getId() {
        return id;
    }

    /** The registry key of this object. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ResourceKey<T> getKey() {
        return ResourceKey.m_135785_((ResourceKey) registry.getRegistryKey(), id);
    }

    @Override
    public String toString() {
        return "RegistryObject[" + id + "]";
    }
}
