/*
 * Builds the avatar selection screen: a scrollable grid of avatar buttons on the left and, when a
 * world is loaded, a preview of the avatar player on the right. init lays out both panels, then
 * fills the grid with failed entries, loaded avatars and a trailing create button, and records how
 * far the grid may scroll. Drag and wheel input feed updateScroll, which moves every grid button
 * by one shared offset. The render pass draws the grid and the preview by hand inside scissor
 * regions, then lets the superclass draw its own widgets on top.
 */
package dev.miviria.skinmatics.client.gui;

import dev.miviria.skinmatics.SkinmaticsMod;
import dev.miviria.skinmatics.client.AvatarPlayer;
import dev.miviria.skinmatics.client.gui.widget.AvatarButton;
import dev.miviria.skinmatics.client.gui.widget.ClickableButton;
import dev.miviria.skinmatics.client.gui.widget.FailedAvatarButton;
import dev.miviria.skinmatics.client.gui.widget.NewAvatarButton;
import dev.miviria.skinmatics.client.gui.widget.TextButton;
import dev.miviria.skinmatics.client.manager.AvatarDataManager;
import dev.miviria.skinmatics.client.manager.AvatarTrackerManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;

import org.jspecify.annotations.NonNull;

public class AvatarScreen extends SkinmaticsScreen {
    public static final Component TITLE = Component.translatable("skinmatics.avatar");

    /**
     * Holds every grid button in layout order; updateScroll and extractAvatars both walk this
     * list, so a grid button missing from it would neither scroll nor be drawn.
     */
    protected List<ClickableButton> avatarListButtons = new ArrayList<>();
    protected boolean avatarAvailable = false;
    protected UiRect avatarList = UiRect.ZERO;
    protected double maxAvatarListYOffset = 0.0;
    /**
     * The offset runs from -maxAvatarListYOffset up to 0; negative values move the grid up to
     * reveal later rows.
     */
    protected double avatarListYOffset = 0.0;
    protected UiRect preview = UiRect.ZERO;
    /**
     * Entity scale for the preview; the wheel changes it and it never drops below 1, and init does
     * not reset it, so zoom survives a re-init.
     */
    protected int previewScale = 128;

    public AvatarScreen(Screen parent) {
        super(TITLE, parent);
    }

    /**
     * Adds increment, clamps the offset, then places each button at its origin Y plus the offset
     * truncated to int. Avatar buttons also move their customize and delete sub-buttons, which
     * were registered as separate widgets. Example: with a range of 120 and an offset of -110, an
     * increment of -16 clamps to -120.
     */
    public void updateScroll(double increment) {
        avatarListYOffset = Math.clamp(avatarListYOffset + increment, -maxAvatarListYOffset, 0.0);

        avatarListButtons.forEach(button -> {
            var offset = (int) avatarListYOffset;
            button.setY(button.getOriginY() + offset);
            if (button instanceof AvatarButton avatar) {
                avatar.customize.setY(avatar.customize.getOriginY() + offset);
                avatar.delete.setY(avatar.delete.getOriginY() + offset);
            }
        });
    }

    @Override
    public void init() {
        // Clearing the list and discarding the preview player first means a repeated init starts
        // from an empty grid and a fresh preview player.
        avatarListButtons.clear();
        AvatarPlayer.discardInstance();
        super.init();
        // The preview player is created only when a world is loaded; every later use of
        // AvatarPlayer.getInstance here is guarded by avatarAvailable.
        avatarAvailable = minecraft.level != null;

        if (avatarAvailable) {
            AvatarPlayer.createInstance();
        }

        var contentWidth = contentRect.getWidth();
        // Example: a 400-wide screen gives contentRect 8..392 with width 384, so the preview
        // starts at 288 and the list ends at 280. With no world the preview starts at 392,
        // collapses to zero width, and the list runs 8..384.
        preview = contentRect.withX0(contentWidth + (avatarAvailable ? -contentWidth / 4 : 8));
        avatarList = contentRect.withX1(preview.x0() - SPACING);

        int
            avatarColumns = config().getGui().getHorizontalProfiles(),
            avatarRows = config().getGui().getVerticalProfiles();

        // Columns split the list width, with the +1 and rounding making up for the last pixel;
        // rows split the height with integer division. Example: a list width of 272 and 3 columns
        // give 91 pixels per column.
        int
            avatarWidth = Math.round((avatarList.getWidth() + 1.0f) / avatarColumns),
            avatarHeight = avatarList.getHeight() / avatarRows;
        // column and row carry on across both loops and the create button, so all entries fill one
        // continuous grid, row by row.
        int column = 0, row = 0;

        for (var entry : AvatarDataManager.INSTANCE.getFailures().entrySet()) {
            var button = new FailedAvatarButton(
                contentRect.x0() + column * avatarWidth, contentRect.y0() + row * avatarHeight,
                avatarWidth, avatarHeight, entry.getKey(), entry.getValue()
            );

            // addWidget gives these buttons input but not the screen's renderable list, so only
            // extractAvatars draws them, inside the list's scissor.
            addWidget(button);
            avatarListButtons.add(button);

            if (++column >= avatarColumns) {
                column = 0;
                ++row;
            }
        }

        AvatarButton selectedAvatar = null;

        for (var entry : AvatarDataManager.INSTANCE.getAll().entrySet()) {
            var button = new AvatarButton(
                contentRect.x0() + column * avatarWidth, contentRect.y0() + row * avatarHeight,
                avatarWidth, avatarHeight, entry.getValue(), entry.getKey()
            );

            // The sub-buttons are registered before their avatar button, so they come earlier
            // among the children and receive clicks that land on them.
            addWidget(button.customize);
            addWidget(button.delete);
            addWidget(button);
            avatarListButtons.add(button);

            if (button.isSelectedProfile()) {
                selectedAvatar = button;
            }

            if (++column >= avatarColumns) {
                column = 0;
                ++row;
            }
        }

        // Focus and preview tracking go to the last avatar that reports itself selected.
        if (selectedAvatar != null) {
            setFocused(selectedAvatar);

            if (avatarAvailable) {
                AvatarTrackerManager.INSTANCE.register(AvatarPlayer.getInstance(), selectedAvatar.getProfile());
            }
        }

        var button = new NewAvatarButton(
            contentRect.x0() + column * avatarWidth, contentRect.y0() + row * avatarHeight,
            avatarWidth, avatarHeight
        );

        addWidget(button);
        avatarListButtons.add(button);

        // row is now the create button's row, so row + 1 rows exist. The rows beyond the visible
        // ones, times the row height, give the scroll range. Example: 3 visible rows with the
        // create button on row 4 leave 2 hidden rows.
        maxAvatarListYOffset = Math.max(row - avatarRows + 1, 0) * avatarHeight;

        // The help button opens the documentation through the platform's URI handler and is kept
        // out of focus.
        addRenderableWidget(new TextButton(
            width - 32, 0, 16, 16, Component.literal("?"),
            linkButton -> Util.getPlatform().openUri("https://skinmatics-docs.example/docs/category/skinmatics")
        )).focusable = false;
    }

