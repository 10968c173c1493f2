// Stand-in for the game's item stack: just the item's id; EMPTY is the empty stack.
package net.minecraft.world.item;

public record ItemStack(String item) {
    public static final ItemStack EMPTY = new ItemStack("minecraft:air");
}
