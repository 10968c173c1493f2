/*
 * Checks the two compat hooks in the game. Light level comes from an entity's tracked avatar and
 * is capped at 15. Normal and specular maps found next to a texture are handed to the shader mod's
 * PBR loader.
 */
package dev.miviria.skinmatics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.lambdaurora.lambdynlights.LambDynLights;

import dev.miviria.skinmatics.client.avatar.data.AvatarData;
import dev.miviria.skinmatics.client.avatar.data.Body;
import dev.miviria.skinmatics.client.avatar.data.Cape;
import dev.miviria.skinmatics.client.avatar.data.Eyes;
import dev.miviria.skinmatics.client.avatar.data.Lights;
import dev.miviria.skinmatics.client.avatar.data.Wings;
import dev.miviria.skinmatics.client.avatar.texture.SkinmaticsDynamicTexture;
import dev.miviria.skinmatics.client.manager.AvatarTrackerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.irisshaders.iris.pbr.loader.PBRTextureLoader;
import net.irisshaders.iris.pbr.loader.PBRTextureLoaderRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.Test;

class CompatTest {
    private final Minecraft minecraft = TestGame.start();

    @Test
    void playersAndMannequinsGiveTheirAvatarsLightUpToFifteen() {
        // The local player's tracked avatar gives a light level of 12.
        assertEquals(12, LambDynLights.getLuminance(minecraft.player));

        LivingEntity mannequin = new LivingEntity(EntityType.MANNEQUIN, UUID.randomUUID());
        // A mannequin with no tracker gives no light.
        assertEquals(0, LambDynLights.getLuminance(mannequin));
        // Lights(20) is above the cap, so the reported light is clamped to 15. The tracker is
        // removed afterwards so it doesn't outlive the test.
        AvatarTrackerManager.INSTANCE.register(mannequin, new AvatarData("Bright", 0, false, new Body(), new Cape(), new Wings(), new Eyes(), new Lights(20)));
        assertEquals(15, LambDynLights.getLuminance(mannequin));
        AvatarTrackerManager.INSTANCE.unregister(mannequin.getUUID());
    }

    @Test
    void normalAndSpecularTexturesBesideATextureGoToTheShaderMod() {
        PBRTextureLoader<SkinmaticsDynamicTexture> loader = PBRTextureLoaderRegistry.INSTANCE.getLoader(SkinmaticsDynamicTexture.class);
        // Each list records the textures the loader hands to the consumer.
        List<AbstractTexture> normal = new ArrayList<>(), specular = new ArrayList<>();
        PBRTextureLoader.PBRTextureConsumer consumer = new PBRTextureLoader.PBRTextureConsumer() {
            public void acceptNormalTexture(AbstractTexture texture) {
                normal.add(texture);
            }

            public void acceptSpecularTexture(AbstractTexture texture) {
                specular.add(texture);
            }
        };

        // glow.png has glow_n.png and glow_s.png beside it, and these arrive as its normal and
        // specular textures.
        loader.load((SkinmaticsDynamicTexture) minecraft.getTextureManager().getTexture(SkinmaticsMod.of("glow.png")), null, consumer);
        assertEquals(List.of(minecraft.getTextureManager().getTexture(SkinmaticsMod.of("glow_n.png"))), normal);
        assertEquals(List.of(minecraft.getTextureManager().getTexture(SkinmaticsMod.of("glow_s.png"))), specular);

        // dark_skin.png has no such neighbours, so neither list grows past one entry.
        loader.load((SkinmaticsDynamicTexture) minecraft.getTextureManager().getTexture(SkinmaticsMod.of("dark_skin.png")), null, consumer);
        assertTrue(normal.size() == 1 && specular.size() == 1);
    }
}
