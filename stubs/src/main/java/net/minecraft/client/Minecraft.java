// Stand-in for the game client: a GUI of fixed size, the local profile (stub.name/stub.uuid), the
// current screen, a world with the local player once joined, ticks and frames that record what
// they draw instead of drawing.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.SkinManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    /**
     * The game takes its GUI size from the window and the GUI scale; this stub always reports 427
     * by 240.
     */
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public Screen screen;
    public ClientLevel level;
    public LocalPlayer player;
    /** What the last frame submitted for the world's players. */
    public SubmitNodeCollector worldSubmissions = new SubmitNodeCollector();

    private final GameProfile profile = new GameProfile(
            UUID.fromString(System.getProperty("stub.uuid", "00000000-0000-0000-0000-000000000001")),
            System.getProperty("stub.name", "Player"));
    private final TextureManager textureManager = new TextureManager();
    private final SkinManager skinManager = new SkinManager();
    private final SoundManager soundManager = new SoundManager();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public GameProfile getGameProfile() {
        return profile;
    }

    /**
     * Unlike the game, the old screen is never told it was removed, and null stays null instead of
     * opening the title or death screen.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(GUI_WIDTH, GUI_HEIGHT);
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public SkinManager getSkinManager() {
        return skinManager;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    /**
     * The game keeps a camera entity of its own that can differ from the player; here it is always
     * the local player, and null before joinWorld.
     */
    public Entity getCameraEntity() {
        return player;
    }

    /** Makes a world with the local player in it, then fires the join event. */
    public void joinWorld() {
        level = new ClientLevel();
        player = new LocalPlayer(level, profile);
        level.addPlayer(player);
        ClientPacketListener connection = new ClientPacketListener();
        PacketSender sender = new PacketSender() {
        };
        ClientPlayConnectionEvents.JOIN.fire(join -> join.onPlayReady(connection, sender, this));
    }

    public void tick() {
        if (screen != null) screen.tick();
        // Only the end-of-tick event fires here; the start-of-tick event is never fired.
        ClientTickEvents.END_CLIENT_TICK.fire(tick -> tick.onEndTick(this));
    }

    /** One frame: HUD elements, the world's players, then the screen. */
    public GuiGraphicsExtractor extractFrame(int mouseX, int mouseY) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(GUI_WIDTH, GUI_HEIGHT);
        worldSubmissions = new SubmitNodeCollector();
        if (level != null) {
            HudElementRegistry.ELEMENTS.values().forEach(element -> element.extractRenderState(graphics, DeltaTracker.ONE));
            for (AbstractClientPlayer each : level.players()) {
                entityRenderDispatcher.submit(entityRenderDispatcher.extractEntity(each, 1.0f), new PoseStack(), worldSubmissions);
            }
        }
        if (screen != null) screen.extractRenderState(graphics, mouseX, mouseY, 1.0f);
        return graphics;
    }
}
