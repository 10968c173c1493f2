// Stand-in for the utilitary library's ConfigType: how one kind of config file is coded, defaulted and commented.
package dev.miviria.utilitary.config.v1;

import dev.miviria.utilitary.api.v1.util.SimpleIdentifier;
import dev.miviria.utilitary.config.v1.serialization.Comment;
import dev.miviria.utilitary.config.v1.serialization.format.ConfigFormat;
import dev.miviria.utilitary.config.v1.serialization.metadata.MetadataType;

import java.util.function.Function;

import net.minecraft.resources.Identifier;

public record ConfigType<T, M, S>(Identifier id, int version, ConfigCodec<T> codec, Function<SimpleIdentifier, T> factory,
                                  MetadataType<M> metadataType, ConfigFormat<S> format, Comment comments) {
    public ConfigType(Identifier id, int version, ConfigCodec<T> codec, Function<SimpleIdentifier, T> factory,
                      MetadataType<M> metadataType, ConfigFormat<S> format) {
        this(id, version, codec, factory, metadataType, format, Comment.of(""));
    }
}
