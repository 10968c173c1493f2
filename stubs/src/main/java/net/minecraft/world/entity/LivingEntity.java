// Stand-in for the game's living entity: body and head yaw, equipment, arm poses and scale.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.item.ItemStack;

public class LivingEntity extends Entity {
    public float yBodyRot;
    public float yHeadRot;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

    public LivingEntity(EntityType<?> type, UUID uuid) {
        super(type, uuid);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    /**
     * Always 1; the game reads the scale attribute.
     */
    public float getScale() {
        return 1.0f;
    }
}
