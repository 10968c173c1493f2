/*
 * Checks what one client start leaves behind from the files TestGame writes: the two good profiles
 * loaded by path, the broken one recorded as a failure with its decode message, and base textures
 * registered as dynamic textures. It also checks that the local player is tracked with the
 * selected alpha avatar and that its tracker advances once per client tick.
 */
package dev.miviria.skinmatics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miviria.skinmatics.client.avatar.data.AvatarData;
import dev.miviria.skinmatics.client.avatar.texture.SkinmaticsDynamicTexture;
import dev.miviria.skinmatics.client.manager.AvatarDataManager;
import dev.miviria.skinmatics.client.manager.AvatarTrackerManager;

import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startLoadsProfilesFailuresAndTexturesAndTracksTheLocalPlayer() {
        Minecraft minecraft = TestGame.start();

        // Profile ids are paths under avatars without the .json suffix, subfolders included.
        assertEquals(Set.of("alpha", "nested/beta"), AvatarDataManager.INSTANCE.getAll().keySet());
        // Compared as encoded JSON, which checks every field the codec writes without depending on
        // equals of the loaded objects.
        assertEquals(AvatarData.CODEC.encode(TestGame.alpha()), AvatarData.CODEC.encode(AvatarDataManager.INSTANCE.get("alpha")));
        // broken.json holds only a name, and decoding stops at the first required key it lacks,
        // maxTicks.
        assertEquals(Map.of("broken", "No key maxTicks"), AvatarDataManager.INSTANCE.getFailures());
        assertInstanceOf(SkinmaticsDynamicTexture.class, minecraft.getTextureManager().getTexture(SkinmaticsMod.of("eyes/front.png")));
        // Identity, not equality: the tracker holds the manager's own instance.
        assertTrue(AvatarDataManager.INSTANCE.get("alpha") == AvatarTrackerManager.INSTANCE.get(minecraft.player).getAvatar());
        int ticks = AvatarTrackerManager.INSTANCE.get(minecraft.player).tickCount;
        minecraft.tick();
        assertEquals(ticks + 1, AvatarTrackerManager.INSTANCE.get(minecraft.player).tickCount);
    }
}
