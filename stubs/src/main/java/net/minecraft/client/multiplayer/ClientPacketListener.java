// Stand-in for the game's client connection handler: made when a world is joined; it has no server behind it.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
}
