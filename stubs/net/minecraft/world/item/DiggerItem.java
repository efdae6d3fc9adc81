// Stand-in for the game's class (Minecraft cannot be had here).
package net.minecraft.world.item;

public class DiggerItem extends TieredItem {
	public DiggerItem(Tier tier) {
		super(tier);
	}
}
