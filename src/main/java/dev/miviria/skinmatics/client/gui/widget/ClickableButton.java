/*
 * Base for buttons that call an OnClick handler, either at once on a click or selection key, or
 * after being held. In hold mode a press only marks the button held; each tick while held raises a
 * counter, and the handler runs once the counter reaches triggerTickCount. After release the
 * counter drains two per tick. The background draws the counter as a bar filling from the side
 * chosen by direction.
 */
package dev.miviria.skinmatics.client.gui.widget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

public abstract class ClickableButton extends SimpleWidget {

    protected final OnClick onClick;

    protected boolean holdToTrigger = false;
    protected boolean held = false;
    protected int triggerTickCount = 20;
    protected int tickCount = 0;
    protected int direction = 0;

    public ClickableButton(int x, int y, int width, int height, Component message, OnClick onClick) {
        super(x, y, width, height, message);
        this.onClick = onClick;
    }

    public void setHolding(int triggerTickCount) {
        // A count of zero or less turns hold mode off.
        this.holdToTrigger = triggerTickCount > 0;
        this.triggerTickCount = triggerTickCount;
    }

    public void setDirection(int direction) {
        // 0 fills left to right, 1 top to bottom, 2 from the right and 3 from the bottom; 5
        // becomes 1, while a negative input stays negative (-1 % 4 is -1) and draws no bar.
        this.direction = direction % 4;
    }

    @Override
    public int getFocusColor() {
        // In hold mode focus has no colour of its own: the button shows its hover or idle colour.
        return this.holdToTrigger ? this.isHovered ? this.getHoverColor() : this.getIdleColor() : super.getFocusColor();
    }

    @Override
    protected void extractBackground(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        if (!this.holdToTrigger) return;
        // With 30 of 60 ticks the bar covers half the width or height.
        float progress = (float) this.tickCount / this.triggerTickCount;
        int color = this.accentColor();
        if (this.direction == 0)
            graphics.fill(this.getX(), this.getY(), this.getX() + (int) (this.getWidth() * progress), this.getY() + this.getHeight(), color);
        else if (this.direction == 1)
            graphics.fill(this.getX(), this.getY(), this.getX() + this.getWidth(), this.getY() + (int) (this.getHeight() * progress), color);
        else if (this.direction == 2)
            graphics.fill(this.getX() + (int) (this.getWidth() - this.getWidth() * progress), this.getY(), this.getX() + this.getWidth(), this.getY() + this.getHeight(), color);
        else if (this.direction == 3)
            graphics.fill(this.getX(), this.getY() + (int) (this.getHeight() - this.getHeight() * progress), this.getX() + this.getWidth(), this.getY() + this.getHeight(), color);
    }

    @Override
    public boolean shouldTick() {
        return this.holdToTrigger;
    }

    @Override
    public void tick() {
        if (this.held) {
            // The counter is compared before it is incremented, so with a count of 60 the handler
            // runs on the 61st held tick from zero. It then clears held and resets the counter, so
            // a single hold fires only once.
            if (this.tickCount++ == this.triggerTickCount) {
                this.held = false;
                this.tickCount = 0;
                this.onClick.onClick(this);
            }
        }else this.tickCount = Math.max(this.tickCount - 2, 0);
    }

    /**
     * Calls the handler directly, without going through hold mode.
     */
    public void onClick(@NonNull MouseButtonEvent event, boolean doubleClick) {
        this.onClick.onClick(this);
    }

    @Override
    public boolean mouseClicked(@NonNull MouseButtonEvent event, boolean doubleClick) {
        // In hold mode a press only starts the hold and is consumed, so the superclass click path
        // does not run.
        if (this.holdToTrigger) {
            this.held = true;
            return true;
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseReleased(@NonNull MouseButtonEvent event) {
        // Release ends the hold but is still passed on to the superclass.
        if (this.held) this.held = false;
        return super.mouseReleased(event);
    }

    @Override
    public boolean keyPressed(@NonNull KeyEvent event) {
        // Inactive buttons ignore keys. A selection key fires the handler at once with the down
        // sound, even in hold mode.
        if (!this.isActive()) return false;
        if (event.isSelection()) {
            this.playDownSound(Minecraft.getInstance().getSoundManager());
            this.onClick.onClick(this);
            return true;
        }
        return false;
    }

    public interface OnClick {
        void onClick(ClickableButton widget);
    }

}
