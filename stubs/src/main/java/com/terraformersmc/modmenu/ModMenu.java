// Stand-in for the mod-list mod itself: collects the "modmenu" entrypoints' config screen
// factories by mod id and opens them over a parent screen.
package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.screens.Screen;

public final class ModMenu {
    private static final Map<String, ConfigScreenFactory<?>> FACTORIES = new HashMap<>();

    public static void init() {
        // Keyed by this mod's id, not each entrypoint's provider.
        FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)
                .forEach(api -> FACTORIES.put(FabricLoader.getInstance().getModId(), api.getModConfigScreenFactory()));
    }

    public static Screen getConfigScreen(String modId, Screen parent) {
        ConfigScreenFactory<?> factory = FACTORIES.get(modId);
        return factory == null ? null : factory.create(parent);
    }
}
