// Stand-in for DataFixerUpper: not the real library. Only what Galmenex and the stand-in host call is declared here.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiConsumer;
import java.util.function.Function;

/** Reads and writes some of the keys of a JSON object. */
public abstract class MapCodec<A> {
    /** Writes the value's keys into {@code into}. */
    public abstract void encode(A value, JsonObject into);

    /** Reads the value from the keys of {@code from}. */
    public abstract A decode(JsonObject from);

    public static <A> MapCodec<A> of(BiConsumer<A, JsonObject> encoder, Function<JsonObject, A> decoder) {
        return new MapCodec<>() {
            @Override
            public void encode(A value, JsonObject into) { encoder.accept(value, into); }

            @Override
            public A decode(JsonObject from) { return decoder.apply(from); }
        };
    }

    /** This map codec as one field of a record, read from the record by {@code getter}. */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    /** This map codec as a codec of a whole JSON object. */
    public Codec<A> codec() {
        MapCodec<A> self = this;
        return Codec.of(value -> {
            JsonObject obj = new JsonObject();
            self.encode(value, obj);
            return obj;
        }, (JsonElement json) -> self.decode(json.getAsJsonObject()));
    }
}
