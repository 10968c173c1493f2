// Stand-in for the game's entity types: only the two avatar-shaped ones the mod names.
package net.minecraft.world.entity;

public record EntityType<T extends Entity>(String id) {
    public static final EntityType<Avatar> PLAYER = new EntityType<>("minecraft:player");
    public static final EntityType<Avatar> MANNEQUIN = new EntityType<>("minecraft:mannequin");
}
