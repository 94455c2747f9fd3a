// Stand-in for DataFixerUpper: not the real library. Only what Galmenex and the stand-in host call is declared here.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

/** Converts values to and from JSON (the only format the stand-in needs: generated data). */
public interface Codec<A> {
    /** The value as JSON. */
    JsonElement encode(A value);

    /** The value read back from JSON; throws IllegalArgumentException when the JSON does not fit. */
    A decode(JsonElement json);

    /** A codec from two functions. */
    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override
            public JsonElement encode(A value) { return encoder.apply(value); }

            @Override
            public A decode(JsonElement json) {
                try {
                    return decoder.apply(json);
                } catch (RuntimeException e) {
                    throw new IllegalArgumentException("Cannot decode " + json + ": " + e.getMessage(), e);
                }
            }
        };
    }

    Codec<String> STRING = of(JsonPrimitive::new, JsonElement::getAsString);
    Codec<Integer> INT = of(JsonPrimitive::new, JsonElement::getAsInt);
    Codec<Float> FLOAT = of(JsonPrimitive::new, JsonElement::getAsFloat);
    Codec<Double> DOUBLE = of(JsonPrimitive::new, JsonElement::getAsDouble);

    /** This codec stored under one key of an object. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return MapCodec.of((value, obj) -> obj.add(name, self.encode(value)), obj -> {
            if (!obj.has(name)) throw new IllegalArgumentException("No key " + name + " in " + obj);
            return self.decode(obj.get(name));
        });
    }

    /** An optional key: written when present. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return MapCodec.of((value, obj) -> value.ifPresent(v -> obj.add(name, self.encode(v))),
                obj -> obj.has(name) ? Optional.of(self.decode(obj.get(name))) : Optional.empty());
    }

    /** An optional key with a default: the default is not written. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        Codec<A> self = this;
        return MapCodec.of((value, obj) -> {
            if (!value.equals(defaultValue)) obj.add(name, self.encode(value));
        }, obj -> obj.has(name) ? self.decode(obj.get(name)) : defaultValue);
    }

    /** A JSON array of values. */
    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return of(list -> {
            JsonArray a = new JsonArray();
            for (A v : list) a.add(self.encode(v));
            return a;
        }, json -> {
            List<A> out = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray()) out.add(self.decode(e));
            return List.copyOf(out);
        });
    }

    /** The same JSON, mapped to another type both ways. */
    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        Codec<A> self = this;
        return of(b -> self.encode(from.apply(b)), json -> to.apply(self.decode(json)));
    }

    /**
     * An object whose {@code typeKey} field (encoded by this codec) picks the codec for the rest of the fields.
     */
    @SuppressWarnings("unchecked")
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type,
                                  Function<? super A, ? extends Codec<? extends E>> codec) {
        Codec<A> self = this;
        return of(value -> {
            A t = type.apply(value);
            JsonElement body = ((Codec<E>) codec.apply(t)).encode(value);
            JsonObject obj = new JsonObject();
            obj.add(typeKey, self.encode(t));
            if (body.isJsonObject()) {
                body.getAsJsonObject().entrySet().forEach(e -> obj.add(e.getKey(), e.getValue()));
            } else {
                obj.add("value", body);
            }
            return obj;
        }, json -> {
            JsonObject obj = json.getAsJsonObject();
            Codec<? extends E> c = codec.apply(self.decode(obj.get(typeKey)));
            JsonObject rest = obj.deepCopy();
            rest.remove(typeKey);
            return rest.size() == 1 && rest.has("value") ? c.decode(rest.get("value")) : c.decode(rest);
        });
    }

    /** A map written as a JSON object; the key codec must encode to a string. */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return of(map -> {
            JsonObject obj = new JsonObject();
            map.forEach((k, v) -> obj.add(keyCodec.encode(k).getAsString(), valueCodec.encode(v)));
            return obj;
        }, json -> {
            Map<K, V> out = new LinkedHashMap<>();
            json.getAsJsonObject().entrySet().forEach(e -> out.put(keyCodec.decode(new JsonPrimitive(e.getKey())), valueCodec.decode(e.getValue())));
            return out;
        });
    }
}
