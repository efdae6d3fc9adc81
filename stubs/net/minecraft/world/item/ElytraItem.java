// Stand-in for the game's class (Minecraft cannot be had here): repaired by phantom membrane.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ElytraItem extends Item {
	@Override
	public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
		return repair.m_150930_(ForgeRegistries.ITEMS.getValue(new ResourceLocation("phantom_membrane")));
	}
}
