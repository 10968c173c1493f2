// Stand-in for the game's client world: the players in it.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.AbstractClientPlayer;

public class ClientLevel {
    private final List<AbstractClientPlayer> players = new ArrayList<>();

    public List<AbstractClientPlayer> players() {
        return players;
    }

    public void addPlayer(AbstractClientPlayer player) {
        players.add(player);
    }
}
