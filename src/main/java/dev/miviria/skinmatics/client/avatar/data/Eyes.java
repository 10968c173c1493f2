/*
 * Holds an avatar's eye settings, grouped by name: visibility, per-group hidden and emissive
 * lists, blinking values, and base and emissive texture sets in which each group maps state names
 * to an Animatable. Lookups never return null: a missing group resolves to EyeTextureSet.EMPTY and
 * a missing state to Animatable.EMPTY.
 */
package dev.miviria.skinmatics.client.avatar.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.mojang.serialization.codecs.UnboundedMapCodec;

import dev.miviria.skinmatics.client.avatar.texture.Animatable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jspecify.annotations.NonNull;

public record Eyes(boolean visible,
                   List<String> hidden,
                   List<String> emissive,
                   int blinkingChance,
                   int blinkingTicks,
                   Map<String, EyeTextureSet> baseTextures,
                   Map<String, EyeTextureSet> emissiveTextures) {

    /**
     * Decodes a JSON object whose keys are group names into a map of texture sets.
     */
    public static final UnboundedMapCodec<String, EyeTextureSet> GROUP_CODEC = Codec.unboundedMap(Codec.STRING, EyeTextureSet.CODEC);

    public static final Codec<Eyes> CODEC = RecordCodecBuilder.create(inst -> inst
            .group(
                    Codec.BOOL.fieldOf("visible").forGetter(Eyes::visible),
                    Codec.STRING.listOf().fieldOf("hidden").forGetter(Eyes::hidden),
                    Codec.STRING.listOf().fieldOf("emissive").forGetter(Eyes::emissive),
                    Codec.INT.fieldOf("blinkingChance").forGetter(Eyes::blinkingChance),
                    Codec.INT.fieldOf("blinkingTicks").forGetter(Eyes::blinkingTicks),
                    GROUP_CODEC.fieldOf("baseTextures").forGetter(Eyes::baseTextures),
                    GROUP_CODEC.fieldOf("emissiveTextures").forGetter(Eyes::emissiveTextures)
            )
            .apply(inst, Eyes::new)
    );

    public Eyes() {
        // Uses mutable lists and LinkedHashMaps, so groups keep the order in which they were
        // added.
        this(false, new ArrayList<>(), new ArrayList<>(), 0, 0, new LinkedHashMap<>(), new LinkedHashMap<>());
    }

    public @NonNull EyeTextureSet get(String group, boolean emissive) {
        return emissive ?
                emissiveTextures.getOrDefault(group, EyeTextureSet.EMPTY)
                : baseTextures.getOrDefault(group, EyeTextureSet.EMPTY);
    }

    /**
     * Looks up the group first, then the state. For example, an unknown group gives EMPTY, whose
     * get returns Animatable.EMPTY for any state.
     */
    public @NonNull Animatable get(String group, String state, boolean emissive) {
        return this.get(group, emissive).get(state);
    }

    public boolean isHidden(String group) {
        // Searches the list linearly; duplicate entries do not change the result.
        return hidden.contains(group);
    }

    public boolean isEmissive(String group) {
        return this.emissive.contains(group);
    }

    /**
     * Holds one animation per state name within one eye group; the codec stores it as a plain map
     * with no wrapper field.
     */
    public record EyeTextureSet(Map<String, Animatable> states) {
        public static final EyeTextureSet EMPTY = new EyeTextureSet(new HashMap<>());
        public static final Codec<EyeTextureSet> CODEC = Codec.unboundedMap(Codec.STRING, Animatable.CODEC)
                .xmap(EyeTextureSet::new, EyeTextureSet::states);

        public @NonNull Animatable get(String state) {
            return states.getOrDefault(state, Animatable.EMPTY);
        }

        public boolean isEmpty() {
            // The identity check covers the shared EMPTY instance; any other set is empty when its
            // map has no states.
            return this == EMPTY || states.isEmpty();
        }
    }
}
