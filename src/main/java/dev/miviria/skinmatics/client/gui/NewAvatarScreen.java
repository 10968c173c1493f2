/*
 * Shows a form for creating an avatar: a path field, an optional display-name field and a create
 * button in the bottom bar. init narrows the content area to a band around the screen centre,
 * builds the widgets, seeds the path with the player's profile name and runs updateFields. Each
 * handled key or character runs updateFields again. It refreshes the name hint, enables or
 * disables create, and rewrites the status text that the bottom bar scrolls on hover. Create
 * registers and saves the avatar, then closes back to the parent.
 */
package dev.miviria.skinmatics.client.gui;

import dev.miviria.skinmatics.client.avatar.data.AvatarData;
import dev.miviria.skinmatics.client.gui.widget.TextButton;
import dev.miviria.skinmatics.client.manager.AvatarDataManager;
import dev.miviria.skinmatics.client.util.AvatarUtils;
import dev.miviria.skinmatics.client.util.SkinmaticsGraphicsUtils;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

public class NewAvatarScreen extends SkinmaticsScreen {
    public static final Component TITLE = Component.translatable("skinmatics.new_avatar");

    public static final int
        BUTTON_WIDTH = 64,
        BUTTON_HEIGHT = BAR_HEIGHT - 1;

    /**
     * Status line for the bottom bar, rebuilt by updateFields from the current path.
     */
    protected Component pathStatus = Component.empty();
    protected UiRect bottomTextRect = UiRect.ZERO;
    /**
     * Nanosecond start of the current hover over the status text; the elapsed time sets how far
     * the text has scrolled.
     */
    protected long hoverStart = System.nanoTime();

    protected EditBox avatarPath, displayName;
    protected TextButton create;

    public NewAvatarScreen(Screen parent) {
        super(TITLE, parent);
    }

    public void updateFields() {
        // The hint is the last '/'-separated segment, because the reduce keeps only its latest
        // element. Example: 'a/b/c' gives 'c'; split drops trailing empty strings, so 'a/b/' gives
        // 'b'.
        displayName.setHint(Component.literal(List.of(avatarPath.getValue().split("/")).stream().reduce("", (previous, segment) -> segment)));

        String path = avatarPath.getValue();

        if (path.isBlank()) {
            create.active = false;
            pathStatus = Component.translatable("skinmatics.new_avatar.path_empty");
            return;
        }

        create.active = true;
        // The existence check uses the raw typed value, the same key the create button registers,
        // while the status text shows the path after AvatarUtils.toAvatarPath.
        boolean found = AvatarDataManager.INSTANCE.getAll().containsKey(path);

        path = AvatarUtils.toAvatarPath(path, true);

        // Existing and new paths differ only in message and in the holding value given to create;
        // both leave it active.
        if (found) {
            pathStatus = Component.translatable("skinmatics.new_avatar.path_existed", path);
            create.setHolding(20);
        } else {
            pathStatus = Component.translatable("skinmatics.new_avatar.path_available", path);
            create.setHolding(0);
        }
    }

    @Override
    public void init() {
        super.init();
        // The status text runs from the bar inset to just left of the create button and keeps the
        // bottom bar's vertical span.
        bottomTextRect = bottomBarRect.withX(
            BAR_X_INSET, bottomBarRect.x1() - BUTTON_WIDTH - BAR_X_INSET
        );

        int spacing = 4;
        // contentRect is replaced by a 96-pixel band centred on the old one, and
        // extractAvatarCreation draws its panel from this narrowed field.
        contentRect = contentRect.withY(
            contentRect.getCenterY() - 48,
            contentRect.getCenterY() + 48
        );
        int fieldWidth = contentRect.getWidth() - 16;
        // Example with centre Y 120: the path field spans 100..116 under its label at 84, and the
        // name field spans 140..156 under its label at 124. Both start 8 pixels in and end 8
        // pixels before the right edge.
        avatarPath = addRenderableWidget(new EditBox(
            font, contentRect.x0() + BAR_X_INSET, contentRect.getCenterY() - 16 - spacing,
            fieldWidth, 16, Component.empty()
        ));
        displayName = addRenderableWidget(new EditBox(
            font, contentRect.x0() + BAR_X_INSET, contentRect.getCenterY() + spacing + 16,
            fieldWidth, 16, Component.empty()
        ));

        // BUTTON_HEIGHT is one less than the bar, so the button starts one row below the bar's top
        // edge in the bottom-right corner.
        create = addRenderableWidget(new TextButton(
            width - BUTTON_WIDTH, height - BUTTON_HEIGHT,
            BUTTON_WIDTH, BUTTON_HEIGHT,
            Component.translatable("skinmatics.new_avatar.create"),
            button -> {
                String path = avatarPath.getValue();
                // A blank path is ignored; with no display name, the last path segment is used,
                // matching the hint.
                if (path.isBlank()) return;
                String
                    last = List.of(path.split("/")).stream().reduce("", (previous, segment) -> segment),
                    name = displayName.getValue();
                name = name.isBlank() ? last : name;
                // onClose also saves the config before returning to the parent screen.
                AvatarDataManager.INSTANCE.register(path, new AvatarData(name)).save();
                onClose();
            }
        ));

        // Seeding must run after create is assigned, because updateFields changes create's state.
        avatarPath.setValue(minecraft.getGameProfile().name());
        updateFields();
    }

    public void extractAvatarCreation(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractPanelBackground(graphics, contentRect.x0(), contentRect.y0(), contentRect.x1(), contentRect.y1());
        graphics.text(
            font, Component.translatable("skinmatics.new_avatar.path"),
            contentRect.x0() + BAR_X_INSET, contentRect.getCenterY() - 28 - 8,
            foregroundColor()
        );

        graphics.text(
            font, Component.translatable("skinmatics.new_avatar.display_name"),
            contentRect.x0() + BAR_X_INSET, contentRect.getCenterY() + 4,
            foregroundColor()
        );
    }

    @Override
    public void extractBottomBar(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBottomBar(graphics, mouseX, mouseY, partialTick);
        int y = height - BAR_HEIGHT + font.lineHeight / 2;
        // Hovering scrolls the text from when the hover started; otherwise hoverStart is reset each
        // frame so the next hover starts at the beginning.
        if (bottomTextRect.contains(mouseX, mouseY)) {
            SkinmaticsGraphicsUtils.extractScrollingText(
                graphics, font, pathStatus,
                bottomTextRect.x0(), y, bottomTextRect.getWidth(), foregroundColor(),
                System.nanoTime() - hoverStart
            );
        } else {
            hoverStart = System.nanoTime();
            graphics.enableScissor(
                bottomTextRect.x0(), bottomTextRect.y0(),
                bottomTextRect.x1(), bottomTextRect.y1()
            );
            graphics.text(
                font, pathStatus,
                bottomTextRect.x0(), y, foregroundColor()
            );
            graphics.disableScissor();
        }
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractTopBar(graphics, mouseX, mouseY, partialTick);
        extractAvatarCreation(graphics, mouseX, mouseY, partialTick);
        extractBottomBar(graphics, mouseX, mouseY, partialTick);
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean charTyped(@NonNull CharacterEvent event) {
        // Only input that a widget handled refreshes the form; the key path covers edits such as
        // deletion that arrive without a typed character.
        boolean handled = super.charTyped(event);
        if (handled) {
            updateFields();
        }
        return handled;
    }

    @Override
    public boolean keyPressed(@NonNull KeyEvent event) {
        boolean handled = super.keyPressed(event);
        if (handled) {
            updateFields();
        }
        return handled;
    }

}
