// Stand-in for the game's start: loads the mod as the mod loader would (its "client" entrypoints,
// then the other mods' stand-ins call theirs), joins a world, opens the skin-customization
// screen, runs 20 ticks and one frame, and prints what the frame drew.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.ModMenu;

import dev.lambdaurora.lambdynlights.LambDynLights;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.options.SkinCustomizationScreen;

public final class Main {
    private static boolean booted;

    public static void main(String[] args) {
        Minecraft minecraft = boot();
        minecraft.joinWorld();
        minecraft.setScreen(new SkinCustomizationScreen(null));
        for (int i = 0; i < 20; i++) minecraft.tick();
        int mouseX = args.length > 1 ? Integer.parseInt(args[0]) : -1, mouseY = args.length > 1 ? Integer.parseInt(args[1]) : -1;
        GuiGraphicsExtractor frame = minecraft.extractFrame(mouseX, mouseY);
        frame.elements().forEach(System.out::println);
        minecraft.worldSubmissions.submissions.forEach(System.out::println);
    }

    /** Starts the mod once, as the mod loader does; runs and tests share it. */
    public static synchronized Minecraft boot() {
        if (!booted) {
            booted = true;
            FabricLoader loader = FabricLoader.getInstance();
            loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
            if (loader.isModLoaded("modmenu")) ModMenu.init();
            if (loader.isModLoaded("lambdynlights")) LambDynLights.init();
        }
        return Minecraft.getInstance();
    }
}
