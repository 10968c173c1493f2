// Stand-in for the game's marker of client entities drawn with a player-shaped avatar.
package net.minecraft.client.entity;

public interface ClientAvatarEntity {
}
