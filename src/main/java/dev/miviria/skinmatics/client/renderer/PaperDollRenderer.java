/*
 * Draws the camera entity as a small model on the HUD while the doll is visible, using settings
 * read fresh from the config on each call. Visibility comes from a forced flag, the always-visible
 * setting, or the visible setting plus a tick countdown. The countdown falls once per tick() and
 * is reset to the configured length whenever the entity is not standing, is sprinting, or (during
 * HUD extraction) is dead. extractRenderState re-arms the countdown, then render builds a render
 * state, strips it as configured and places it on screen.
 */
package dev.miviria.skinmatics.client.renderer;

import dev.miviria.skinmatics.SkinmaticsMod;
import dev.miviria.skinmatics.client.config.PaperDoll;
import dev.miviria.skinmatics.client.config.SkinmaticsConfig;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.jspecify.annotations.NonNull;

public class PaperDollRenderer implements HudElement {

    /**
     * Single shared instance used as the HUD element.
     */
    public static final PaperDollRenderer INSTANCE = new PaperDollRenderer();

    /**
     * Model-unit size of a player at entity scale 1; render doubles the width to get a square box.
     */
    public static final int PLAYER_HEIGHT = 2;
    public static final int PLAYER_WIDTH = 1;

    public static final Identifier ID = SkinmaticsMod.of("paper_doll");

    /**
     * When true the doll shows regardless of config and countdown.
     */
    protected boolean forceEnabled = false;
    /**
     * Ticks left before the doll hides; only counts when the config's visible flag is on.
     */
    protected int visibleTicks = 0;


    public PaperDoll paperDoll() {
        return SkinmaticsConfig.getInstance().getPaperDoll();
    }

    public boolean isVisible() {
        return forceEnabled || paperDoll().isAlwaysVisible() || (paperDoll().isVisible() && visibleTicks > 0);
    }

    public Entity getEntity() {
        return Minecraft.getInstance().getCameraEntity();
    }

    public void visibleFor(int ticks) {
        this.visibleTicks = ticks;
    }

    public void tick() {
        // Counts down only while visible and never below 0, so a hidden doll keeps its count.
        if (isVisible()) visibleTicks = Math.max(0, visibleTicks - 1);
        if (!paperDoll().isAlwaysVisible()) {
            final Entity entity = getEntity();
            // Re-arming every tick while crouching, swimming, sprinting and so on keeps the doll
            // up until the full configured count has passed after the entity returns to plain
            // standing.
            if (entity != null && (!entity.hasPose(Pose.STANDING) || entity.isSprinting())) {
                visibleFor(paperDoll().getVisibleTicks());
            }
        }
    }

    /**
     * Mutates the state in place: clears held items and the four armour slots when configured, and
     * zeroes body yaw so a living model always faces the same way.
     */
    public void modifyRenderState(final EntityRenderState state, final Entity entity, final float partialTicks) {
        if (paperDoll().shouldHideEquipments()) {
            if (state instanceof ArmedEntityRenderState armed) {
                armed.rightHandItemStack = ItemStack.EMPTY;
                armed.leftHandItemStack = ItemStack.EMPTY;
            }

            if (state instanceof HumanoidRenderState humanoid) {
                humanoid.headEquipment = ItemStack.EMPTY;
                humanoid.chestEquipment = ItemStack.EMPTY;
                humanoid.legsEquipment = ItemStack.EMPTY;
                humanoid.feetEquipment = ItemStack.EMPTY;
            }
        }

        if (state instanceof final LivingEntityRenderState renderState && entity instanceof LivingEntity) {
            renderState.bodyRot = 0;
        }
    }

    public void render(@NonNull final Entity entity, @NonNull final GuiGraphicsExtractor graphics, final float tickDelta) {
        if (!isVisible()) return;

        final var state = Minecraft.getInstance().getEntityRenderDispatcher().extractEntity(entity, tickDelta);
        // States that are not living, and so carry no scale, use 1.
        final float entityScale = state instanceof LivingEntityRenderState living ? living.scale : 1;

        float scale = paperDoll().getScale() * entityScale;
        // Example: config scale 30 and entity scale 1 give width round(30)*2 = 60 and height
        // round(60) = 60.
        int modelWidth = Math.round(PLAYER_WIDTH * scale) * 2;
        int modelHeight = Math.round(PLAYER_HEIGHT * scale);

        final var screenAlignment = paperDoll().getScreenAlignment();
        final var modelAlignment = paperDoll().getModelAlignment();
        final var modelOffset = paperDoll().getOffset();

        float screenX = graphics.guiWidth() * screenAlignment.x;
        float screenY = graphics.guiHeight() * screenAlignment.y;
        float anchorX = modelWidth * modelAlignment.x;
        float anchorY = modelHeight * modelAlignment.y;

        // Screen anchor minus model anchor plus offset gives the box's top-left corner; e.g. GUI
        // width 400, both x alignments 1 and offset -10: 400 - 60 - 10 = 330.
        int x0 = Math.round(screenX - anchorX + modelOffset.x);
        int y0 = Math.round(screenY - anchorY + modelOffset.y);

        // the position is in model units, so screen offsets are divided by scale
        float offsetX = (x0 - graphics.guiWidth() / 2.0f + modelWidth / 2.0f) / scale;
        // Both values measure the box centre from the screen centre; continuing the example, (330
        // - 200 + 30) / 30 ≈ 5.33 model units.
        float offsetY = (y0 - graphics.guiHeight() / 2.0f + modelHeight / 2.0f) / scale;

        // Runs after extraction and before drawing so the cleared items and zeroed yaw are what
        // gets drawn.
        modifyRenderState(state, entity, tickDelta);

        final Vector3f position = new Vector3f();
        // The yaw factor is 1 at screen x-alignment 0, 0 at 0.5 and -1 at 1, so the model turns
        // toward the middle of the screen.
        final Quaternionf rotation = new Quaternionf()
                .rotateX((float) Math.PI)
                .rotateY(0.3926991f * (1.0f - screenAlignment.x * 2.0f));
        // Shifts by half the scaled player height (1 unit at entity scale 1) before adding the box
        // offset.
        position
                .add(0.0f, PLAYER_HEIGHT * entityScale / 2.0f, 0.0f)
                .add(offsetX, offsetY, 0.0f);

        // The clip area is the whole GUI, so the model is positioned solely by the translation.
        graphics.entity(state, scale, position, rotation, null, 0, 0, graphics.guiWidth(), graphics.guiHeight());
    }

    @Override
    public void extractRenderState(@NonNull final GuiGraphicsExtractor graphics, @NonNull final DeltaTracker deltaTracker) {
        final Entity entity = getEntity();
        // No camera entity, or a removed one, means nothing is drawn and the countdown is not
        // touched.
        if (entity == null || entity.isRemoved()) return;

        // Unlike tick(), a dead entity also re-arms the countdown here.
        if (!entity.hasPose(Pose.STANDING) || entity.isSprinting() || !entity.isAlive()) {
            visibleFor(paperDoll().getVisibleTicks());
        }

        render(entity, graphics, deltaTracker.getGameTimeDeltaPartialTick(false));
    }

}
