// Stand-in for the game's client-side player: a living entity in a client level with a profile.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.entity.ClientAvatarEntity;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class AbstractClientPlayer extends LivingEntity implements ClientAvatarEntity {
    public final ClientLevel level;
    private final GameProfile profile;
    public boolean spectator;

    public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(EntityType.PLAYER, profile.id());
        this.level = level;
        this.profile = profile;
    }

    public GameProfile getGameProfile() {
        return profile;
    }
}
