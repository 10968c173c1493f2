/*
 * Describes one texture entry by identifier, path string and a renderable texture, in three kinds.
 * Empty always reports itself empty and defaults to the missing-texture sprite location. Reference
 * fetches its texture from the game texture manager by identifier on every call. Data builds its
 * texture from a factory once and reuses it. The codec stores only the path string and rebuilds an
 * entry through AvatarTextureManager.INSTANCE.asReference.
 */
package dev.miviria.skinmatics.client.avatar.texture;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.serialization.Codec;

import dev.miviria.skinmatics.client.manager.AvatarTextureManager;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

public interface AvatarTextureData {

    /**
     * Only the path is encoded, so the identifier and any factory held by a Data entry are not
     * written out.
     */
    Codec<AvatarTextureData> CODEC = Codec.STRING.xmap(AvatarTextureManager.INSTANCE::asReference, AvatarTextureData::path);
    AvatarTextureData EMPTY = new Empty(MissingTextureAtlasSprite.getLocation(), MissingTextureAtlasSprite.getLocation().getPath());

    @NonNull Identifier id();

    @NonNull String path();

    @NonNull AbstractTexture texture();

    boolean isEmpty();

    record Empty(
            @NonNull Identifier id,
            @NonNull String path
    ) implements AvatarTextureData {

        /**
         * The path defaults to the identifier's path part, without its namespace.
         */
        public Empty(@NonNull Identifier id) {
            this(id, id.getPath());
        }

        @Override
        public @NonNull AbstractTexture texture() {
            return AvatarTextureManager.getTextureManager().getTexture(id);
        }

        @Override
        public boolean isEmpty() {
            return true;
        }
    }

    record Reference(
            @NonNull Identifier id,
            @NonNull String path
    ) implements AvatarTextureData {

        public Reference(@NonNull Identifier id) {
            this(id, id.getPath());
        }

        @Override
        public @NonNull AbstractTexture texture() {
            return AvatarTextureManager.getTextureManager().getTexture(id);
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }

    final class Data implements AvatarTextureData {

        private final @NonNull Identifier id;
        private final @NonNull String path;
        /**
         * Called by texture() while cached is still null, and its result is kept in cached for
         * later calls.
         */
        private final Supplier<AbstractTexture> textureFactory;
        private AbstractTexture cached = null;

        public Data(@NonNull Identifier id, @NonNull String path, Supplier<AbstractTexture> textureFactory) {
            this.id = id;
            this.path = path;
            this.textureFactory = textureFactory;
        }

        public Data(@NonNull Identifier id, @NonNull String path, NativeImage image) {
            // Wraps the image in a new SkinmaticsDynamicTexture labelled with the identifier's
            // string form, created only when texture() first needs it.
            this(id, path, () -> new SkinmaticsDynamicTexture(id::toString, image));
        }

        @Override
        public @NonNull AbstractTexture texture() {
            if (cached == null)
                cached = textureFactory.get();
            return cached;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public @NonNull Identifier id() {
            return id;
        }

        @Override
        public @NonNull String path() {
            return path;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            // Equality also compares the factory, so two entries with the same identifier and path
            // but separately created lambdas are unequal, and Animatable's encoder keeps them as
            // separate map keys.
            if (obj == null || obj.getClass() != this.getClass()) return false;
            var that = (Data) obj;
            return Objects.equals(this.id, that.id) &&
                    Objects.equals(this.path, that.path) &&
                    Objects.equals(this.textureFactory, that.textureFactory);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, path, textureFactory);
        }

        @Override
        public String toString() {
            return "Data[" +
                    "id=" + id + ", " +
                    "path=" + path + ", " +
                    "textureFactory=" + textureFactory + ']';
        }

    }

}
