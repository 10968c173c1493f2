/*
 * Keeps an animation as a sorted map from frame tick to texture and answers which texture shows at
 * a given tick. A lookup takes the exact key, or else the nearest higher key, or else the first
 * key, or else AvatarTextureData.EMPTY, so a frame's texture also covers the ticks before it.
 * Lookups by tick count first wrap the tick by the avatar's maxTicks. The codec stores the same
 * data inverted, as texture to list of frames.
 */
package dev.miviria.skinmatics.client.avatar.texture;

import com.mojang.serialization.Codec;

import dev.miviria.skinmatics.client.avatar.AvatarTracker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

public class Animatable {

    /**
     * Decoding sets every listed frame for every texture, so if two textures list the same frame,
     * the one iterated later replaces the earlier one.
     */
    public static final Codec<Animatable> CODEC =
            Codec.unboundedMap(AvatarTextureData.CODEC, Codec.INT.listOf())
                    .xmap(
                            map -> {
                                Animatable animatable = empty();
                                map.forEach(
                                        (texture, frames) -> {
                                            for (int frame : frames) {
                                                animatable.set(texture, frame);
                                            }
                                        });

                                return animatable;
                            },
                            animatable -> {
                                Map<AvatarTextureData, List<Integer>> map = new LinkedHashMap<>();
                                // Encoding groups frames by texture equality while walking the
                                // TreeMap in ascending key order, so each list comes out sorted:
                                // with frames 0 and 10 both on texture A, A maps to [0, 10].
                                animatable.getTextures().forEach((frame, texture) -> map.computeIfAbsent(texture, t -> new ArrayList<>()).add(frame));
                                return map;
                            }
                    );

    public static final Animatable EMPTY = empty();

    public static Animatable empty() {
        return new Animatable();
    }

    public static Animatable of(Identifier texture) {
        final Animatable animatable = new Animatable();
        animatable.set(new AvatarTextureData.Reference(texture), 0);
        return animatable;
    }

    protected final NavigableMap<Integer, AvatarTextureData> textures = new TreeMap<>();

    public @NonNull AvatarTextureData get(int at) {
        if (textures.containsKey(at)) return textures.get(at);

        // Example with keys 0, 10 and 20: at 5 returns the texture at 10, and at 25 nothing is
        // higher, so the search falls through to the texture at 0.
        Map.Entry<Integer, AvatarTextureData> nextTexture = textures.higherEntry(at);
        if (nextTexture != null) return nextTexture.getValue();

        Map.Entry<Integer, AvatarTextureData> startTexture = textures.firstEntry();
        return startTexture != null ? startTexture.getValue() : AvatarTextureData.EMPTY;
    }

    public @NonNull AvatarTextureData get(int ticks, int maxTicks) {
        if (maxTicks == 0)
            return this.textures.firstEntry() != null ? this.textures.firstEntry().getValue() : AvatarTextureData.EMPTY;

        // Java's % keeps the sign of ticks, so a negative tick gives a negative index, which
        // resolves to the lowest key above it.
        return get(ticks % maxTicks);
    }

    public @NonNull AvatarTextureData get(AvatarTracker tracker) {
        return get(tracker.tickCount, tracker.getAvatar().maxTicks);
    }

    public Animatable set(AvatarTextureData texture, int at) {
        this.textures.put(at, texture);
        return this;
    }

    public boolean isEmpty() {
        return this == EMPTY || this.textures.isEmpty();
    }

    public void clear() {
        this.textures.clear();
    }

    public Map<Integer, AvatarTextureData> getTextures() {
        return textures;
    }

}
