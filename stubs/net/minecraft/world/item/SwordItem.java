// Stand-in for the game's class (Minecraft cannot be had here).
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
	public SwordItem(Tier tier) {
		super(tier);
	}
}
