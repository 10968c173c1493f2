/*
 * Checks the JSON5 config round trip. The saved file carries comment lines, and edited values are
 * read back on load. A loaded grid width changes how the avatar screen lays out its tiles, and an
 * invalid value fails to load with an error that names the key.
 */
package dev.miviria.skinmatics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miviria.skinmatics.client.config.SkinmaticsConfig;
import dev.miviria.skinmatics.client.gui.AvatarScreen;
import dev.miviria.skinmatics.client.gui.widget.NewAvatarButton;
import dev.miviria.skinmatics.client.gui.widget.SimpleWidget;

import java.util.List;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

class ConfigTest {
    @Test
    void configIsWrittenWithCommentsReadBackAndDrivesTheGrid() {
        Minecraft minecraft = TestGame.start();
        String written = TestGame.read("config.json5");
        assertTrue(written.startsWith("// Skinmatics Configuration"));
        assertTrue(written.contains("// Amount of visible avatar cards on a screen horizontally (int)"));

        // Edits the saved text in place with regexes, so every other value and comment is kept.
        TestGame.write("config.json5", written.replaceAll("\"horizontalProfiles\": \\d+", "\"horizontalProfiles\": 2")
                .replaceAll("\"background\": \"#\\w+\"", "\"background\": \"#123456\""));
        assertTrue(SkinmaticsConfig.load().isSuccess());
        assertEquals(2, SkinmaticsConfig.getInstance().getGui().getHorizontalProfiles());
        // The six-digit colour comes back with 0x80 in the top byte.
        assertEquals(0x80123456, SkinmaticsConfig.getInstance().getGui().getBackground());

        // broken, alpha and beta fill the first row of two and the second row's first tile; the new tile follows.
        minecraft.setScreen(new AvatarScreen(null));
        // Tiles are told apart from the small icon widgets by a width above 16.
        List<SimpleWidget> tiles = TestGame.children(minecraft.screen, SimpleWidget.class).stream().filter(w -> w.getWidth() > 16).toList();
        NewAvatarButton added = TestGame.children(minecraft.screen, NewAvatarButton.class).getFirst();
        // The new tile's top equals the first tile's bottom and its left equals the first tile's
        // right edge, which puts it in row two, column two.
        assertEquals(tiles.get(0).getY() + tiles.get(0).getHeight(), added.getY());
        assertEquals(tiles.get(0).getX() + tiles.get(0).getWidth(), added.getX());

        // Restores the five by three grid and background 0, then saves, so other tests read the
        // usual settings.
        SkinmaticsConfig.getInstance().getGui().setProfileFlex(5, 3);
        SkinmaticsConfig.getInstance().getGui().setBackgroundColor(0);
        SkinmaticsConfig.save();
        minecraft.setScreen(null);
    }

    @Test
    void aNegativeUpdateRangeFailsToLoadNamingIt() {
        TestGame.start();
        String written = TestGame.read("config.json5");
        // Writes -1 for updateRange, then restores the original text before asserting so a failed
        // assertion can't leave the broken file behind.
        TestGame.write("config.json5", written.replaceAll("\"updateRange\": \\d+", "\"updateRange\": -1"));
        var result = SkinmaticsConfig.load();
        TestGame.write("config.json5", written);
        assertFalse(result.isSuccess());
        assertTrue(result.error().contains("updateRange"));
    }
}
