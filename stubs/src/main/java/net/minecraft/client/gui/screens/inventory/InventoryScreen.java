// Stand-in for the game's inventory screen: only its entity preview, which records the entity's render state.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class InventoryScreen {
    public static void extractEntityInInventoryFollowsMouse(GuiGraphicsExtractor graphics, int x0, int y0, int x1, int y1,
                                                            int scale, float yOffset, float mouseX, float mouseY, LivingEntity entity) {
        var state = Minecraft.getInstance().getEntityRenderDispatcher().extractEntity(entity, 1.0f);
        // The mouse position and yOffset are ignored here, but the game turns the entity toward
        // the mouse.
        graphics.entity(state, scale, new Vector3f(), new Quaternionf(), null, x0, y0, x1, y1);
    }
}
