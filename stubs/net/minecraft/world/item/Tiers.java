// Stand-in for the game's enum (Minecraft cannot be had here): the vanilla tool tiers and their values.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

public enum Tiers implements Tier {
	/**
	 * Wooden tools repair only with oak planks in this stub, unlike the game, where the planks
	 * item tag accepts any planks.
	 */
	WOOD(0, 59, 2.0F, 0.0F, 15, "oak_planks"),
	STONE(1, 131, 4.0F, 1.0F, 5, "cobblestone"),
	IRON(2, 250, 6.0F, 2.0F, 14, "iron_ingot"),
	DIAMOND(3, 1561, 8.0F, 3.0F, 10, "diamond"),
	GOLD(0, 32, 12.0F, 0.0F, 22, "gold_ingot"),
	NETHERITE(4, 2031, 9.0F, 4.0F, 15, "netherite_ingot");

	private final int level;
	private final int uses;
	private final float speed;
	private final float damage;
	private final int enchantmentValue;
	private final String repairItem;

	Tiers(int level, int uses, float speed, float damage, int enchantmentValue, String repairItem) {
		this.level = level;
		this.uses = uses;
		this.speed = speed;
		this.damage = damage;
		this.enchantmentValue = enchantmentValue;
		this.repairItem = repairItem;
	}

	public int m_6609_() {
		return uses;
	}

	public float m_6624_() {
		return speed;
	}

	public float m_6631_() {
		return damage;
	}

	public int m_6604_() {
		return level;
	}

	public int m_6601_() {
		return enchantmentValue;
	}

	public Ingredient m_6282_() {
		return Ingredient.m_43927_(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(repairItem))));
	}
}
