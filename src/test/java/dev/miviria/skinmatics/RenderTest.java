/*
 * Checks what the mod's render layers submit for the local player wearing TestGame's alpha avatar:
 * body glow, and one eye quad per eye group picked by where the head faces. Eyes close when
 * sleeping, aiming or blinking, and invisibility submits nothing. submit runs the game's entity
 * dispatcher into a fresh collector and returns the layer submissions as sorted strings, so
 * assertions do not depend on submit order. reset puts back the pose, invisibility, head yaw and
 * glow setting that tests change on the shared player and config.
 */
package dev.miviria.skinmatics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.miviria.skinmatics.client.avatar.AvatarTracker;
import dev.miviria.skinmatics.client.avatar.data.AvatarData;
import dev.miviria.skinmatics.client.avatar.data.Eyes;
import dev.miviria.skinmatics.client.config.SkinmaticsConfig;
import dev.miviria.skinmatics.client.manager.AvatarDataManager;
import dev.miviria.skinmatics.client.manager.AvatarTrackerManager;
import dev.miviria.skinmatics.client.util.EyeUtils;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.Pose;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RenderTest {
    private final Minecraft minecraft = TestGame.start();

    @AfterEach
    void reset() {
        minecraft.player.setPose(Pose.STANDING);
        minecraft.player.setInvisible(false);
        minecraft.player.yHeadRot = 0;
        SkinmaticsConfig.getInstance().setUseStrongerEmissiveGlow(false);
    }

    private AvatarRenderState extract() {
        return (AvatarRenderState) minecraft.getEntityRenderDispatcher().extractEntity(minecraft.player, 1.0f);
    }

    private long eyeQuads(String texture) {
        // Only geometry submissions count, so the glow model is left out and the result is the
        // number of eye quads using that texture.
        return submit(extract()).stream().filter(s -> s.startsWith("geometry") && s.contains(texture)).count();
    }

    /** What the mod's layers submit, after the game's own model. */
    private List<String> submit(AvatarRenderState state) {
        SubmitNodeCollector collector = new SubmitNodeCollector();
        minecraft.getEntityRenderDispatcher().submit(state, new PoseStack(), collector);
        // The first submission is the player's own model and is skipped, except when invisible,
        // where no base model is submitted, as the empty result in the first test shows; sorting
        // comes after the skip so the skip still sees submission order.
        return collector.submissions.stream().skip(state.isInvisible ? 0 : 1).map(Object::toString).sorted().toList();
    }

    @Test
    void layersSubmitEmissiveSkinAndOneQuadPerEyeGroupFacingTheHead() {
        // Facing forward, the left and right groups each give a plain front quad, the left group
        // adds an emissive one at order 1, and the body glow is one emissive model.
        assertEquals(List.of(
                "geometry order 0 entity_translucent skinmatics:eyes/front.png 4 vertices",
                "geometry order 0 entity_translucent skinmatics:eyes/front.png 4 vertices",
                "geometry order 1 entity_translucent_emissive skinmatics:eyes/front.png 4 vertices",
                "model order 1 entity_translucent_emissive skinmatics:glow.png"), submit(extract()));

        minecraft.player.yHeadRot = 30;
        // A 30 degree head turn switches all three quads to the right texture.
        assertEquals(3, eyeQuads("eyes/right.png"));
        assertEquals(EyeUtils.STATE_RIGHT, EyeUtils.getDirection(EyeUtils.getYaw(extract()), EyeUtils.getPitch(extract())));

        SkinmaticsConfig.getInstance().setUseStrongerEmissiveGlow(true);
        // The stronger glow setting moves the glow model onto the eyes render type.
        assertTrue(submit(extract()).contains("model order 1 eyes skinmatics:glow.png"));

        minecraft.player.setInvisible(true);
        // Invisible gives no layers at all, and skip drops nothing in that case.
        assertEquals(List.of(), submit(extract()));
    }

    @Test
    void eyesCloseWhenSleepingAimingOrBlinking() {
        minecraft.player.setPose(Pose.SLEEPING);
        // Sleeping closes all three quads, the emissive one included.
        assertEquals(3, eyeQuads("eyes/closed.png"));
        minecraft.player.setPose(Pose.STANDING);

        AvatarRenderState aiming = extract();
        // The arm pose is set on the extracted state itself, so no bow is needed in the player's
        // hand.
        aiming.rightArmPose = HumanoidModel.ArmPose.BOW_AND_ARROW;
        // The right arm aims, so only the left eye group closes; the left group is also emissive.
        assertEquals(2, submit(aiming).stream().filter(s -> s.contains("eyes/closed.png")).count());

        // A chance of 1 blinks on the next tick, for blinkingTicks (4) ticks.
        AvatarData alpha = AvatarDataManager.INSTANCE.get("alpha");
        // Unlike alpha, the third argument and the last map are empty here, and a blink closes two
        // quads instead of three.
        Eyes eyes = new Eyes(true, List.of(), List.of(), 1, 4, alpha.eyes().baseTextures(), Map.of());
        // register replaces the player's tracker, so the last line must put alpha back for the
        // tests that follow.
        AvatarTracker tracker = AvatarTrackerManager.INSTANCE.register(minecraft.player,
                new AvatarData("Blinker", 0, false, alpha.body(), alpha.cape(), alpha.wings(), eyes, alpha.lights()));
        // Before any tick the new tracker has not rolled a blink yet.
        assertFalse(extract().skinmatics$eyesClosed());
        tracker.tick();
        assertEquals(2, eyeQuads("eyes/closed.png"));
        // The count moves on without the ticks that would roll a new blink: closed on its last tick, open after.
        tracker.tickCount += 3;
        assertTrue(extract().skinmatics$eyesClosed());
        tracker.tickCount++;
        assertFalse(extract().skinmatics$eyesClosed());
        AvatarTrackerManager.INSTANCE.register(minecraft.player, alpha);
    }

    @Test
    void onlyTheEyesPipelineIsBuiltWithoutCulling() {
        assertFalse(RenderPipelines.EYES.isCull());
        assertTrue(RenderPipelines.ENTITY_TRANSLUCENT.isCull());
    }
}
