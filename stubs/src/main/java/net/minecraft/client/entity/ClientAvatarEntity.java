// Stand-in for the game's marker of client entities drawn with a player-shaped avatar: their skin.
package net.minecraft.client.entity;

import net.minecraft.world.entity.player.PlayerSkin;

public interface ClientAvatarEntity {
    PlayerSkin getSkin();
}
