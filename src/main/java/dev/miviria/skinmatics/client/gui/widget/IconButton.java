/*
 * A button whose only content is a texture centred in its bounds, with a translatable message
 * built from the texture identifier. The shorter constructor sizes the button to match the
 * texture. The texture and its size can be changed later and are used on the next draw.
 */
package dev.miviria.skinmatics.client.gui.widget;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

public class IconButton extends ClickableButton {
    protected Identifier texture;
    protected int textureWidth, textureHeight;

    public IconButton(int x, int y, int width, int height, Identifier texture, int textureWidth, int textureHeight, OnClick onClick) {
        super(x, y, width, height, Component.translatable(texture.toLanguageKey()), onClick);
        this.texture = texture;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    public IconButton(int x, int y, Identifier texture, int textureWidth, int textureHeight, OnClick onClick) {
        // The button takes the texture's width and height as its own size.
        this(x, y, textureWidth, textureHeight, texture, textureWidth, textureHeight, onClick);
    }

    public Identifier getTexture() {
        return this.texture;
    }

    public int getTextureWidth() {
        return this.textureWidth;
    }

    public int getTextureHeight() {
        return this.textureHeight;
    }

    public void setTexture(Identifier texture) {
        this.texture = texture;
    }

    public void setTextureWidth(int textureWidth) {
        this.textureWidth = textureWidth;
    }

    public void setTextureHeight(int textureHeight) {
        this.textureHeight = textureHeight;
    }

    /**
     * The whole texture is drawn at 1:1 scale. A 16×16 icon in a 20×20 button at (0, 0) lands at
     * (2, 2); with integer halving, a 21-wide button gives 2 pixels on the left and 3 on the
     * right.
     */
    @Override
    protected void extractContent(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The icon is drawn at the texture size, centred on the button.
        graphics.blit(RenderPipelines.GUI_TEXTURED, this.texture, this.getX() + this.getWidth() / 2 - this.textureWidth / 2, this.getY() + this.getHeight() / 2 - this.textureHeight / 2, 0, 0, this.textureWidth, this.textureHeight, this.textureWidth, this.textureHeight, this.textureWidth, this.textureHeight, -1);
    }
}
