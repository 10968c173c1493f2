/*
 * Holds an avatar's cape settings: a visibility flag plus the shared texture and emissive fields
 * of SimpleCustomizationData, with a codec for saving and loading.
 */
package dev.miviria.skinmatics.client.avatar.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.miviria.skinmatics.client.avatar.texture.Animatable;

public final class Cape extends SimpleCustomizationData {
    public static final Codec<Cape> CODEC = RecordCodecBuilder.create(inst -> inst
            .group(
                    Codec.BOOL.fieldOf("visible").forGetter(Cape::isVisible),
                    Codec.BOOL.fieldOf("customBaseTexture").forGetter(SimpleCustomizationData::isCustomBaseTexture),
                    Codec.BOOL.fieldOf("emissive").forGetter(SimpleCustomizationData::isEmissive),
                    Animatable.CODEC.fieldOf("baseTextures").forGetter(SimpleCustomizationData::getBaseTextures),
                    Animatable.CODEC.fieldOf("emissiveTextures").forGetter(SimpleCustomizationData::getEmissiveTextures)
            )
            .apply(inst, Cape::new)
    );

    /**
     * Public and mutable, unlike Body's final slim flag; the codec reads it back through
     * isVisible().
     */
    public boolean visible;

    public Cape(boolean visible, boolean custom, boolean emissive, Animatable textures, Animatable emissiveTextures) {
        super(custom, emissive, textures, emissiveTextures);
        this.visible = visible;
    }

    /**
     * A default cape starts visible, while a default Eyes has visible set to false; textures are
     * empty and neither the custom nor the emissive flag is set.
     */
    public Cape() {
        this(true, false, false, Animatable.empty(), Animatable.empty());
    }

    public boolean isVisible() {
        return visible;
    }
}
