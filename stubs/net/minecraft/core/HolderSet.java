// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** A set of registry holders: a direct list, or a named tag whose contents are bound later. */
public interface HolderSet<T> extends Iterable<Holder<T>> {
    /** stream */
    Stream<Holder<T>> m_203614_();

    /** contains(holder) */
    boolean m_203333_(Holder<T> holder);

    /** unwrapKey: the tag, for a named set */
    Optional<TagKey<T>> m_245234_();

    @Override
    default Iterator<Holder<T>> iterator() { return m_203614_().iterator(); }

    /**
     * A set written as "#tag" (a named set) or a list of ids; read back against the game's registry of that kind.
     */
    static <T> Codec<HolderSet<T>> codec(ResourceKey<? extends Registry<T>> registry) {
        Codec<Holder<T>> one = Holder.codec(registry);
        return Codec.of(set -> {
            Optional<TagKey<T>> tag = set.m_245234_();
            if (tag.isPresent()) return new JsonPrimitive("#" + tag.get().location());
            JsonArray a = new JsonArray();
            set.forEach(h -> a.add(one.encode(h)));
            return a;
        }, (JsonElement json) -> {
            if (json.isJsonPrimitive() && json.getAsString().startsWith("#")) {
                return BuiltInRegistries.registry(registry).m_203561_(TagKey.m_203882_(registry, new ResourceLocation(json.getAsString().substring(1))));
            }
            List<Holder<T>> list = new ArrayList<>();
            if (json.isJsonArray()) json.getAsJsonArray().forEach(e -> list.add(one.decode(e)));
            else list.add(one.decode(json));
            return new Direct<>(list);
        });
    }

    /** A plain list of holders. */
    class Direct<T> implements HolderSet<T> {
        private final List<Holder<T>> contents;

        public Direct(List<Holder<T>> contents) { this.contents = List.copyOf(contents); }

        @Override
        public Stream<Holder<T>> m_203614_() { return contents.stream(); }

        @Override
        public boolean m_203333_(Holder<T> holder) { return contents.contains(holder); }

        @Override
        public Optional<TagKey<T>> m_245234_() { return Optional.empty(); }
    }

    /** The members of a tag; empty until the host binds the tag's contents. */
    class Named<T> implements HolderSet<T> {
        private final TagKey<T> key;
        private final List<Holder<T>> contents = new ArrayList<>();

        public Named(TagKey<T> key) { this.key = key; }

        public TagKey<T> key() { return key; }

        /** bind (host): sets the tag's members */
        public void bind(List<Holder<T>> members) {
            contents.clear();
            contents.addAll(members);
        }

        @Override
        public Stream<Holder<T>> m_203614_() { return contents.stream(); }

        @Override
        public boolean m_203333_(Holder<T> holder) { return holder.m_203656_(key) || contents.contains(holder); }

        @Override
        public Optional<TagKey<T>> m_245234_() { return Optional.of(key); }

        @Override
        public String toString() { return "NamedSet(" + key + ")"; }
    }
}
