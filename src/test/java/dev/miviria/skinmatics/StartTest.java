package dev.miviria.skinmatics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miviria.skinmatics.client.avatar.AvatarPack;
import dev.miviria.skinmatics.client.avatar.data.AvatarData;
import dev.miviria.skinmatics.client.avatar.texture.AvatarTextureData;
import dev.miviria.skinmatics.client.avatar.texture.SkinmaticsDynamicTexture;
import dev.miviria.skinmatics.client.manager.AvatarDataManager;
import dev.miviria.skinmatics.client.manager.AvatarPackManager;
import dev.miviria.skinmatics.client.manager.AvatarTrackerManager;
import dev.miviria.skinmatics.client.renderer.PaperDollRenderer;
import dev.miviria.utilitary.api.v1.util.Either;

import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startLoadsProfilesFailuresAndTexturesAndTracksTheLocalPlayer() {
        Minecraft minecraft = TestGame.start();

        assertEquals(Set.of("alpha", "nested/beta"), AvatarDataManager.INSTANCE.getAll().keySet());
        assertEquals(AvatarData.CODEC.encode(TestGame.alpha()), AvatarData.CODEC.encode(AvatarDataManager.INSTANCE.get("alpha")));
        assertEquals(Map.of("broken", "No key maxTicks"), AvatarDataManager.INSTANCE.getFailures());
        assertInstanceOf(SkinmaticsDynamicTexture.class, minecraft.getTextureManager().getTexture(SkinmaticsMod.of("eyes/front.png")));
        assertTrue(HudElementRegistry.ELEMENTS.get(PaperDollRenderer.ID) == PaperDollRenderer.INSTANCE);
        assertTrue(AvatarDataManager.INSTANCE.get("alpha") == AvatarTrackerManager.INSTANCE.get(minecraft.player).getAvatar());
        int ticks = AvatarTrackerManager.INSTANCE.get(minecraft.player).tickCount;
        minecraft.tick();
        assertEquals(ticks + 1, AvatarTrackerManager.INSTANCE.get(minecraft.player).tickCount);
    }

    @Test
    void registeringAPackRegistersItsTexturesProfilesAndFailures() {
        Minecraft minecraft = TestGame.start();
        Identifier id = SkinmaticsMod.of("pack/skin.png");
        AbstractTexture texture = new AbstractTexture();
        AvatarData profile = new AvatarData("Packed");

        AvatarPackManager.INSTANCE.register("extra", new AvatarPack(
                Map.of(id, new AvatarTextureData.Data(id, "pack/skin.png", () -> texture)),
                Map.of("pack/good", Either.left(profile), "pack/bad", Either.right("boom"))));

        assertTrue(minecraft.getTextureManager().getTexture(id) == texture);
        assertTrue(AvatarDataManager.INSTANCE.get("pack/good") == profile);
        assertEquals("boom", AvatarDataManager.INSTANCE.getFailures().get("pack/bad"));
        AvatarDataManager.INSTANCE.unregister("pack/good");
        AvatarDataManager.INSTANCE.getFailures().remove("pack/bad");
    }
}
