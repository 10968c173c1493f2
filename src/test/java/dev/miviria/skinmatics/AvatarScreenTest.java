/*
 * Drives the avatar screen: the tile list, scrolling, the help and close buttons,
 * focus-then-select clicks with the preview player, and hold-to-delete. Each test opens a fresh
 * screen. Reset puts back the grid size, the selected avatar and the saved config so later tests
 * see the defaults.
 */
package dev.miviria.skinmatics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miviria.skinmatics.client.AvatarPlayer;
import dev.miviria.skinmatics.client.avatar.data.AvatarData;
import dev.miviria.skinmatics.client.config.SkinmaticsConfig;
import dev.miviria.skinmatics.client.gui.AvatarScreen;
import dev.miviria.skinmatics.client.gui.widget.AvatarButton;
import dev.miviria.skinmatics.client.gui.widget.FailedAvatarButton;
import dev.miviria.skinmatics.client.gui.widget.TextButton;
import dev.miviria.skinmatics.client.manager.AvatarDataManager;
import dev.miviria.skinmatics.client.manager.AvatarTrackerManager;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.util.Util;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AvatarScreenTest {
    private final Minecraft minecraft = TestGame.start();

    @AfterEach
    void reset() {
        // Restores a five by three grid with alpha selected and saves, because tests change both
        // and the config file persists between tests.
        SkinmaticsConfig.getInstance().getGui().setProfileFlex(5, 3);
        SkinmaticsConfig.getInstance().setAvatar("alpha");
        SkinmaticsConfig.save();
        minecraft.setScreen(null);
    }

    private AvatarScreen open() {
        AvatarScreen screen = new AvatarScreen(null);
        minecraft.setScreen(screen);
        return screen;
    }

    /**
     * Returns null when no tile has that key; the delete test relies on this.
     */
    private AvatarButton tile(Screen screen, String key) {
        return TestGame.children(screen, AvatarButton.class).stream().filter(b -> b.getAvatarKey().equals(key)).findFirst().orElse(null);
    }

    /**
     * Collects the strings of all text elements drawn in a frame, in draw order.
     */
    private List<String> texts(GuiGraphicsExtractor frame) {
        return frame.elements().stream().filter(e -> e.kind().equals("text")).map(GuiGraphicsExtractor.Element::text).toList();
    }

    @Test
    void listsFailedProfilesProfilesAndTheNewTile() {
        AvatarScreen screen = open();
        // The broken profile fails to load and appears as a red tile whose tooltip carries the
        // load error.
        FailedAvatarButton failed = TestGame.children(screen, FailedAvatarButton.class).getFirst();
        assertTrue(failed.getMessage().getStyle().contains(ChatFormatting.RED));
        assertEquals("Failed to load: No key maxTicks", failed.getTooltip().message().getString());

        AvatarButton alpha = tile(screen, "alpha");
        GuiGraphicsExtractor frame = minecraft.extractFrame(-1, -1);
        assertTrue(texts(frame).containsAll(List.of("Avatars", "broken", "Alpha", "Beta", "New avatar", "Skinmatics 1.0.0")));
        // An outline drawn at alpha's corner marks it as the selected avatar.
        assertTrue(frame.elements().stream().anyMatch(e -> e.kind().equals("outline") && e.x0() == alpha.getX() && e.y0() == alpha.getY()));
        assertTrue(frame.elements().stream().anyMatch(e -> e.kind().equals("blit") && e.texture().equals(SkinmaticsMod.of("dark_skin.png"))));
        assertTrue(frame.elements().stream().anyMatch(e -> e.kind().equals("blit") && e.texture().equals(SkinmaticsMod.of("eyes/front.png"))));

        // A key with no profile behind it shows the placeholder text instead of a preview.
        SkinmaticsConfig.getInstance().setAvatar("gone");
        assertTrue(texts(minecraft.extractFrame(-1, -1)).contains("No avatar selected"));
    }

    @Test
    void scrollingTheListMovesTheTilesWithinTheirRows() {
        SkinmaticsConfig.getInstance().getGui().setProfileFlex(1, 3);
        AvatarScreen screen = open();
        FailedAvatarButton first = TestGame.children(screen, FailedAvatarButton.class).getFirst();
        int y = first.getY();
        // One notch down moves the tiles up 16 pixels.
        screen.mouseScrolled(first.getX() + 5, y + 5, 0, -1);
        assertEquals(y - 16, first.getY());
        for (int i = 0; i < 20; i++) screen.mouseScrolled(first.getX() + 5, y + 5, 0, -1);
        // broken, alpha, beta and the new tile take 4 rows of which 3 show: one tile height scrolls.
        assertEquals(y - 64, first.getY());
        // A large upward scroll clamps back to the starting position rather than overshooting.
        screen.mouseScrolled(first.getX() + 5, y + 5, 0, 100);
        assertEquals(y, first.getY());
    }

    @Test
    void helpOpensTheDocsAndCloseSavesAndReturns() {
        AvatarScreen screen = open();
        // The question-mark button opens the docs page through the platform's URI opener.
        TestGame.click(screen, TestGame.children(screen, TextButton.class).stream().filter(b -> b.getMessage().getString().equals("?")).findFirst().orElseThrow());
        assertEquals("https://skinmatics-docs.example/docs/category/skinmatics", Util.getPlatform().openedUris().getLast());

        SkinmaticsConfig.getInstance().getGui().setProfileFlex(4, 3);
        // The first text button closes the screen and saves, so the grid width set just before it
        // reaches config.json5.
        TestGame.click(screen, TestGame.children(screen, TextButton.class).getFirst());
        assertTrue(minecraft.screen == null);
        assertTrue(TestGame.read("config.json5").contains("\"horizontalProfiles\": 4"));
    }

    @Test
    void clickingAFocusedTileSelectsItAndThePreviewFollowsFocus() {
        AvatarScreen screen = open();
        AvatarButton beta = tile(screen, "nested/beta");
        // The first click only focuses beta: the selection stays alpha while the preview switches
        // to beta's profile.
        TestGame.click(screen, beta);
        assertEquals("alpha", SkinmaticsConfig.getInstance().getAvatar());
        AvatarRenderState preview = (AvatarRenderState) minecraft.extractFrame(-1, -1).elements().stream()
                .filter(e -> e.kind().equals("entity")).findFirst().map(e -> ((GuiGraphicsExtractor.EntityDraw) e.extra()).state()).orElseThrow();
        assertTrue(preview.skinmatics$getTracker().getAvatar() == beta.getProfile());
        // The preview player has its own UUID, so its tracker doesn't replace the local player's.
        assertFalse(AvatarPlayer.getInstance().getUUID().equals(minecraft.player.getUUID()));

        // A second click on the already focused tile selects it and rebinds the local player's
        // tracker to the same profile instance.
        TestGame.click(screen, beta);
        assertEquals("nested/beta", SkinmaticsConfig.getInstance().getAvatar());
        assertTrue(AvatarTrackerManager.INSTANCE.get(minecraft.player).getAvatar() == beta.getProfile());

        // Scrolling over the preview area ends with the entity drawn at scale 141.
        screen.mouseScrolled(380, 100, 0, 1);
        assertTrue(minecraft.extractFrame(-1, -1).elements().stream().anyMatch(e -> e.kind().equals("entity") && ((GuiGraphicsExtractor.EntityDraw) e.extra()).scale() == 141));
    }

    @Test
    void holdingDeleteForSixtyTicksDeletesTheProfile() {
        // A throwaway profile saved to disk, so deletion can be checked on the file itself.
        AvatarDataManager.INSTANCE.register("doomed", new AvatarData("Doomed")).save();
        AvatarScreen screen = open();
        AvatarButton doomed = tile(screen, "doomed");
        var press = TestGame.mouse(doomed.delete.getX() + 8, doomed.delete.getY() + 8);

        screen.mouseClicked(press, false);
        assertTrue(doomed.isFocused() || doomed.delete.isFocused());
        // Holding for 30 ticks and then releasing must not delete: 30 falls short of a 60-tick
        // hold, and the 40 ticks after release show the count stops.
        for (int i = 0; i < 30; i++) minecraft.tick();
        screen.mouseReleased(press);
        for (int i = 0; i < 40; i++) minecraft.tick();
        assertTrue(Files.exists(TestGame.DIR.resolve("avatars/doomed.json")));

        screen.mouseClicked(press, false);
        // A fresh hold of 61 ticks passes the 60-tick mark, which removes both the file and the
        // tile while the screen stays open.
        for (int i = 0; i < 61; i++) minecraft.tick();
        assertFalse(Files.exists(TestGame.DIR.resolve("avatars/doomed.json")));
        assertTrue(minecraft.screen == screen);
        assertEquals(null, tile(screen, "doomed"));
    }
}
