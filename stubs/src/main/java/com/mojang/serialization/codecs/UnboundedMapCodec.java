// Stand-in for DataFixerUpper's UnboundedMapCodec: a JSON object whose keys go through a string-based key codec.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.CodecException;

import java.util.LinkedHashMap;
import java.util.Map;

public record UnboundedMapCodec<K, V>(Codec<K> keyCodec, Codec<V> elementCodec) implements Codec<Map<K, V>> {
    public JsonElement encode(Map<K, V> map) {
        JsonObject object = new JsonObject();
        map.forEach((k, v) -> object.add(keyCodec.encode(k).getAsString(), elementCodec.encode(v)));
        return object;
    }

    /** Decodes to a mutable LinkedHashMap in file order. */
    public Map<K, V> decode(JsonElement json) {
        if (!(json instanceof JsonObject object)) throw new CodecException("Not a map: " + json);
        Map<K, V> map = new LinkedHashMap<>();
        object.entrySet().forEach(e -> CodecException.at(e.getKey(),
                () -> map.put(keyCodec.decode(new JsonPrimitive(e.getKey())), elementCodec.decode(e.getValue()))));
        return map;
    }
}