    public void extractAvatars(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractPanelBackground(graphics, avatarList.x0(), avatarList.y0(), avatarList.x1(), avatarList.y1());

        // The scissor leaves out the panel's first and last rows, so scrolled buttons never paint
        // over its outline lines.
        graphics.enableScissor(
            avatarList.x0(), avatarList.y0() + 1,
            avatarList.x1(), avatarList.y1() - 1
        );

        for (var button : avatarListButtons) {
            button.extractRenderState(graphics, mouseX, mouseY, partialTick);
        }

        graphics.disableScissor();
    }

    public void extractPreview(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (!avatarAvailable) return;
        extractPanelBackground(graphics, preview.x0(), preview.y0(), preview.x1(), preview.y1());
        graphics.enableScissor(
            preview.x0(), preview.y0() + 1,
            preview.x1(), preview.y1() - 1
        );

        // The entity is drawn only while a local player exists, even when a world is loaded.
        if (minecraft.player != null) {
            InventoryScreen.extractEntityInInventoryFollowsMouse(
                graphics, preview.x0(), preview.y0(), preview.x1(), preview.y1(),
                previewScale, 0.5f, mouseX, mouseY, AvatarPlayer.getInstance()
            );
        }

        graphics.disableScissor();
    }

    @Override
    public void extractBottomBar(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBottomBar(graphics, mouseX, mouseY, partialTick);

        int y = height - BAR_HEIGHT + font.lineHeight / 2;
        // Shows a hint when the configured avatar key has no loaded data, and otherwise a dimmed
        // version label.
        if (AvatarDataManager.INSTANCE.get(config().getAvatar()) == null) {
            graphics.text(
                font, Component.translatable("skinmatics.avatar.no_avatar"),
                BAR_X_INSET, y, foregroundColor()
            );
        } else {
            graphics.text(
                font, Component.literal("Skinmatics " + SkinmaticsMod.getVersionString()),
                BAR_X_INSET, y, foregroundColor(0.5f)
            );
        }
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The panels are drawn first and super last, so whatever the superclass draws lands on top
        // of them.
        extractTopBar(graphics, mouseX, mouseY, partialTick);
        extractAvatars(graphics, mouseX, mouseY, partialTick);
        extractPreview(graphics, mouseX, mouseY, partialTick);
        extractBottomBar(graphics, mouseX, mouseY, partialTick);
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        // Dragging inside the list scrolls by the vertical drag delta, so the grid follows the
        // pointer, and the event is consumed.
        if (avatarList.contains(event.x(), event.y())) {
            updateScroll(dy);
            return true;
        }

        return super.mouseDragged(event, dx, dy);
    }

    @Override
    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
        if (avatarList.contains(x, y)) {
            // Each wheel notch moves the grid 16 pixels; a positive scrollY raises the offset
            // toward 0 and shows earlier rows.
            updateScroll(scrollY * 16.0);
            return true;

        } else if (preview.contains(x, y)) {
            // Over the preview the wheel zooms by 1.1 or by its rough inverse 0.909, rounded and
            // floored at 1: 128 becomes 141, and 141 goes back to 128. This branch still falls
            // through to super.
            float multiplier = scrollY > 0.0 ? 1.1f : scrollY < 0.0 ? 0.909f : 1.0f;
            previewScale = Math.max(1, Math.round(previewScale * multiplier));
        }

        return super.mouseScrolled(x, y, scrollX, scrollY);
    }
}
