/*
 * Holds an avatar's wing settings: only the shared texture and emissive fields of
 * SimpleCustomizationData, with a codec for saving and loading.
 */
package dev.miviria.skinmatics.client.avatar.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.miviria.skinmatics.client.avatar.texture.Animatable;

public final class Wings extends SimpleCustomizationData {
    /**
     * Group order matches the four-argument constructor; unlike Body and Cape, there is no extra
     * leading field.
     */
    public static final Codec<Wings> CODEC = RecordCodecBuilder.create(inst -> inst
            .group(
                    Codec.BOOL.fieldOf("customBaseTexture").forGetter(SimpleCustomizationData::isCustomBaseTexture),
                    Codec.BOOL.fieldOf("emissive").forGetter(SimpleCustomizationData::isEmissive),
                    Animatable.CODEC.fieldOf("baseTextures").forGetter(SimpleCustomizationData::getBaseTextures),
                    Animatable.CODEC.fieldOf("emissiveTextures").forGetter(SimpleCustomizationData::getEmissiveTextures)
            )
            .apply(inst, Wings::new)
    );

    public Wings(boolean custom, boolean emissive, Animatable textures, Animatable emissiveTextures) {
        super(custom, emissive, textures, emissiveTextures);
    }

    /**
     * Default wings: no custom base texture, not emissive, and empty texture animations.
     */
    public Wings() {
        this(false, false, Animatable.empty(), Animatable.empty());
    }
}
