/*
 * Boots the shared client for the tests. The first call to start clears the game dir, writes blank
 * base textures and the avatar profiles into the mod's config dir, then selects alpha and saves
 * the config. Every call then boots the client and joins a world if none is loaded. The other
 * helpers read and write files in that dir, build mouse events and centre clicks for screens,
 * filter a screen's children by type and pick one kind of element from a freshly extracted frame.
 */
package dev.miviria.skinmatics;

import dev.miviria.skinmatics.client.avatar.data.AvatarData;
import dev.miviria.skinmatics.client.avatar.data.Body;
import dev.miviria.skinmatics.client.avatar.data.Cape;
import dev.miviria.skinmatics.client.avatar.data.Eyes;
import dev.miviria.skinmatics.client.avatar.data.Lights;
import dev.miviria.skinmatics.client.avatar.data.Wings;
import dev.miviria.skinmatics.client.avatar.texture.Animatable;
import dev.miviria.skinmatics.client.config.SkinmaticsConfig;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.main.Main;

/**
 * Starts the stand-in client once for all tests, over a config dir holding two good profiles
 * (alpha, nested/beta), a broken one and a few textures; alpha is the selected avatar.
 */
public final class TestGame {
    public static final Path DIR = FabricLoader.getInstance().getConfigDir().resolve("skinmatics");
    /**
     * Static, so the files are written once per JVM however many test classes call start; start is
     * synchronized so two callers cannot both prepare.
     */
    private static boolean prepared;

    public static synchronized Minecraft start() {
        if (!prepared) {
            prepared = true;
            // Clears files left by earlier runs before anything is written.
            delete(FabricLoader.getInstance().getGameDir());
            for (String texture : List.of("dark_skin", "glow", "glow_n", "glow_s", "eyes/front", "eyes/right", "eyes/closed")) {
                png(DIR.resolve("baseTextures/" + texture + ".png"));
            }
            // Written through the same codec that loads it, so StartTest can compare the loaded
            // profile by its encoded JSON.
            write("avatars/alpha.json", AvatarData.CODEC.encode(alpha()).toString());
            // A profile in a subfolder loads under the id nested/beta.
            write("avatars/nested/beta.json", AvatarData.CODEC.encode(new AvatarData("Beta")).toString());
            // Only a name, so loading fails on the first required key it lacks and the profile is
            // reported as a failure.
            write("avatars/broken.json", "{\"name\": \"Broken\"}");
            SkinmaticsConfig.getInstance().setAvatar("alpha");
            // Saved before boot so the client starts with alpha selected.
            SkinmaticsConfig.save();
        }
        Minecraft minecraft = Main.boot();
        // Joining only when no level is loaded keeps repeated start calls from joining again.
        if (minecraft.level == null) minecraft.joinWorld();
        return minecraft;
    }

    /** Emissive body, eye groups left (emissive) and right, lights 12. */
    public static AvatarData alpha() {
        // One states map backs every texture set below.
        Map<String, Animatable> states = Map.of("front", Animatable.of(SkinmaticsMod.of("eyes/front.png")),
                "right", Animatable.of(SkinmaticsMod.of("eyes/right.png")), "closed", Animatable.of(SkinmaticsMod.of("eyes/closed.png")));
        Map<String, Eyes.EyeTextureSet> groups = Map.of("left", new Eyes.EyeTextureSet(states), "right", new Eyes.EyeTextureSet(states));
        // Blink chance 0 here, where RenderTest's blinking profile passes 1 in the same place.
        Eyes eyes = new Eyes(true, List.of(), List.of("left"), 0, 4, groups, Map.of("left", new Eyes.EyeTextureSet(states)));
        Body body = new Body(false, true, true, Animatable.of(SkinmaticsMod.of("dark_skin.png")), Animatable.of(SkinmaticsMod.of("glow.png")));
        return new AvatarData("Alpha", 20, false, body, new Cape(), new Wings(), eyes, new Lights(12));
    }

    public static void write(String relative, String content) {
        try {
            // Creates missing parent folders first, so a path like avatars/nested/beta.json can be
            // written into a fresh dir.
            Files.createDirectories(DIR.resolve(relative).getParent());
            Files.writeString(DIR.resolve(relative), content);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String read(String relative) {
        try {
            return Files.readString(DIR.resolve(relative));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void png(Path file) {
        try {
            Files.createDirectories(file.getParent());
            // A blank transparent 8x8 ARGB image is enough for ImageIO to read back as a PNG.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB), "png", file.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void delete(Path dir) {
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse path order puts every file before the folder that holds it, so each folder
            // is empty when its turn comes.
            files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static MouseButtonEvent mouse(double x, double y) {
        return new MouseButtonEvent(x, y, new MouseButtonInfo(0, 0));
    }

    /** Presses and releases the left button on the widget's centre. */
    public static void click(Screen screen, AbstractWidget widget) {
        // For example, the centre of a widget at x 10 with width 20 is x 20.0.
        MouseButtonEvent event = mouse(widget.getX() + widget.getWidth() / 2.0, widget.getY() + widget.getHeight() / 2.0);
        screen.mouseClicked(event, false);
        screen.mouseReleased(event);
    }

    public static <T> List<T> children(Screen screen, Class<T> type) {
        return screen.children().stream().filter(type::isInstance).map(type::cast).toList();
    }

    public static List<GuiGraphicsExtractor.Element> drawn(Minecraft minecraft, String kind) {
        // Builds one frame and keeps the elements of the given kind, for example entity for the
        // paper doll.
        return minecraft.extractFrame(-1, -1).elements().stream().filter(element -> element.kind().equals(kind)).toList();
    }
}
