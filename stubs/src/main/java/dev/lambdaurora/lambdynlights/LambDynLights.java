// Stand-in for the dynamic-lights mod itself: calls the initializer entrypoints, fires the
// register event and answers an entity's luminance as its provider gives it.
package dev.lambdaurora.lambdynlights;

import dev.lambdaurora.lambdynlights.api.DynamicLightsInitializer;
import dev.lambdaurora.lambdynlights.api.entity.EntityLightSourceManager;
import dev.lambdaurora.lambdynlights.api.entity.luminance.EntityLuminance;
import dev.lambdaurora.lambdynlights.api.item.ItemLightSourceManager;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.world.entity.Entity;

public final class LambDynLights {
    private static final EntityLightSourceManager ENTITIES = new EntityLightSourceManager();
    private static final ItemLightSourceManager ITEMS = new ItemLightSourceManager() {
    };

    public static void init() {
        FabricLoader.getInstance().getEntrypoints("lambdynlights:initializer", DynamicLightsInitializer.class)
                .forEach(initializer -> initializer.onInitializeDynamicLights(() -> ENTITIES));
        ENTITIES.refresh();
    }

    public static int getLuminance(Entity entity) {
        EntityLuminance luminance = ENTITIES.get(entity.getType());
        return luminance == null ? 0 : luminance.getLuminance(ITEMS, entity);
    }
}
