// Stand-in for DataFixerUpper's RecordCodecBuilder: a codec for a JSON object of 1, 4, 5, 7 or 8 required, named fields (the counts the mod uses).
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.CodecException;

import java.util.List;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public record RecordCodecBuilder<O, F>(String name, Codec<F> codec, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private JsonElement encodeFrom(O value) {
        return codec.encode(getter.apply(value));
    }

    private static <O> Codec<O> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
        return Codec.of(value -> {
            JsonObject object = new JsonObject();
            for (var f : fields) object.add(f.name, CodecException.at(f.name, () -> f.encodeFrom(value)));
            return object;
        }, json -> {
            if (!(json instanceof JsonObject object)) throw new CodecException("Not an object: " + json);
            Object[] args = new Object[fields.size()];
            for (int i = 0; i < args.length; i++) {
                var f = fields.get(i);
                JsonElement element = object.get(f.name);
                // DataFixerUpper's message also appends the input map after the key; this stub
                // names only the key.
                if (element == null || element.isJsonNull()) throw new CodecException("No key " + f.name);
                args[i] = CodecException.at(f.name, () -> f.codec.decode(element));
            }
            return constructor.apply(args);
        });
    }

    public static final class Instance<O> {
        public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) {
            return new P1<>(List.of(a));
        }

        public <A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                RecordCodecBuilder<O, D> d) {
            return new P4<>(List.of(a, b, c, d));
        }

        public <A, B, C, D, E> P5<O, A, B, C, D, E> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) {
            return new P5<>(List.of(a, b, c, d, e));
        }

        public <A, B, C, D, E, F, G> P7<O, A, B, C, D, E, F, G> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f, RecordCodecBuilder<O, G> g) {
            return new P7<>(List.of(a, b, c, d, e, f, g));
        }

        public <A, B, C, D, E, F, G, H> P8<O, A, B, C, D, E, F, G, H> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f, RecordCodecBuilder<O, G> g, RecordCodecBuilder<O, H> h) {
            return new P8<>(List.of(a, b, c, d, e, f, g, h));
        }
    }

    public record P1<O, A>(List<RecordCodecBuilder<O, ?>> f) {
        public Codec<O> apply(Instance<O> i, Function<A, O> c) {
            return build(f, x -> c.apply((A) x[0]));
        }
    }

    public record P4<O, A, B, C, D>(List<RecordCodecBuilder<O, ?>> f) {
        public Codec<O> apply(Instance<O> i, F4<A, B, C, D, O> c) {
            return build(f, x -> c.apply((A) x[0], (B) x[1], (C) x[2], (D) x[3]));
        }
    }

    public record P5<O, A, B, C, D, E>(List<RecordCodecBuilder<O, ?>> f) {
        public Codec<O> apply(Instance<O> i, F5<A, B, C, D, E, O> c) {
            return build(f, x -> c.apply((A) x[0], (B) x[1], (C) x[2], (D) x[3], (E) x[4]));
        }
    }

    public record P7<O, A, B, C, D, E, F, G>(List<RecordCodecBuilder<O, ?>> f) {
        public Codec<O> apply(Instance<O> i, F7<A, B, C, D, E, F, G, O> c) {
            return build(f, x -> c.apply((A) x[0], (B) x[1], (C) x[2], (D) x[3], (E) x[4], (F) x[5], (G) x[6]));
        }
    }

    public record P8<O, A, B, C, D, E, F, G, H>(List<RecordCodecBuilder<O, ?>> f) {
        public Codec<O> apply(Instance<O> i, F8<A, B, C, D, E, F, G, H, O> c) {
            return build(f, x -> c.apply((A) x[0], (B) x[1], (C) x[2], (D) x[3], (E) x[4], (F) x[5], (G) x[6], (H) x[7]));
        }
    }

    public interface F4<A, B, C, D, R> { R apply(A a, B b, C c, D d); }

    public interface F5<A, B, C, D, E, R> { R apply(A a, B b, C c, D d, E e); }

    public interface F7<A, B, C, D, E, F, G, R> { R apply(A a, B b, C c, D d, E e, F f, G g); }

    public interface F8<A, B, C, D, E, F, G, H, R> { R apply(A a, B b, C c, D d, E e, F f, G g, H h); }
}
