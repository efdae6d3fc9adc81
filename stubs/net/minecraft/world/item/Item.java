// Stand-in for the game's class (Minecraft cannot be had here): an item and its anvil repair rule.
package net.minecraft.world.item;

public class Item {
	public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
		return false;
	}
}
