/*
 * Checks the two ways into the avatar screen: an icon button added to the skin customization
 * screen's footer, and the mod menu config entry.
 */
package dev.miviria.skinmatics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.ModMenu;

import dev.miviria.skinmatics.client.gui.AvatarScreen;
import dev.miviria.skinmatics.client.gui.widget.IconButton;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.SkinCustomizationScreen;
import net.minecraft.client.input.KeyEvent;

import org.junit.jupiter.api.Test;

class OptionsScreenTest {
    @Test
    void skinCustomizationGetsTheIconButtonThatOpensTheAvatarScreen() {
        Minecraft minecraft = TestGame.start();
        Screen options = new SkinCustomizationScreen(null);
        minecraft.setScreen(options);

        IconButton button = TestGame.children(options, IconButton.class).getFirst();
        AbstractWidget done = TestGame.children(options, AbstractWidget.class).getFirst();
        // The button sits 116 pixels right of centre under the done button: done's centre, minus
        // half the button's width, plus 116.
        assertEquals(done.getX() + done.getWidth() / 2 - button.getWidth() / 2 + 116, button.getX());
        // The tooltip names the selected profile, here Alpha.
        assertEquals("Selected profile: [Alpha]", button.getTooltip().message().getString());

        TestGame.click(options, button);
        assertInstanceOf(AvatarScreen.class, minecraft.screen);
        // The key press closes the avatar screen and returns to its parent, the options screen.
        minecraft.screen.keyPressed(new KeyEvent(256, 0, 0));
        assertTrue(minecraft.screen == options);
        // Coming back lays the footer out again without adding it twice.
        assertEquals(List.of(done, button), TestGame.children(options, AbstractWidget.class));
        assertEquals(done.getX() + done.getWidth() / 2 - button.getWidth() / 2 + 116, button.getX());
        minecraft.setScreen(null);
    }

    @Test
    void modMenuOpensTheAvatarScreenOverItsParent() {
        Minecraft minecraft = TestGame.start();
        Screen parent = new SkinCustomizationScreen(null);
        // The mod menu entry for this mod's id opens the avatar screen over the given parent.
        minecraft.setScreen(ModMenu.getConfigScreen("skinmatics", parent));
        assertInstanceOf(AvatarScreen.class, minecraft.screen);
        minecraft.setScreen(null);
    }
}
