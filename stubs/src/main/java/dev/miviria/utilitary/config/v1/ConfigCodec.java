// Stand-in for the utilitary library's ConfigCodec: wraps the codec that a config file is read and written with.
package dev.miviria.utilitary.config.v1;

import com.mojang.serialization.Codec;

public record ConfigCodec<T>(Codec<T> codec) {
    public static <T> ConfigCodec<T> of(Codec<T> codec) {
        return new ConfigCodec<>(codec);
    }
}
