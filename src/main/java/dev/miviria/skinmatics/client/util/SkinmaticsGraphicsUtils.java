package dev.miviria.skinmatics.client.util;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import dev.miviria.skinmatics.SkinmaticsMod;
import dev.miviria.skinmatics.client.avatar.data.AvatarData;
import dev.miviria.skinmatics.client.avatar.data.Eyes;
import dev.miviria.skinmatics.client.avatar.texture.AvatarTextureData;
import dev.miviria.skinmatics.client.manager.AvatarTextureManager;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerSkin;

import org.jspecify.annotations.Nullable;

/**
 * A collection of <code>GuiGraphicsExtractor</code> tools for extraction of render tasks in screens.
 */
public interface SkinmaticsGraphicsUtils {
    /**
     * UV offsets in a 64x64 skin: the head front face starts at (8, 8), the hat front at (40, 8),
     * and the hat back at (56, 8).
     */
    int FACE_SIZE = 8, SKIN_SIZE = 64,
            HEAD_X_POSITION = FACE_SIZE, HEAD_Y_POSITION = FACE_SIZE,
            HAT_BACK_X_POSITION = SKIN_SIZE - FACE_SIZE, HAT_BACK_Y_POSITION = FACE_SIZE,
            HAT_FRONT_X_POSITION = 40, HAT_FRONT_Y_POSITION = FACE_SIZE;
    /**
     * Threshold is sin(pi/2 - 0.5), about 0.878; clamping the sine to it leaves flat pauses at
     * each end of the scroll.
     */
    float HEAD_SCALE = 1.0f, HAT_SCALE = 1.125f,
            SCROLLING_EQUATION_THRESHOLD = (float) Math.sin(Math.PI / 2 - 0.5),
            SCROLLING_EQUATION_PHASE = (float) (Math.PI / 2);

    /**
     * Get the player's skin texture; Useful for overlaying transparent skins.
     *
     * @param profile The player's profile.
     * @return The player's skin texture, or null if it is not loaded yet.
     */
    static @Nullable Identifier getPlayerSkin(GameProfile profile) {
        var minecraft = Minecraft.getInstance();
        // getNow takes only a skin that has already loaded and never waits, so a skin still
        // loading gives null.
        var playerSkin = minecraft.getSkinManager().get(profile).getNow(Optional.empty()).orElse(null);
        return playerSkin != null ? playerSkin.body().texturePath() : null;
    }

    /**
     * Blits the entire head to the screen, including hat layers, base-textures and emissive textures.
     *
     * @param graphics Graphics extractor object.
     * @param x X position.
     * @param y Y position.
     * @param scale Size scale.
     * @param avatarData Target avatar data.
     * @param tickCount Current tick count.
     * @param eyeState Current eye state.
     */
    static void head(GuiGraphicsExtractor graphics, int x, int y, float scale, AvatarData avatarData, int tickCount, String eyeState) {
        // Starts empty so a failed or missing skin lookup still leaves a usable value instead of
        // null.
        AvatarTextureData fallbackSkin = AvatarTextureData.EMPTY;
        try {
            var skin = getPlayerSkin(Minecraft.getInstance().getGameProfile());
            if (skin != null) {
                fallbackSkin = AvatarTextureManager.INSTANCE.asReference(skin.toString());
            }
        } catch (Exception e) {
            SkinmaticsMod.LOGGER.warn("Unable to get local player body texture", e);
        }
        // Without avatar data only the vanilla skin layers are drawn, and nothing at all if that
        // skin is missing; eyes need avatar data.
        if (avatarData == null) {
            if (!fallbackSkin.isEmpty()) {
                extractFace(graphics, x, y, HAT_BACK_X_POSITION, HAT_BACK_Y_POSITION, scale, HAT_SCALE,
                        fallbackSkin, AvatarTextureData.EMPTY, true, false);
                extractFace(graphics, x, y, HEAD_X_POSITION, HEAD_Y_POSITION, scale, HEAD_SCALE,
                        fallbackSkin, AvatarTextureData.EMPTY, false, false);
                extractFace(graphics, x, y, HAT_FRONT_X_POSITION, HAT_FRONT_Y_POSITION, scale, HAT_SCALE,
                        fallbackSkin, AvatarTextureData.EMPTY, false, false);
            }
            return;
        }
        var skin = avatarData.body().getBaseTextures().get(tickCount, avatarData.maxTicks());
        var emissiveSkin = avatarData.body().getEmissiveTextures().get(tickCount, avatarData.maxTicks());
        if (skin.isEmpty()) {
            skin = fallbackSkin;
        }
        // Draw order is the back of the hat (mirrored), then the head, then the eyes, then the
        // front of the hat, so the hat layer covers the eyes.
        extractFace(graphics, x, y, HAT_BACK_X_POSITION, HAT_BACK_Y_POSITION, scale, HAT_SCALE,
                skin, emissiveSkin, true, false);
        extractFace(graphics, x, y, HEAD_X_POSITION, HEAD_Y_POSITION, scale, HEAD_SCALE,
                skin, emissiveSkin, false, false);
        extractEyes(graphics, x, y, scale, avatarData, tickCount, eyeState);
        extractFace(graphics, x, y, HAT_FRONT_X_POSITION, HAT_FRONT_Y_POSITION, scale, HAT_SCALE,
                skin, emissiveSkin, false, false);
    }

