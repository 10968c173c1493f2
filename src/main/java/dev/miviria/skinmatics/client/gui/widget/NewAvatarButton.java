/*
 * A tile with the translated new-avatar label above a centred 32×32 icon. A click opens
 * NewAvatarScreen and passes it this button's parent screen.
 */
package dev.miviria.skinmatics.client.gui.widget;

import dev.miviria.skinmatics.client.gui.NewAvatarScreen;
import dev.miviria.skinmatics.client.gui.SkinmaticsGuiAssets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

public class NewAvatarButton extends ClickableButton {
    public NewAvatarButton(int x, int y, int width, int height) {
        super(x, y, width, height, Component.translatable("skinmatics.avatar.new"), NewAvatarButton::onClick);
    }

    @Override
    protected void extractContent(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int centerX = this.getX() + this.getWidth() / 2;
        Font font = this.minecraft().font;
        graphics.centeredText(font, this.getMessage(), centerX, this.getY() + 8, this.foregroundColor());
        graphics.blit(RenderPipelines.GUI_TEXTURED, SkinmaticsGuiAssets.NEW_AVATAR, centerX - 16, this.getY() + this.getHeight() / 2 - 16, 0, 0, 32, 32, 32, 32, 32, 32, -1);
    }

    public static void onClick(ClickableButton widget) {
        // The handler uses only getParent, so any ClickableButton would work here.
        Minecraft.getInstance().setScreen(new NewAvatarScreen(widget.getParent()));
    }
}
