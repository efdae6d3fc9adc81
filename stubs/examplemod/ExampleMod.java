// Stand-in for another mod's content (no such mod is part of WelriTec): loaded with
// --mod examplemod.ExampleMod, it registers the tier examplemod:copper, the armor material
// examplemod:copper and items made of them, as a mod does from its constructor.
package examplemod;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod("examplemod")
public class ExampleMod {
	private static final Item COPPER_INGOT = new Item();

	public ExampleMod() {
		// The tier is named between stone and iron, but the TierSortingRegistry stub only records
		// the name and discards both lists, unlike Forge, which uses them to place the tier in its
		// sorted order.
		Tier copper = TierSortingRegistry.registerTier(new CopperTier(), new ResourceLocation("examplemod:copper"), List.of(Tiers.STONE), List.of(Tiers.IRON));
		ForgeRegistries.ITEMS.register(new ResourceLocation("examplemod:copper_ingot"), COPPER_INGOT);
		ForgeRegistries.ITEMS.register(new ResourceLocation("examplemod:copper_sword"), new SwordItem(copper));
		ForgeRegistries.ITEMS.register(new ResourceLocation("examplemod:copper_chestplate"), new ArmorItem(new CopperArmorMaterial(), ArmorItem.Type.CHESTPLATE));
	}

	public static class CopperTier implements Tier {
		public int m_6609_() {
			return 200;
		}

		public float m_6624_() {
			return 5.0F;
		}

		public float m_6631_() {
			return 1.5F;
		}

		public int m_6604_() {
			return 1;
		}

		public int m_6601_() {
			return 12;
		}

		public Ingredient m_6282_() {
			return Ingredient.m_43927_(new ItemStack(COPPER_INGOT));
		}

		public TagKey<Block> getTag() {
			return new TagKey<>(new ResourceLocation("examplemod:needs_copper_tool"));
		}
	}

	public static class CopperArmorMaterial implements ArmorMaterial {
		public int m_266425_(ArmorItem.Type type) {
			return 10 * new int[] {13, 15, 16, 11}[type.ordinal()];
		}

		public int m_7366_(ArmorItem.Type type) {
			return new int[] {1, 4, 5, 2}[type.ordinal()];
		}

		public int m_6646_() {
			return 12;
		}

		public SoundEvent m_7344_() {
			return new SoundEvent();
		}

		public Ingredient m_6230_() {
			return Ingredient.m_43927_(new ItemStack(COPPER_INGOT));
		}

		public String m_6082_() {
			return "examplemod:copper";
		}

		public float m_6651_() {
			return 0.0F;
		}

		public float m_6649_() {
			return 0.0F;
		}
	}
}
