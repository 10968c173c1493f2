// Stand-in for the game's equipment slots.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND, HEAD, CHEST, LEGS, FEET
}
