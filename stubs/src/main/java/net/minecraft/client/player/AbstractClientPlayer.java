// Stand-in for the game's client-side player: an avatar in a client level with a profile.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.ClientAvatarEntity;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.PlayerSkin;

public class AbstractClientPlayer extends Avatar implements ClientAvatarEntity {
    private final GameProfile profile;

    public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(EntityType.PLAYER, profile.id());
        this.profile = profile;
    }

    @Override
    public PlayerSkin getSkin() {
        // The game takes the skin from the player's tab-list entry, else a default chosen by UUID;
        // this stub blocks on the skin manager.
        return Minecraft.getInstance().getSkinManager().get(profile).join().orElseThrow();
    }
}
