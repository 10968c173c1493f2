/*
 * Adds a Skinmatics icon button to the footer of the skin customization options screen, and shifts
 * it sideways whenever the screen repositions its elements. The mixin targets OptionsSubScreen as
 * a whole, so the button is created only after an instanceof check. The created widget is kept in
 * a unique field that the reposition hook reads. Clicking the button opens the Skinmatics GUI with
 * the current screen as its parent.
 */
package dev.miviria.skinmatics.mixin.client.ui;

import dev.miviria.skinmatics.client.avatar.data.AvatarData;
import dev.miviria.skinmatics.client.config.SkinmaticsConfig;
import dev.miviria.skinmatics.client.gui.SkinmaticsGui;
import dev.miviria.skinmatics.client.gui.SkinmaticsGuiAssets;
import dev.miviria.skinmatics.client.gui.widget.IconButton;
import dev.miviria.skinmatics.client.manager.AvatarDataManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.client.gui.screens.options.SkinCustomizationScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(OptionsSubScreen.class)
public class AddSkinmaticsButton {
    @Shadow
    @Final
    public HeaderAndFooterLayout layout;
    @Unique
    private AbstractWidget skinmatics$skinmaticsButton;

    // add button to skin customization
    @Inject(method = "addFooter", at = @At("TAIL"))
    public void skinmatics$addSkinmatics(CallbackInfo ci) {
        if (((Object) this) instanceof SkinCustomizationScreen) {
            String avatarName = SkinmaticsConfig.getInstance().getAvatar();

            // The configured avatar name is looked up here. If no avatar data is found, the name
            // becomes empty so that no tooltip is shown; otherwise the avatar's display name
            // replaces the stored name.
            final AvatarData avatarData = AvatarDataManager.INSTANCE.get(avatarName);
            if (avatarData != null) {
                avatarName = avatarData.getDisplayName();
            } else {
                avatarName = "";
            }

            final IconButton button = new IconButton(
                    0, 0, 20, 20, SkinmaticsGuiAssets.SKINMATICS_NO_BACKGROUND, 20, 20,
                    widget -> {
                        Minecraft.getInstance().setScreen(SkinmaticsGui.openScreen(Minecraft.getInstance().screen));
                    });
            button.focusable = false;
            // A blank display name, including one made only of whitespace, leaves the button
            // without a tooltip.
            if (!avatarName.isBlank()) {
                button.setTooltip(Tooltip.create(Component.translatable("skinmatics.selected_profile", avatarName)));
            }
            layout.addToFooter(button);

            skinmatics$skinmaticsButton = button;
        }
    }

    @Inject(method = "repositionElements", at = @At("TAIL"))
    public void skinmatics$repositionSkinmatics(CallbackInfo ci) {
        // The field is null on every other options subscreen, since only skin customization
        // creates the button. There the button is moved 116 pixels right of the position it has at
        // the end of each reposition.
        if (skinmatics$skinmaticsButton != null) {
            skinmatics$skinmaticsButton.setPosition(skinmatics$skinmaticsButton.getX() + 116, skinmatics$skinmaticsButton.getY());
        }
    }
}
