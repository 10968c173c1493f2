/*
 * Runs after the game fills in an avatar's render state and copies in that entity's tracker and
 * its current blink flag, so the render layers read both each frame.
 */
package dev.miviria.skinmatics.mixin.client;

import dev.miviria.skinmatics.client.avatar.AvatarTracker;
import dev.miviria.skinmatics.client.manager.AvatarTrackerManager;

import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.Avatar;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands each avatar's tracker, and whether it is blinking, to its render state as it is extracted.
 */
@Mixin(AvatarRenderer.class)
public class ApplyAvatarTracker {
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    public void skinmatics$applyTracker(Avatar entity, AvatarRenderState state, float partialTick, CallbackInfo ci) {
        final AvatarTracker tracker = AvatarTrackerManager.INSTANCE.get(entity);
        // An entity without a tracker gets null with eyes open, and isBlinking is never called on
        // a missing tracker.
        state.skinmatics$apply(tracker, tracker != null && tracker.isBlinking());
    }
}
