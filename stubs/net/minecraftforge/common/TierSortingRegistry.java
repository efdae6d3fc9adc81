// Stand-in for Forge's class (Forge cannot be had here): names modded tiers; the sorting is not kept.
package net.minecraftforge.common;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Tier;

public class TierSortingRegistry {
	private static final Map<Tier, ResourceLocation> NAMES = new HashMap<>();

	public static synchronized Tier registerTier(Tier tier, ResourceLocation name, List<Object> after, List<Object> before) {
		if (NAMES.containsValue(name)) throw new IllegalStateException("Duplicate tier name " + name);
		NAMES.put(tier, name);
		return tier;
	}

	public static synchronized ResourceLocation getName(Tier tier) {
		return NAMES.get(tier);
	}
}
