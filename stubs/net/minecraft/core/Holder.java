// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.core;

import com.google.gson.JsonPrimitive;

import com.mojang.serialization.Codec;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** A registry value, held directly or by reference to its key. */
public interface Holder<T> {
    /** value */
    T m_203334_();

    default T value() { return m_203334_(); }

    /** unwrapKey: the key when this is a registry reference */
    Optional<ResourceKey<T>> m_203543_();

    /** isBound: whether the value is known yet */
    boolean m_203633_();

    /** is(tag) */
    boolean m_203656_(TagKey<T> tag);

    /**
     * A holder written as its key's id; read back as the reference of that key in the game's registry of that
     * kind (bound once the registry holds the key).
     */
    static <T> Codec<Holder<T>> codec(ResourceKey<? extends Registry<T>> registry) {
        return Codec.of(h -> new JsonPrimitive(h.m_203543_().orElseThrow(
                () -> new IllegalStateException("Cannot write a direct holder by id: " + h)).m_135782_().toString()),
                json -> BuiltInRegistries.registry(registry).holderFor(ResourceKey.m_135785_(registry, new ResourceLocation(json.getAsString()))));
    }

    /** direct(value) */
    static <T> Holder<T> m_205709_(T value) { return new Direct<>(value); }

    /** A value held without a key. */
    record Direct<T>(T m_203334_) implements Holder<T> {
        @Override
        public Optional<ResourceKey<T>> m_203543_() { return Optional.empty(); }

        @Override
        public boolean m_203633_() { return true; }

        @Override
        public boolean m_203656_(TagKey<T> tag) { return false; }
    }

    /** A registry entry: a key, its value once bound, and the tags it is in. */
    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private T value;
        private final Set<TagKey<T>> tags = new HashSet<>();

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        /** key */
        public ResourceKey<T> m_205785_() { return key; }

        public ResourceKey<T> key() { return key; }

        @Override
        public T m_203334_() {
            if (value == null) throw new IllegalStateException("Trying to access unbound value " + key);
            return value;
        }

        /** bindValue (host) */
        public void bindValue(T value) { this.value = value; }

        /** bindTags (host): the tags this entry is in */
        public void bindTags(Set<TagKey<T>> tags) {
            this.tags.clear();
            this.tags.addAll(tags);
        }

        @Override
        public Optional<ResourceKey<T>> m_203543_() { return Optional.of(key); }

        @Override
        public boolean m_203633_() { return value != null; }

        @Override
        public boolean m_203656_(TagKey<T> tag) { return tags.contains(tag); }

        @Override
        public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
