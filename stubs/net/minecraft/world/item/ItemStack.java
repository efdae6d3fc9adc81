// Stand-in for the game's class (Minecraft cannot be had here): one item; a stack of air is empty.
package net.minecraft.world.item;

public class ItemStack {
	private final Item item;

	public ItemStack(Item item) {
		this.item = item;
	}

	public Item m_41720_() {
		return item;
	}

	public boolean m_41619_() {
		return item == null || item == Items.f_41852_;
	}

	public boolean m_150930_(Item other) {
		return item == other;
	}
}
