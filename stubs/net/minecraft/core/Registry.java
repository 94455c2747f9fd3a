// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.core;

import com.google.gson.JsonPrimitive;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** A registry: ids to values, in registration order, with tags. */
public class Registry<T> implements HolderLookup.RegistryLookup<T>, Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<ResourceLocation, Holder.Reference<T>> pending = new HashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /** key */
    public ResourceKey<? extends Registry<T>> m_123023_() { return key; }

    /** register (host): adds a value under a key; a reference handed out earlier for the key is bound. */
    public Holder.Reference<T> register(ResourceKey<T> id, T value) {
        ResourceLocation loc = id.m_135782_();
        if (byId.containsKey(loc)) throw new IllegalStateException("Duplicate registration " + id);
        Holder.Reference<T> ref = pending.remove(loc);
        if (ref == null) ref = new Holder.Reference<>(id, value);
        ref.bindValue(value);
        byId.put(loc, ref);
        byValue.put(value, ref);
        return ref;
    }

    /** register (host) by id */
    public Holder.Reference<T> register(ResourceLocation id, T value) {
        return register(ResourceKey.m_135785_(key, id), value);
    }

    /** A reference for the key, unbound until the key is registered (host, for bootstrapping). */
    public Holder.Reference<T> holderFor(ResourceKey<T> id) {
        Holder.Reference<T> ref = byId.get(id.m_135782_());
        return ref != null ? ref : pending.computeIfAbsent(id.m_135782_(), k -> new Holder.Reference<>(id, null));
    }

    /** getKey(value): its id, or null */
    public ResourceLocation m_7981_(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref == null ? null : ref.m_205785_().m_135782_();
    }

    public ResourceLocation getKey(T value) { return m_7981_(value); }

    /** get(id): the value, or null */
    public T m_7745_(ResourceLocation id) {
        Holder.Reference<T> ref = byId.get(id);
        return ref == null ? null : ref.m_203334_();
    }

    public T get(ResourceLocation id) { return m_7745_(id); }

    /** containsKey(id) */
    public boolean m_7804_(ResourceLocation id) { return byId.containsKey(id); }

    public boolean containsKey(ResourceLocation id) { return m_7804_(id); }

    /** keySet */
    public Set<ResourceLocation> m_6566_() { return Collections.unmodifiableSet(byId.keySet()); }

    public Set<ResourceLocation> keySet() { return m_6566_(); }

    /** getHolder(key) */
    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> id) { return Optional.ofNullable(byId.get(id.m_135782_())); }

    /** getHolderOrThrow(key) */
    public Holder.Reference<T> m_246971_(ResourceKey<T> id) {
        return m_203636_(id).orElseThrow(() -> new IllegalStateException("Missing key in " + key + ": " + id));
    }

    /** wrapAsHolder(value) */
    public Holder<T> m_263177_(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref != null ? ref : Holder.m_205709_(value);
    }

    /** getOrCreateTag(tag) */
    public HolderSet.Named<T> m_203561_(TagKey<T> tag) { return tags.computeIfAbsent(tag, HolderSet.Named::new); }

    /** bindTags (host): sets each tag's members and each entry's tags */
    public void bindTags(Map<TagKey<T>, List<Holder<T>>> members) {
        Map<Holder.Reference<T>, Set<TagKey<T>>> perEntry = new HashMap<>();
        members.forEach((tag, list) -> {
            m_203561_(tag).bind(list);
            for (Holder<T> h : list) if (h instanceof Holder.Reference<T> r) perEntry.computeIfAbsent(r, k -> new java.util.HashSet<>()).add(tag);
        });
        byId.values().forEach(r -> r.bindTags(perEntry.getOrDefault(r, Set.of())));
    }

    /** byNameCodec: values written as their ids */
    public Codec<T> m_194605_() {
        return Codec.of(v -> {
            ResourceLocation id = m_7981_(v);
            if (id == null) throw new IllegalStateException("Unregistered value in " + key + ": " + v);
            return new JsonPrimitive(id.toString());
        }, json -> {
            T v = m_7745_(new ResourceLocation(json.getAsString()));
            // An unknown id throws here. Minecraft's byNameCodec instead returns a failed
            // DataResult that carries an error message.
            if (v == null) throw new IllegalArgumentException("Unknown id in " + key + ": " + json);
            return v;
        });
    }

    @Override
    public Optional<Holder.Reference<T>> m_254902_(ResourceKey<T> id) { return m_203636_(id); }

    @Override
    public Optional<HolderSet.Named<T>> m_254901_(TagKey<T> tag) { return Optional.ofNullable(tags.get(tag)); }

    @Override
    public Stream<Holder.Reference<T>> m_214062_() { return new ArrayList<>(byId.values()).stream(); }

    @Override
    public Stream<HolderSet.Named<T>> m_214063_() { return new ArrayList<>(tags.values()).stream(); }

    @Override
    public ResourceKey<? extends Registry<? extends T>> m_254879_() { return key; }

    @Override
    public Iterator<T> iterator() { return byId.values().stream().map(Holder.Reference::m_203334_).iterator(); }

    public Stream<T> stream() { return byId.values().stream().map(Holder.Reference::m_203334_); }

    @Override
    public String toString() { return "Registry[" + key.m_135782_() + "]"; }
}
