/*
 * Mod entry point: the constructor registers the common config spec and hooks three mod-bus
 * listeners, and during common setup it initialises the custom config files and, when
 * ForgeConfigHandler.printInfo() is true, logs every tool tier and armor material found on
 * registered items. Tiers and materials are gathered into identity sets so each instance is logged
 * once even when many items share it. Tier labels come from tierName, which unwraps TweakedTier
 * wrappers recursively before falling back to the vanilla enum name or the TierSortingRegistry
 * key.
 */
package welritec.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import welritec.handlers.CustomConfigHandler;
import welritec.handlers.ForgeConfigHandler;
import welritec.util.TweakedTier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(WelriTec.MODID)
public class WelriTec {
	public static final String MODID = "welritec";
	public static final String VERSION = "1.1.1";
	public static final String NAME = "WelriTec";
	public static final Logger LOGGER = LogManager.getLogger();

	/**
	 * Registers the COMMON config spec and subscribes the setup handler plus ForgeConfigHandler's
	 * load and reload handlers on the mod event bus.
	 */
	public WelriTec() {
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ForgeConfigHandler.SPEC);
		FMLJavaModLoadingContext.get().getModEventBus().addListener(this::commonSetup);
		FMLJavaModLoadingContext.get().getModEventBus().addListener(ForgeConfigHandler::onConfigLoad);
		FMLJavaModLoadingContext.get().getModEventBus().addListener(ForgeConfigHandler::onConfigReload);
	}

	private void commonSetup(final FMLCommonSetupEvent event) {
		// Runs before the optional info dump so the custom config handler is initialised by the
		// time any material values are read.
		CustomConfigHandler.forceInitializeLazyFiles();
		if (ForgeConfigHandler.printInfo()) {
			printMaterialInfo();
		}
	}

	private void printMaterialInfo() {
		try {
			// Identity-backed sets ignore equals and hashCode, so a shared instance is counted
			// once while distinct but equal-looking objects are each kept.
			Set<Tier> tiers = Collections.newSetFromMap(new IdentityHashMap<>());
			Set<ArmorMaterial> armorMaterials = Collections.newSetFromMap(new IdentityHashMap<>());
			for (Item item : ForgeRegistries.ITEMS) {
				// Items that are neither a TieredItem nor an ArmorItem contribute nothing to the
				// dump.
				if (item instanceof TieredItem tieredItem) {
					tiers.add(tieredItem.m_43314_());
				} else if (item instanceof ArmorItem armorItem) {
					armorMaterials.add(armorItem.m_40401_());
				}
			}

			for (Tier tier : tiers) {
				LOGGER.log(Level.INFO, "welritec: Tool Material Info, Name: " + tierName(tier) + " HarvestLevel: " + tier.m_6604_()
						+ " MaxUses: " + tier.m_6609_() + " Efficiency: " + tier.m_6624_()
						+ " Damage: " + tier.m_6631_() + " Enchantability: " + tier.m_6601_());
			}

			for (ArmorMaterial material : armorMaterials) {
				// Durabilities and reduction amounts are printed in boots, leggings, chestplate,
				// helmet order.
				LOGGER.log(Level.INFO, "welritec: Armor Material Info, Name: " + material.m_6082_()
						+ " Durabilities: " + material.m_266425_(ArmorItem.Type.BOOTS) + " " + material.m_266425_(ArmorItem.Type.LEGGINGS) + " " + material.m_266425_(ArmorItem.Type.CHESTPLATE) + " " + material.m_266425_(ArmorItem.Type.HELMET)
						+ " ReductionAmounts: " + material.m_7366_(ArmorItem.Type.BOOTS) + " " + material.m_7366_(ArmorItem.Type.LEGGINGS) + " " + material.m_7366_(ArmorItem.Type.CHESTPLATE) + " " + material.m_7366_(ArmorItem.Type.HELMET)
						+ " Enchantability: " + material.m_6646_() + " Toughness: " + material.m_6651_());
			}
		} catch(Exception ex) {
			// Any exception from a material accessor ends the whole dump; it is logged so common
			// setup continues.
			LOGGER.log(Level.ERROR, "welritec: Material Attribute printing failed: " + ex);
		}
	}

	/**
	 * Builds a readable label: a TweakedTier wrapping Tiers.IRON yields "IRON (tweaked)", and a
	 * wrapper around a wrapper would carry the suffix twice. Unregistered modded tiers get their
	 * class simple name plus a note, matching TieredItemMixin, which only wraps tiers that
	 * TierSortingRegistry can name.
	 */
	private static String tierName(Tier tier) {
		if (tier instanceof TweakedTier tweakedTier) {
			return tierName(tweakedTier.welritec$getParent()) + " (tweaked)";
		}
		if (tier instanceof Tiers vanillaTier) {
			return vanillaTier.name();
		}
		ResourceLocation name = TierSortingRegistry.getName(tier);
		if (name != null) {
			return name.toString();
		}
		return tier.getClass().getSimpleName() + " (not in TierSortingRegistry, cannot be tweaked)";
	}

}