    /**
     * Blits one face of the skin, centered on the unscaled face so larger layers overlap evenly.
     */
    static void extractFace(GuiGraphicsExtractor graphics, int x, int y, int uvX, int uvY, float scale, float scaleMultiplier,
                            AvatarTextureData skin, AvatarTextureData emissiveSkin, boolean mirrorX, boolean mirrorY) {
        float baseScale = scale;
        scale *= scaleMultiplier;
        // UVs scale with the texture size so the same source region maps onto a skin stretched to
        // skinSize.
        int scaledUVX = Math.round(uvX * scale);
        int scaledUVY = Math.round(uvY * scale);
        int faceSize = Math.round(FACE_SIZE * scale);
        int skinSize = Math.round(SKIN_SIZE * scale);
        int baseFaceSize = Math.round(FACE_SIZE * baseScale);
        // Centers the enlarged layer on the base face; for example at scale 4 the hat is
        // round(8*4.5) = 36 against 32, so offset 2 moves it up-left by 2.
        int offset = (faceSize - baseFaceSize) / 2;
        blitMirrored(graphics, RenderPipelines.GUI_TEXTURED, skin.id(), x -offset, y -offset,
                scaledUVX, scaledUVY, faceSize, faceSize, skinSize, skinSize, 0xFFFFFFFF, mirrorX, mirrorY);
        if (!emissiveSkin.isEmpty()) {
            // Emissive is drawn second with the same geometry so it sits exactly on top of the
            // base layer.
            blitMirrored(graphics, RenderPipelines.GUI_TEXTURED, emissiveSkin.id(), x -offset, y -offset,
                    scaledUVX, scaledUVY, faceSize, faceSize, skinSize, skinSize, 0xFFFFFFFF, mirrorX, mirrorY);
        }
    }

    /**
     * Blits the appropriate eye state texture to the screen.
     *
     * @param graphics Graphics extractor object.
     * @param x X position.
     * @param y Y position.
     * @param scale Size scale.
     * @param avatarData Target avatar data for eye textures.
     * @param tickCount Current tick count.
     * @param eyeState The eye state.
     */
    static void extractEyes(GuiGraphicsExtractor graphics, int x, int y, float scale, AvatarData avatarData, int tickCount, String eyeState) {
        int size = Math.round(FACE_SIZE * scale);
        for (var entry : avatarData.eyes().baseTextures().entrySet()) {
            String group = entry.getKey();
            var textureSet = entry.getValue();
            // Each group's eye texture is drawn full size over the face square, so eye textures
            // are assumed to be face-sized images.
            var texture = textureSet.get(eyeState).get(tickCount, avatarData.maxTicks());
            if (!texture.isEmpty()) {
                graphics.blit(RenderPipelines.GUI_TEXTURED, texture.id(), x, y, 0, 0, size, size, size, size, size, size);
            }
            var emissiveTexture =
                    avatarData.eyes().emissiveTextures().getOrDefault(group, Eyes.EyeTextureSet.EMPTY)
                            .get(eyeState).get(tickCount, avatarData.maxTicks());
            if (!emissiveTexture.isEmpty()) {
                graphics.blit(RenderPipelines.GUI_TEXTURED, emissiveTexture.id(), x, y, 0, 0, size, size, size, size, size, size);
            }
        }
    }

