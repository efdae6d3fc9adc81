// Stand-in for the game's enum (Minecraft cannot be had here): the vanilla armor materials and their values.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

public enum ArmorMaterials implements ArmorMaterial {
	LEATHER("leather", 5, new int[] {1, 2, 3, 1}, 15, 0.0F, 0.0F, "leather"),
	CHAIN("chainmail", 15, new int[] {1, 4, 5, 2}, 12, 0.0F, 0.0F, "iron_ingot"),
	IRON("iron", 15, new int[] {2, 5, 6, 2}, 9, 0.0F, 0.0F, "iron_ingot"),
	GOLD("gold", 7, new int[] {1, 3, 5, 2}, 25, 0.0F, 0.0F, "gold_ingot"),
	DIAMOND("diamond", 33, new int[] {3, 6, 8, 3}, 10, 2.0F, 0.0F, "diamond"),
	TURTLE("turtle", 25, new int[] {2, 5, 6, 2}, 9, 0.0F, 0.0F, "scute"),
	NETHERITE("netherite", 37, new int[] {3, 6, 8, 3}, 15, 3.0F, 0.1F, "netherite_ingot");

	/** Per-slot base durability, in the order of ArmorItem.Type. */
	private static final int[] BASE_DURABILITY = {13, 15, 16, 11};
	/**
	 * One sound object is shared by all materials here, unlike the game, where each armor material
	 * has its own equip sound.
	 */
	private static final SoundEvent EQUIP_SOUND = new SoundEvent();

	private final String name;
	private final int f_40462_;
	private final int[] defense;
	private final int enchantmentValue;
	private final float toughness;
	private final float knockbackResistance;
	private final String repairItem;

	ArmorMaterials(String name, int durabilityMultiplier, int[] defense, int enchantmentValue, float toughness, float knockbackResistance, String repairItem) {
		this.name = name;
		this.f_40462_ = durabilityMultiplier;
		this.defense = defense;
		this.enchantmentValue = enchantmentValue;
		this.toughness = toughness;
		this.knockbackResistance = knockbackResistance;
		this.repairItem = repairItem;
	}

	public int m_266425_(ArmorItem.Type type) {
		return BASE_DURABILITY[type.ordinal()] * this.f_40462_;
	}

	public int m_7366_(ArmorItem.Type type) {
		return defense[type.ordinal()];
	}

	public int m_6646_() {
		return enchantmentValue;
	}

	public SoundEvent m_7344_() {
		return EQUIP_SOUND;
	}

	public Ingredient m_6230_() {
		return Ingredient.m_43927_(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(repairItem))));
	}

	public String m_6082_() {
		return name;
	}

	public float m_6651_() {
		return toughness;
	}

	public float m_6649_() {
		return knockbackResistance;
	}
}
