// Stand-in for Forge's class (Forge cannot be had here): the item registry, air for an unknown id.
package net.minecraftforge.registries;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class ForgeRegistries {
	public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Items.f_41852_);
}
