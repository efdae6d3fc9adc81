// Stand-in for the game's class (Minecraft cannot be had here): repaired by planks, found by id.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ShieldItem extends Item {
	@Override
	public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(repair.m_41720_());
		return id != null && id.m_135815_().endsWith("_planks") || super.m_6832_(toRepair, repair);
	}
}
