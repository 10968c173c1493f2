// Stand-in for the game's humanoid model: only its arm poses are used.
package net.minecraft.client.model;

public class HumanoidModel {
    public enum ArmPose {
        EMPTY, ITEM, BLOCK, BOW_AND_ARROW, THROW_TRIDENT, CROSSBOW_CHARGE, CROSSBOW_HOLD, SPYGLASS
    }
}
