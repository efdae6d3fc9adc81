// Stand-in for the game's class (Minecraft cannot be had here): holds air, the item of an empty stack.
package net.minecraft.world.item;

public class Items {
	public static final Item f_41852_ = new Item();
}
