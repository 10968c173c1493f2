/*
 * Keeps at most one preview player, built on demand in the current level from the local profile
 * name under a fresh random UUID, and torn down together with its tracker.
 */
package dev.miviria.skinmatics.client;

import com.mojang.authlib.GameProfile;

import dev.miviria.skinmatics.client.manager.AvatarTrackerManager;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;

/**
 * The preview player of the avatar screen: the local profile under its own UUID, so its tracker
 * never replaces the local player's.
 */
public class AvatarPlayer extends AbstractClientPlayer {
    private static AvatarPlayer instance;

    private AvatarPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    public static void createInstance() {
        Minecraft minecraft = Minecraft.getInstance();
        instance = new AvatarPlayer(minecraft.level, new GameProfile(UUID.randomUUID(), minecraft.getGameProfile().name()));
    }

    public static void discardInstance() {
        if (instance == null) return;
        // The tracker is removed by UUID before the entity is discarded, so the manager keeps no
        // entry for a preview that no longer exists.
        AvatarTrackerManager.INSTANCE.unregister(instance.getUUID());
        instance.discard();
        instance = null;
    }

    public static boolean hasInstance() {
        return instance != null;
    }

    /**
     * Null until createInstance runs, and null again after discardInstance.
     */
    public static AvatarPlayer getInstance() {
        return instance;
    }
}
