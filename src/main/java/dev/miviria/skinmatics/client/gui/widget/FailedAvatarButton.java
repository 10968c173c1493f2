/*
 * A non-focusable tile for an avatar that failed to load. It shows the name in red with a centred
 * error icon below, plus a tooltip carrying the error text that appears with no delay. Its click
 * handler does nothing.
 */
package dev.miviria.skinmatics.client.gui.widget;

import dev.miviria.skinmatics.client.gui.SkinmaticsGuiAssets;

import java.time.Duration;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

public class FailedAvatarButton extends ClickableButton {
    protected String error;

    public FailedAvatarButton(int x, int y, int width, int height, String name, String error) {
        super(x, y, width, height, Component.literal(name).withStyle(ChatFormatting.RED), FailedAvatarButton::onClick);
        // Not focusable, so keyboard focus does not land on it.
        this.focusable = false;
        this.error = error;
        // The error string fills the argument of the translated tooltip message.
        this.setTooltip(Tooltip.create(Component.translatable("skinmatics.avatar.error", error)));
        this.setTooltipDelay(Duration.ZERO);
    }

    @Override
    protected void extractContent(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int centerX = this.getX() + this.getWidth() / 2;
        Font font = this.minecraft().font;
        graphics.centeredText(font, this.getMessage(), centerX, this.getY() + 8, this.foregroundColor());
        // The 32×32 icon is centred both ways, the 16 offsets being half its size.
        graphics.blit(RenderPipelines.GUI_TEXTURED, SkinmaticsGuiAssets.ERROR, centerX - 16, this.getY() + this.getHeight() / 2 - 16, 0, 0, 32, 32, 32, 32, 32, 32, -1);
    }

    public static void onClick(ClickableButton widget) {

    }
}
