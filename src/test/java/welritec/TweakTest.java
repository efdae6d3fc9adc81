/*
 * Checks, in the host that HostSession started, how the configured values reach items. Vanilla
 * tiers and armor materials keep their identity while returning configured values and repair
 * items. Modded ones registered under a name are replaced by Tweaked wrappers. Entries in
 * item_repair_overrides.cfg decide repair for any item class. Each expected number traces back to
 * a line that HostSession wrote.
 */
package welritec;

import static host.Host.anvil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import welritec.util.TweakedArmorMaterial;
import welritec.util.TweakedTier;

import examplemod.ExampleMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class TweakTest {

	private static Item item(String id) {
		return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
	}

	@Test
	void vanillaToolTierIsRetunedInPlace() {
		Tier tier = ((TieredItem) item("minecraft:iron_pickaxe")).m_43314_();
		assertSame(Tiers.IRON, tier);
		// The five values, read in the file's order, match IRON=3,900,7.5,2.5,20.
		assertEquals("3 900 7.5 2.5 20", tier.m_6604_() + " " + tier.m_6609_() + " " + tier.m_6624_() + " " + tier.m_6631_() + " " + tier.m_6601_());
		// The DIAMOND tool line was skipped as malformed, so this tier keeps its own number.
		assertEquals(1561, Tiers.DIAMOND.m_6609_());
	}

	@Test
	void vanillaToolTierTakesTheConfiguredRepairItem() {
		// tool_repairs.cfg has DIAMOND=minecraft:iron_ingot, which replaces diamond as the repair
		// item.
		assertTrue(anvil("minecraft:diamond_sword", "minecraft:iron_ingot"));
		assertFalse(anvil("minecraft:diamond_sword", "minecraft:diamond"));
	}

	@Test
	void unresolvedRepairItemKeepsVanillaRepairAndWarnsOnce() {
		// Called twice so that the count below shows the unresolved id is warned about once, not
		// once per check.
		assertTrue(Tiers.WOOD.m_6282_().test(new ItemStack(item("minecraft:oak_planks"))));
		assertTrue(Tiers.WOOD.m_6282_().test(new ItemStack(item("minecraft:oak_planks"))));
		assertEquals(1, HostSession.logged("WARN welritec: Could not resolve tool repair item: nothing:here"));
	}

	@Test
	void vanillaArmorMaterialIsRetunedInPlace() {
		ArmorMaterial material = ((ArmorItem) item("minecraft:iron_chestplate")).m_40401_();
		assertSame(ArmorMaterials.IRON, material);
		// From IRON=20,3,6,7,3,12,1.5: 320 is 20 times 16, and 7, 12 and 1.5 are the chest
		// reduction, the enchantability and the toughness.
		assertEquals(320, material.m_266425_(ArmorItem.Type.CHESTPLATE));
		assertEquals(7, material.m_7366_(ArmorItem.Type.CHESTPLATE));
		assertEquals(12, material.m_6646_());
		assertEquals(1.5F, material.m_6651_());
		// No DIAMOND armor line exists, so this value is left untouched.
		assertEquals(528, ArmorMaterials.DIAMOND.m_266425_(ArmorItem.Type.CHESTPLATE));
	}

	@Test
	void vanillaArmorMaterialTakesTheConfiguredRepairItem() {
		// armor_repairs.cfg maps IRON to minecraft:diamond.
		assertTrue(anvil("minecraft:iron_chestplate", "minecraft:diamond"));
		assertFalse(anvil("minecraft:iron_chestplate", "minecraft:iron_ingot"));
	}

	@Test
	void registeredModdedTierIsWrappedByFullNameThenPath() {
		Tier tier = ((TieredItem) item("examplemod:copper_sword")).m_43314_();
		assertTrue(tier instanceof TweakedTier);
		// The wrapper keeps the parent's block tag and its place in the tier sorting.
		assertEquals(new ExampleMod.CopperTier().getTag(), tier.getTag());
		assertEquals(new ResourceLocation("examplemod:copper"), TierSortingRegistry.getName(tier));
		// Attributes come from "examplemod:copper", repairs from "copper".
		assertEquals(300, tier.m_6609_());
		assertTrue(anvil("examplemod:copper_sword", "minecraft:diamond"));
		assertFalse(anvil("examplemod:copper_sword", "examplemod:copper_ingot"));
		// A tier that is never given to TierSortingRegistry stays the same object.
		Tier unregistered = new ExampleMod.CopperTier();
		assertSame(unregistered, new SwordItem(unregistered).m_43314_());
	}

	@Test
	void moddedArmorMaterialIsWrappedByNameThenShortName() {
		ArmorMaterial material = ((ArmorItem) item("examplemod:copper_chestplate")).m_40401_();
		assertTrue(material instanceof TweakedArmorMaterial);
		// Attributes come from "copper", repairs from "examplemod:copper".
		assertEquals(80, material.m_266425_(ArmorItem.Type.CHESTPLATE));
		assertEquals(3, material.m_7366_(ArmorItem.Type.CHESTPLATE));
		// armor_repairs.cfg has examplemod:copper=minecraft:iron_ingot, listed under the full
		// name.
		assertTrue(anvil("examplemod:copper_chestplate", "minecraft:iron_ingot"));
		assertFalse(anvil("examplemod:copper_chestplate", "examplemod:copper_ingot"));
	}

	@Test
	void repairOverrideReplacesTheRuleOfEveryItemClass() {
		// Each row holds an item, then its override material, which must repair it, and then
		// another material, which must not.
		String[][] overridden = {
				{"minecraft:iron_ingot", "minecraft:diamond", "minecraft:iron_ingot"},
				{"minecraft:iron_pickaxe", "minecraft:oak_planks", "minecraft:iron_ingot"},
				{"minecraft:diamond_helmet", "minecraft:phantom_membrane", "minecraft:diamond"},
				{"minecraft:elytra", "minecraft:diamond", "minecraft:phantom_membrane"},
				{"minecraft:shield", "minecraft:iron_ingot", "minecraft:oak_planks"}};
		for (String[] row : overridden) {
			assertTrue(anvil(row[0], row[1]), row[0]);
			assertFalse(anvil(row[0], row[2]), row[0]);
		}
		// An empty stack goes to the item's own rule.
		assertTrue(item("minecraft:elytra").m_6832_(new ItemStack(Items.f_41852_), new ItemStack(item("minecraft:phantom_membrane"))));
	}
}
