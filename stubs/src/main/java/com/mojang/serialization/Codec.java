// Stand-in for DataFixerUpper's Codec: turns values into Gson JSON and back; a failed decode throws CodecException.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.codecs.UnboundedMapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public interface Codec<T> {
    JsonElement encode(T value);

    /** Throws CodecException with a message naming the bad key or value. */
    T decode(JsonElement json);

    Codec<Boolean> BOOL = of(JsonPrimitive::new, j -> prim(j, "a boolean", JsonPrimitive::isBoolean).getAsBoolean());
    /**
     * This stub rejects fractional or out-of-range numbers, where DataFixerUpper's INT truncates
     * them with Number.intValue.
     */
    Codec<Integer> INT = of(JsonPrimitive::new, j -> {
        try {
            return prim(j, "an int", JsonPrimitive::isNumber).getAsBigDecimal().intValueExact();
        } catch (ArithmeticException e) {
            throw new CodecException("Not an int: " + j);
        }
    });
    Codec<Float> FLOAT = of(JsonPrimitive::new, j -> prim(j, "a number", JsonPrimitive::isNumber).getAsFloat());
    Codec<String> STRING = of(JsonPrimitive::new, j -> prim(j, "a string", JsonPrimitive::isString).getAsString());

    static <T> Codec<T> of(Function<T, JsonElement> encoder, Function<JsonElement, T> decoder) {
        return new Codec<>() {
            public JsonElement encode(T value) {
                return encoder.apply(value);
            }

            public T decode(JsonElement json) {
                return decoder.apply(json);
            }
        };
    }

    private static JsonPrimitive prim(JsonElement json, String what, Predicate<JsonPrimitive> test) {
        if (json instanceof JsonPrimitive p && test.test(p)) return p;
        throw new CodecException("Not " + what + ": " + json);
    }

    static Codec<Integer> intRange(int min, int max) {
        UnaryOperator<Integer> check = v -> {
            if (v < min || v > max) throw new CodecException("Value " + v + " outside of range [" + min + ":" + max + "]");
            return v;
        };
        return of(v -> INT.encode(check.apply(v)), j -> check.apply(INT.decode(j)));
    }

    static <K, V> UnboundedMapCodec<K, V> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return new UnboundedMapCodec<>(keyCodec, valueCodec);
    }

    /** A JSON array; decodes to a mutable ArrayList. */
    default Codec<List<T>> listOf() {
        return of(list -> {
            JsonArray array = new JsonArray();
            list.forEach(t -> array.add(encode(t)));
            return array;
        }, j -> {
            if (!(j instanceof JsonArray array)) throw new CodecException("Not a list: " + j);
            List<T> list = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                JsonElement element = array.get(i);
                list.add(CodecException.at("[" + i + "]", () -> decode(element)));
            }
            return list;
        });
    }

    default <S> Codec<S> xmap(Function<? super T, ? extends S> to, Function<? super S, ? extends T> from) {
        return of(s -> encode(from.apply(s)), j -> to.apply(decode(j)));
    }

    default MapCodec<T> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}
