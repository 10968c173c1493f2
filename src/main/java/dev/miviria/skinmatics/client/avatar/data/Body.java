/*
 * Holds an avatar's body settings: a slim-model flag on top of the shared texture and emissive
 * fields of SimpleCustomizationData, with a codec for saving and loading.
 */
package dev.miviria.skinmatics.client.avatar.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.miviria.skinmatics.client.avatar.texture.Animatable;

public final class Body extends SimpleCustomizationData {
    /**
     * The group order, slim first and then the inherited fields, must match the five-argument
     * constructor, because apply passes values by position.
     */
    public static final Codec<Body> CODEC = RecordCodecBuilder.create(inst -> inst
            .group(
                    Codec.BOOL.fieldOf("slim").forGetter(Body::slim),
                    Codec.BOOL.fieldOf("customBaseTexture").forGetter(SimpleCustomizationData::isCustomBaseTexture),
                    Codec.BOOL.fieldOf("emissive").forGetter(SimpleCustomizationData::isEmissive),
                    Animatable.CODEC.fieldOf("baseTextures").forGetter(SimpleCustomizationData::getBaseTextures),
                    Animatable.CODEC.fieldOf("emissiveTextures").forGetter(SimpleCustomizationData::getEmissiveTextures)
            )
            .apply(inst, Body::new)
    );

    private final boolean slim;

    public Body(boolean slim, boolean custom, boolean emissive, Animatable textures, Animatable emissiveTextures) {
        super(custom, emissive, textures, emissiveTextures);
        this.slim = slim;
    }

    /**
     * Default body: not slim, no custom base texture, not emissive, and empty texture animations.
     */
    public Body() {
        this(false, false, false, Animatable.empty(), Animatable.empty());
    }

    public boolean slim() {
        return slim;
    }
}
