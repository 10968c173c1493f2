// Stand-in for the game's skin customization options screen (no options of its own here).
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SkinCustomizationScreen extends OptionsSubScreen {
    public SkinCustomizationScreen(Screen lastScreen) {
        // This screen has no options, but the game's screen lists the skin part toggles.
        super(lastScreen, Component.translatable("options.skinCustomisation.title"));
    }
}
