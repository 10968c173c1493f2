/*
 * A selectable tile for one saved avatar: it draws the avatar's head scaled up and centred under
 * its name, and outlines itself when its key matches the avatar stored in the config. While
 * hovered or focused it also draws an inactive customize button and a hold-to-trigger delete
 * button. Focusing it registers the avatar data with the tracker for the current AvatarPlayer, if
 * one exists. Ticks run only while hovered or focused; each tick may start a random blink, and
 * drawing closes the eyes for blinkingTicks ticks after that. Clicking a focused tile stores its
 * key as the selected avatar.
 */
package dev.miviria.skinmatics.client.gui.widget;

import dev.miviria.skinmatics.SkinmaticsClient;
import dev.miviria.skinmatics.SkinmaticsMod;
import dev.miviria.skinmatics.client.AvatarPlayer;
import dev.miviria.skinmatics.client.avatar.data.AvatarData;
import dev.miviria.skinmatics.client.config.SkinmaticsConfig;
import dev.miviria.skinmatics.client.gui.SkinmaticsGuiAssets;
import dev.miviria.skinmatics.client.manager.AvatarDataManager;
import dev.miviria.skinmatics.client.manager.AvatarTrackerManager;
import dev.miviria.skinmatics.client.util.EyeUtils;
import dev.miviria.skinmatics.client.util.SkinmaticsGraphicsUtils;
import dev.miviria.utilitary.api.v1.util.SimpleIdentifier;
import dev.miviria.utilitary.config.v1.ConfigManager;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

public class AvatarButton extends ClickableButton {
    public static final float HEAD_SCALE = 4f;
    /**
     * Half the drawn head size, so subtracting it from the tile centre centres the head; the face
     * size is multiplied by 4 and rounded before the integer halving.
     */
    public static final int HEAD_OFFSET = Math.round(SkinmaticsGraphicsUtils.FACE_SIZE * HEAD_SCALE) / 2;
    public static final Identifier AVATAR_GROUP = SkinmaticsMod.of("avatar");

    protected final @NonNull AvatarData avatarData;
    protected final @NonNull String avatarKey;
    protected int tickCount = 0;
    protected int blinkTick;
    public final IconButton customize;
    public final IconButton delete;

    public AvatarButton(int x, int y, int width, int height, AvatarData avatarData, @NonNull String avatarKey) {
        super(x, y, width, height, Component.literal(avatarData.name), AvatarButton::onClick);
        this.avatarData = avatarData;
        // Starting at minus blinkingTicks puts the first blink window in the past: with
        // blinkingTicks 5 and tickCount 0, -5 + 5 > 0 is false, so the eyes start open.
        this.blinkTick = -avatarData.eyes().blinkingTicks();
        this.avatarKey = avatarKey;
        // Both icon buttons sit in the tile's bottom-right corner, with delete stacked 16 pixels
        // above customize.
        customize = new IconButton(x + width - 16, y + height - 16, SkinmaticsGuiAssets.CUSTOMIZE, 16, 16, button -> {});
        customize.active = false;
        customize.setTooltip(Tooltip.create(Component.translatable("skinmatics.avatar.edit_wip").withStyle(ChatFormatting.ITALIC)));

        delete = new IconButton(x + width - 16, y + height - 32, SkinmaticsGuiAssets.DELETE, 16, 16, button -> {
            // The key is unregistered and the parent screen reopened only when deleting the stored
            // file reports success; on failure nothing else changes.
            SimpleIdentifier path = avatarData.toPath();
            boolean success = ConfigManager.delete(path, AvatarData.TYPE);
            if (success) {
                AvatarDataManager.INSTANCE.unregister(avatarKey);
                this.minecraft().setScreen(this.parent);
            }
        });
        customize.setGroup(AVATAR_GROUP);
        customize.showBackground = false;
        delete.setGroup(AVATAR_GROUP);
        delete.showBackground = false;
        // The delete fires only after 60 held ticks, and direction 3 fills its progress bar upward
        // from the bottom edge.
        delete.setHolding(60);
        delete.setDirection(3);
    }

    @Override
    public void setFocused(boolean focused) {
        super.setFocused(focused);
        // This runs on every focus change, gaining or losing, and is skipped when no AvatarPlayer
        // instance exists.
        if (AvatarPlayer.hasInstance())
            AvatarTrackerManager.INSTANCE.register(AvatarPlayer.getInstance(), avatarData);
    }

    public boolean isBlinking() {
        if (!this.isHoveredOrFocused()) return false;
        // The eyes stay closed while tickCount is within blinkingTicks of blinkTick; with
        // blinkTick 100 and blinkingTicks 4 that is ticks 100 to 103.
        return this.blinkTick + this.avatarData.eyes().blinkingTicks() > this.tickCount;
    }

    @Override
    public boolean shouldTick() {
        // This replaces the hold-mode rule of ClickableButton, so the tile ticks only while
        // hovered or focused.
        return this.isHoveredOrFocused();
    }

    @Override
    public void tick() {
        this.tickCount++;
        // A chance of zero or less turns blinking off and keeps nextInt from getting a
        // non-positive bound; no new blink starts while one is running. Otherwise each tick starts
        // a blink with odds of 1 in blinkingChance.
        if (this.avatarData.eyes().blinkingChance() <= 0 || this.isBlinking()) return;
        if (SkinmaticsClient.RANDOM.nextInt(this.avatarData.eyes().blinkingChance()) == 0)
            this.blinkTick = this.tickCount;
    }

    public @NonNull AvatarData getProfile() {
        return this.avatarData;
    }

    public @NonNull String getAvatarKey() {
        return this.avatarKey;
    }

    public boolean isSelectedProfile() {
        return this.avatarKey.equals(SkinmaticsConfig.getInstance().getAvatar());
    }

    @Override
    protected void extractContent(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The icon buttons are drawn only while the tile is hovered or focused, and before the
        // head and name.
        if (this.isHoveredOrFocused()) {
            customize.extractRenderState(graphics, mouseX, mouseY, partialTick);
            delete.extractRenderState(graphics, mouseX, mouseY, partialTick);
        }
        final Font font = this.minecraft().font;
        // The eye state switches to closed while isBlinking holds; tickCount is passed on to the
        // head drawing.
        SkinmaticsGraphicsUtils.head(graphics, this.getX() + this.getWidth() / 2 - HEAD_OFFSET, this.getY() + this.getHeight() / 2 - HEAD_OFFSET, HEAD_SCALE, this.avatarData, this.tickCount, this.isBlinking() ? EyeUtils.STATE_CLOSED : EyeUtils.STATE_FRONT);
        graphics.centeredText(font, this.getMessage(), this.getX() + this.getWidth() / 2, this.getY() + 8, this.foregroundColor());
        if (this.isSelectedProfile())
            graphics.outline(this.getX(), this.getY(), this.getWidth(), this.getHeight(), this.foregroundColor());
    }

    public static void onClick(ClickableButton widget) {
        if (!(widget instanceof AvatarButton button)) return;
        // Only a focused AvatarButton changes the selection; other widgets and unfocused tiles are
        // ignored.
        if (!widget.isFocused()) return;
        SkinmaticsConfig.getInstance().setAvatar(button.getAvatarKey());
    }
}