    /**
     * Given a {@link RenderPipeline} and {@link Identifier} texture, blit to the screen.
     * <p>
     * Texture is blitted based on the width and height of said texture.
     *
     * @param graphics Graphics extractor object.
     * @param renderPipeline The render pipeline to use.
     * @param texture The texture to be rendered.
     * @param x X position.
     * @param y Y position.
     * @param u U coordinate.
     * @param v V coordinate.
     * @param width Width of image blit.
     * @param height Height of image blit.
     * @param srcWidth Width of source texture.
     * @param srcHeight Height of source texture.
     * @param textureWidth Texture width.
     * @param textureHeight Texture height.
     * @param color Color of the blitted texture.
     * @param mirrorX Whether to reverse the texture horizontally.
     * @param mirrorY Whether to reverse the texture vertically.
     */
    @SuppressWarnings("SameParameterValue")
    static void blitMirrored(GuiGraphicsExtractor graphics, RenderPipeline renderPipeline, Identifier texture,
                             int x, int y, float u, float v, int width, int height, int srcWidth, int srcHeight, int textureWidth, int textureHeight, int color,
                             boolean mirrorX, boolean mirrorY) {
        // Converts pixel coordinates into 0..1 texture coordinates; for example u=8, srcWidth=8 on
        // a 64 texture gives 0.125 to 0.25.
        float u0 = u / textureWidth;
        float u1 = (u + srcWidth) / textureWidth;
        float v0 = v / textureHeight;
        float v1 = (v + srcHeight) / textureHeight;
        // Swapping the two ends reverses how the texture is sampled, so the image is mirrored in
        // place on screen.
        if (mirrorX) {
            float t = u0;
            u0 = u1;
            u1 = t;
        }
        if (mirrorY) {
            float t = v0;
            v0 = v1;
            v1 = t;
        }
        graphics.innerBlit(renderPipeline, texture, x, x + width, y, y + height, u0, u1, v0, v1, color);
    }

    static void blitMirrored(GuiGraphicsExtractor graphics, RenderPipeline renderPipeline, Identifier texture,
                             int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight, int color,
                             boolean mirrorX, boolean mirrorY) {
        // Uses the destination size as the source size, so the blit is 1:1 with no stretching.
        blitMirrored(graphics, renderPipeline, texture, x, y, u, v, width, height, width, height,
                textureWidth, textureHeight, color, mirrorX, mirrorY);
    }

    /**
     * Renders <code>Component</code> text with scrolling, if the text is too long.
     *
     * @param graphics Graphics extractor object; provided from the <code>GuiGraphicsExtractor</code>.
     * @param font The font to be used.
     * @param text The text itself.
     * @param x The x position.
     * @param y The y position.
     * @param width The maximum width of the text, before it cuts off.
     * @param color The color to render the text.
     * @param nanoTime The current time, in nanoseconds, for the oscillating sine wave.
     */
    static void extractScrollingText(GuiGraphicsExtractor graphics, Font font, Component text, int x, int y, int width, int color, double nanoTime) {
        int textWidth = font.width(text);
        if (textWidth > width) {
            // Maps the clamped sine into 0..1: at the clamp ends it is exactly 0 or 1, so the text
            // rests fully left or fully right before reversing.
            float oscillatingAmount = (float) ((1.0 + Math.clamp(Math.sin(nanoTime / 1e9 - SCROLLING_EQUATION_PHASE), -SCROLLING_EQUATION_THRESHOLD, SCROLLING_EQUATION_THRESHOLD) / SCROLLING_EQUATION_THRESHOLD) * 0.5);
            // Scrolls only by the overflow, so at 1 the text's right end meets the box's right
            // edge.
            float startOffset = oscillatingAmount * (textWidth - width);
            // The scissor clips text to the box; it must be disabled afterwards or later drawing
            // would be clipped too.
            graphics.enableScissor(x, y, x + width, y + font.lineHeight);
            graphics.text(font, text, (int) (x - startOffset), y, color);
            graphics.disableScissor();
        } else {
            graphics.text(font, text, x, y, color);
        }
    }
}
