/*
 * Supplies Iris with normal and specular maps for avatar textures. The identifier recorded by
 * IrisCompat.trackTexture is looked up for the texture, and each PBR variant's path is derived
 * from it by adding PBRType's suffix. The resulting textures are fetched from the avatar texture
 * manager and passed to Iris only when they are not empty.
 */
package dev.miviria.skinmatics.compat.iris;

import dev.miviria.skinmatics.client.avatar.texture.AvatarTextureData;
import dev.miviria.skinmatics.client.avatar.texture.SkinmaticsDynamicTexture;
import dev.miviria.skinmatics.client.manager.AvatarTextureManager;

import net.irisshaders.iris.pbr.loader.PBRTextureLoader;
import net.irisshaders.iris.pbr.texture.PBRType;
import net.irisshaders.iris.vertices.ImmediateState;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

import org.jspecify.annotations.NonNull;

public class SkinmaticsPBRTextureLoader implements PBRTextureLoader<SkinmaticsDynamicTexture> {
    protected SkinmaticsPBRTextureLoader() {
    }

    @Override
    public void load(SkinmaticsDynamicTexture texture, ResourceManager resourceManager, PBRTextureConsumer pbrTextureConsumer) {
        final Identifier location = IrisCompat.TEXTURES.get(texture);
        // Textures that were never passed to trackTexture have no map entry and get no PBR maps.
        if (location == null) {
            return;
        }

        // Iris's temporarilyIgnorePass flag is held true only across the two texture lookups, and
        // it is reset before the consumer is called.
        ImmediateState.temporarilyIgnorePass = true;

        final AvatarTextureData normalTexture = getPBRTexture(location, PBRType.NORMAL);
        final AvatarTextureData specularTexture = getPBRTexture(location, PBRType.SPECULAR);

        ImmediateState.temporarilyIgnorePass = false;

        if (!normalTexture.isEmpty()) {
            pbrTextureConsumer.acceptNormalTexture(normalTexture.texture());
        }

        if (!specularTexture.isEmpty()) {
            pbrTextureConsumer.acceptSpecularTexture(specularTexture.texture());
        }
    }

    protected @NonNull AvatarTextureData getPBRTexture(Identifier imageLocation, PBRType pbrType) {
        return AvatarTextureManager.INSTANCE.get(imageLocation.withPath(pbrType::appendSuffix));
    }
}
