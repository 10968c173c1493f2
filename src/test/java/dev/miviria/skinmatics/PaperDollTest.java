/*
 * Checks the HUD paper doll: when game ticks show and hide it, and that the entity state it draws
 * drops head equipment and body turn without changing the player's world render state, while its
 * scale and screen alignment follow the config. Each test reads the doll entities drawn in one
 * fresh frame. The client and config are shared across tests, so reset puts the player and doll
 * settings back after each one.
 */
package dev.miviria.skinmatics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miviria.skinmatics.client.config.PaperDoll;
import dev.miviria.skinmatics.client.config.SkinmaticsConfig;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec2;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PaperDollTest {
    private final Minecraft minecraft = TestGame.start();
    /**
     * The doll settings live on the config singleton, so changes made here outlast the test unless
     * reset undoes them.
     */
    private final PaperDoll doll = SkinmaticsConfig.getInstance().getPaperDoll();

    @AfterEach
    void reset() {
        minecraft.player.setPose(Pose.STANDING);
        minecraft.player.setSprinting(false);
        minecraft.player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        minecraft.player.yBodyRot = 0;
        doll.setAlwaysVisible(false);
        doll.setHideEquipments(false);
        doll.setScreenAlignment(Vec2.ZERO);
        // Twenty-five ticks is the same wait the first test uses before it expects no doll, so any
        // visibility left over from a test runs out here.
        for (int i = 0; i < 25; i++) minecraft.tick();
    }

    private List<GuiGraphicsExtractor.EntityDraw> dolls() {
        // Each frame element of kind entity carries its EntityDraw in extra; an empty list means
        // the doll is hidden in this frame.
        return TestGame.drawn(minecraft, "entity").stream().map(e -> (GuiGraphicsExtractor.EntityDraw) e.extra()).toList();
    }

    @Test
    void crouchingShowsTheDollForVisibleTicksThenItHides() {
        for (int i = 0; i < 25; i++) minecraft.tick();
        assertEquals(0, dolls().size());

        minecraft.player.setPose(Pose.CROUCHING);
        minecraft.tick();
        minecraft.player.setPose(Pose.STANDING);
        // The crouch tick starts the count, so with visibleTicks of 20, for example, the crouch
        // tick plus 19 more still draw the doll and the next tick hides it.
        for (int i = 0; i < doll.getVisibleTicks() - 1; i++) minecraft.tick();
        assertEquals(1, dolls().size());
        minecraft.tick();
        assertEquals(0, dolls().size());

        // A single sprinting tick also shows the doll, and the frame is read after sprinting is
        // already off.
        minecraft.player.setSprinting(true);
        minecraft.tick();
        minecraft.player.setSprinting(false);
        assertEquals(1, dolls().size());

        doll.setAlwaysVisible(true);
        for (int i = 0; i < 25; i++) minecraft.tick();
        assertEquals(1, dolls().size());
    }

    @Test
    void theDollHidesEquipmentAndBodyTurnOnlyInItsOwnStateAndFollowsScaleAndAlignment() {
        doll.setAlwaysVisible(true);
        doll.setHideEquipments(true);
        minecraft.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack("minecraft:diamond_helmet"));
        minecraft.player.yBodyRot = 45;

        GuiGraphicsExtractor.EntityDraw drawn = dolls().getFirst();
        AvatarRenderState state = (AvatarRenderState) drawn.state();
        assertEquals(ItemStack.EMPTY, state.headEquipment);
        assertEquals(0, state.bodyRot);
        // A fresh world extraction still holds the helmet and the 45 degree turn, so the doll
        // changed only its own state.
        AvatarRenderState world = (AvatarRenderState) minecraft.getEntityRenderDispatcher().extractEntity(minecraft.player, 1.0f);
        assertEquals("minecraft:diamond_helmet", world.headEquipment.item());
        assertEquals(45, world.bodyRot);

        assertEquals(doll.getScale(), drawn.scale());
        doll.setScreenAlignment(new Vec2(1.0f, 0.0f));
        // Moving the alignment x from 0 to 1 shifts the translation by the GUI width divided by
        // the scale, since the translation is in scaled units; with a scale of 2 the allowed error
        // is half a unit.
        assertEquals(Minecraft.GUI_WIDTH / drawn.scale(), dolls().getFirst().translation().x() - drawn.translation().x(), 1.0f / drawn.scale());
    }
}
