/*
 * Holds the state that Body, Cape and Wings share: mutable custom-base-texture and emissive flags
 * plus base and emissive texture animations, which the subclasses' codecs read through these
 * getters.
 */
package dev.miviria.skinmatics.client.avatar.data;

import dev.miviria.skinmatics.client.avatar.texture.Animatable;

import org.jspecify.annotations.NonNull;

public abstract class SimpleCustomizationData {
    public boolean customBaseTexture;
    public boolean emissive;
    /**
     * Set at construction and marked non-null; the subclasses' no-argument constructors pass
     * Animatable.empty() rather than null.
     */
    protected final @NonNull Animatable baseTextures;
    protected final @NonNull Animatable emissiveTextures;

    public SimpleCustomizationData(boolean customBaseTexture, boolean emissive, @NonNull Animatable baseTextures, @NonNull Animatable emissiveTextures) {
        this.customBaseTexture = customBaseTexture;
        this.emissive = emissive;
        this.baseTextures = baseTextures;
        this.emissiveTextures = emissiveTextures;
    }

    public boolean isCustomBaseTexture() {
        return customBaseTexture;
    }

    public boolean isEmissive() {
        return emissive;
    }

    public @NonNull Animatable getBaseTextures() {
        return baseTextures;
    }

    public @NonNull Animatable getEmissiveTextures() {
        return emissiveTextures;
    }
}
