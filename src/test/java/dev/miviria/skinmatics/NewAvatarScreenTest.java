/*
 * Drives the screen that creates a new avatar profile, opened from the avatar screen's new tile.
 * It checks that the path field defaults to the player's name, and that the status line and create
 * button follow the path as it changes. It also checks that saving takes the name from the last
 * path segment or the name field, and that an existing path needs a held press to overwrite.
 */
package dev.miviria.skinmatics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miviria.skinmatics.client.gui.AvatarScreen;
import dev.miviria.skinmatics.client.gui.NewAvatarScreen;
import dev.miviria.skinmatics.client.gui.widget.AvatarButton;
import dev.miviria.skinmatics.client.gui.widget.NewAvatarButton;
import dev.miviria.skinmatics.client.gui.widget.TextButton;
import dev.miviria.skinmatics.client.manager.AvatarDataManager;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class NewAvatarScreenTest {
    private final Minecraft minecraft = TestGame.start();

    @AfterEach
    void reset() {
        AvatarDataManager.INSTANCE.unregister("team/red");
        AvatarDataManager.INSTANCE.unregister("team/blue");
        minecraft.setScreen(null);
    }

    private Screen openFromAvatarScreen() {
        minecraft.setScreen(new AvatarScreen(null));
        // Clicking the new tile must replace the current screen with the new-avatar screen.
        TestGame.click(minecraft.screen, TestGame.children(minecraft.screen, NewAvatarButton.class).getFirst());
        return assertInstanceOf(NewAvatarScreen.class, minecraft.screen);
    }

    private static void type(Screen screen, EditBox box, String text) {
        // Focuses the box, repeats the key press until the box is empty, then sends each character
        // as a char event.
        TestGame.click(screen, box);
        while (!box.getValue().isEmpty()) screen.keyPressed(new KeyEvent(259, 0, 0));
        text.chars().forEach(c -> screen.charTyped(new CharacterEvent(c, 0)));
    }

    private String status() {
        // Picks the first drawn text that mentions an avatars/ path or an empty path, which is the
        // status line.
        return minecraft.extractFrame(-1, -1).elements().stream().filter(e -> e.kind().equals("text"))
                .map(GuiGraphicsExtractor.Element::text).filter(t -> t.contains("avatars/") || t.contains("empty")).findFirst().orElseThrow();
    }

    @Test
    void pathDefaultsToThePlayerAndEmptyPathsCannotBeCreated() {
        Screen screen = openFromAvatarScreen();
        List<EditBox> boxes = TestGame.children(screen, EditBox.class);
        TextButton create = TestGame.children(screen, TextButton.class).getLast();
        assertEquals("Player", boxes.getFirst().getValue());
        assertEquals("avatars/Player.json is available", status());

        // A lone slash still leaves create enabled.
        type(screen, boxes.getFirst(), "/");
        assertTrue(create.active);

        // Once the box is cleared, the status reports an empty path and create turns inactive.
        type(screen, boxes.getFirst(), "");
        assertEquals("The path is empty", status());
        assertFalse(create.active);
    }

    @Test
    void createSavesTheProfileWithTheLastSegmentOrTheTypedName() {
        Screen screen = openFromAvatarScreen();
        List<EditBox> boxes = TestGame.children(screen, EditBox.class);
        // No name is typed, so the profile takes red, the last path segment, as its name. Saving
        // returns to the avatar screen with the new tile listed.
        type(screen, boxes.getFirst(), "team/red");
        TestGame.click(screen, TestGame.children(screen, TextButton.class).getLast());
        assertInstanceOf(AvatarScreen.class, minecraft.screen);
        assertTrue(TestGame.read("avatars/team/red.json").contains("\"name\": \"red\""));
        assertTrue(TestGame.children(minecraft.screen, AvatarButton.class).stream().anyMatch(b -> b.getAvatarKey().equals("team/red")));

        screen = openFromAvatarScreen();
        boxes = TestGame.children(screen, EditBox.class);
        type(screen, boxes.getFirst(), "team/blue");
        // The last box is the name field, and a typed name wins over the path segment.
        type(screen, boxes.getLast(), "Blue Team");
        TestGame.click(screen, TestGame.children(screen, TextButton.class).getLast());
        assertEquals("Blue Team", AvatarDataManager.INSTANCE.get("team/blue").name());
    }

    @Test
    void anExistingPathNeedsAHoldToOverwrite() {
        Screen screen = openFromAvatarScreen();
        type(screen, TestGame.children(screen, EditBox.class).getFirst(), "team/red");
        TestGame.click(screen, TestGame.children(screen, TextButton.class).getLast());

        screen = openFromAvatarScreen();
        EditBox path = TestGame.children(screen, EditBox.class).getFirst();
        type(screen, path, "team/red");
        assertEquals("avatars/team/red.json already exists; hold to overwrite", status());
        TextButton create = TestGame.children(screen, TextButton.class).getLast();
        // A plain click on create over an existing path stays on this screen.
        TestGame.click(screen, create);
        assertTrue(minecraft.screen == screen);

        var press = TestGame.mouse(create.getX() + 2, create.getY() + 2);
        screen.mouseClicked(press, false);
        // A press held for 21 ticks completes the overwrite and returns to the avatar screen.
        for (int i = 0; i < 21; i++) minecraft.tick();
        assertInstanceOf(AvatarScreen.class, minecraft.screen);
    }
}
