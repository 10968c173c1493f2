// Stand-in for the game's player-shaped living entity (players and mannequins).
package net.minecraft.world.entity;

import java.util.UUID;

public abstract class Avatar extends LivingEntity {
    public boolean spectator;

    protected Avatar(EntityType<?> type, UUID uuid) {
        super(type, uuid);
    }
}
