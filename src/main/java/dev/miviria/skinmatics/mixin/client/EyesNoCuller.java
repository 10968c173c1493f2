/*
 * Turns off back-face culling for the render pipeline whose location is minecraft:pipeline/eyes,
 * by hooking RenderPipeline.Builder.
 */
package dev.miviria.skinmatics.mixin.client;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.Optional;

import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(RenderPipeline.Builder.class)
public abstract class EyesNoCuller {
    @Shadow
    private Optional<Identifier> location;

    @Shadow
    public abstract RenderPipeline.Builder withCull(boolean cull);

    // toggle off face culling for eyes
    @Inject(method = "build", at = @At("HEAD"))
    public void setNoCullForEye(CallbackInfoReturnable<RenderPipeline> cir) {
        // This runs at the head of build, so the cull setting made through the shadowed withCull
        // is already in the builder when the pipeline is created. Builders without a location are
        // left unchanged.
        location.ifPresent(id -> {
            if (id.toString().equals("minecraft:pipeline/eyes")) {
                withCull(false);
            }
        });
    }
}
