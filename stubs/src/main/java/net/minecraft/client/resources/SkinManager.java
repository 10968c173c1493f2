// Stand-in for the game's skin manager: answers every profile at once with the default skin,
// without reaching the network.
package net.minecraft.client.resources;

import com.mojang.authlib.GameProfile;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerSkin;

public class SkinManager {
    public static final Identifier DEFAULT_SKIN = Identifier.withDefaultNamespace("textures/entity/player/wide/steve.png");

    public CompletableFuture<Optional<PlayerSkin>> get(GameProfile profile) {
        return CompletableFuture.completedFuture(Optional.of(new PlayerSkin(new PlayerSkin.Texture(DEFAULT_SKIN))));
    }
}
