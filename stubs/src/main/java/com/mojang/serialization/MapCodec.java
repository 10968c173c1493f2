// Stand-in for DataFixerUpper's MapCodec as made by Codec.fieldOf: a codec under a required key of a JSON object.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public record MapCodec<A>(String name, Codec<A> codec) {
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(name, codec, getter);
    }
}
