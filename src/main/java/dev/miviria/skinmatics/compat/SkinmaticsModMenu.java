/*
 * Gives Mod Menu its config screen by handing over SkinmaticsGui.openScreen as the factory, which
 * receives the parent screen.
 */
package dev.miviria.skinmatics.compat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.miviria.skinmatics.client.gui.SkinmaticsGui;

public class SkinmaticsModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return SkinmaticsGui::openScreen;
    }
}
