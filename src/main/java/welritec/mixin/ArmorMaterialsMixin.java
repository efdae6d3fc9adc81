/*
 * Patches the vanilla ArmorMaterials enum so each constant answers durability, defense,
 * enchantability, toughness and repair-ingredient queries from the custom config when an entry
 * exists under its enum name. Lookups are lazy: the first attribute query runs
 * checkAttributesArmor and the first repair query runs checkRepairsArmor, each caching into the
 * unique fields. The check flags are set before the lookup and never cleared here, so a failed or
 * empty lookup is not retried for that constant.
 */
package welritec.mixin;

import welritec.handlers.CustomConfigHandler;
import welritec.util.ArmorAttributeEntry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.Level;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ArmorMaterials.class)
public abstract class ArmorMaterialsMixin {

	@Shadow @Final private int f_40462_;

	/**
	 * Config entry for this constant's name, or null; it is only read when replacedAttributes is
	 * true.
	 */
	@Unique private ArmorAttributeEntry welritec$attributes;
	@Unique private String[] welritec$repairEntry;
	/**
	 * Ingredient built on the first successful resolution of the repair entry and returned
	 * directly on later calls.
	 */
	@Unique private Ingredient welritec$repairReplace;
	@Unique private boolean welritec$checkedAttributes = false;
	@Unique private boolean welritec$checkedRepairs = false;
	@Unique private boolean welritec$replacedAttributes = false;
	/**
	 * Limits the unresolved-item or exception warning to one log line per constant.
	 */
	@Unique private boolean welritec$repairWarned = false;

	// Swaps the vanilla durability multiplier for the configured one
	@Inject(method = "getDurabilityForType", at = @At("RETURN"), cancellable = true)
	public void welritec_armor_getDurabilityForType(ArmorItem.Type slotType, CallbackInfoReturnable<Integer> callback) {
		// Hooked at RETURN so the vanilla value is available; it is divided by f_40462_ and
		// multiplied by the configured factor in integer arithmetic, e.g. a returned 165 with
		// f_40462_ of 15 and a factor of 20 gives 165 / 15 * 20 = 220. Division happens first, so
		// any remainder is dropped before scaling.
		if (!this.welritec$checkedAttributes) this.welritec$checkAttributesArmor();
		if (this.welritec$replacedAttributes) callback.setReturnValue(callback.getReturnValueI() / this.f_40462_ * this.welritec$attributes.durabilityFactor);
	}

	@Inject(method = "getDefenseForType", at = @At("HEAD"), cancellable = true)
	public void welritec_armor_getDefenseForType(ArmorItem.Type slotType, CallbackInfoReturnable<Integer> callback) {
		if (!this.welritec$checkedAttributes) this.welritec$checkAttributesArmor();
		if (this.welritec$replacedAttributes) {
			// Each of the four slot types returns its own configured reduction, and setting the
			// return value cancels the vanilla body.
			switch (slotType) {
				case BOOTS -> callback.setReturnValue(this.welritec$attributes.damageReductionFeet);
				case LEGGINGS -> callback.setReturnValue(this.welritec$attributes.damageReductionLegs);
				case CHESTPLATE -> callback.setReturnValue(this.welritec$attributes.damageReductionChest);
				case HELMET -> callback.setReturnValue(this.welritec$attributes.damageReductionHead);
			}
		}
	}

	@Inject(method = "getEnchantmentValue", at = @At("HEAD"), cancellable = true)
	public void welritec_armor_getEnchantmentValue(CallbackInfoReturnable<Integer> callback) {
		if (!this.welritec$checkedAttributes) this.welritec$checkAttributesArmor();
		if (this.welritec$replacedAttributes) callback.setReturnValue(this.welritec$attributes.enchantability);
	}

	@Inject(method = "getToughness", at = @At("HEAD"), cancellable = true)
	public void welritec_armor_getToughness(CallbackInfoReturnable<Float> callback) {
		if (!this.welritec$checkedAttributes) this.welritec$checkAttributesArmor();
		if (this.welritec$replacedAttributes) callback.setReturnValue(this.welritec$attributes.toughness);
	}

	@Inject(method = "getRepairIngredient", at = @At("HEAD"), cancellable = true)
	public void welritec_armor_getRepairIngredient(CallbackInfoReturnable<Ingredient> callback) {
		if (!this.welritec$checkedRepairs) this.welritec$checkRepairsArmor();
		// Without a config entry the vanilla ingredient is returned untouched.
		if (this.welritec$repairEntry == null) return;
		if (this.welritec$repairReplace != null) {
			callback.setReturnValue(this.welritec$repairReplace);
			return;
		}
		try {
			Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(this.welritec$repairEntry[0]));
			// An unknown id, or one resolving to Items.f_41852_, leaves the vanilla ingredient in
			// place; since repairReplace stays null the lookup repeats on later calls, but the
			// warning is logged only once.
			if (item == null || item == Items.f_41852_) {
				if (!this.welritec$repairWarned) {
					this.welritec$repairWarned = true;
					CustomConfigHandler.LOGGER.log(Level.WARN, "welritec: Could not resolve armor repair item: " + this.welritec$repairEntry[0]);
				}
				return;
			}
			this.welritec$repairReplace = Ingredient.m_43927_(new ItemStack(item));
			callback.setReturnValue(this.welritec$repairReplace);
		} catch (Exception ex) {
			if (!this.welritec$repairWarned) {
				this.welritec$repairWarned = true;
				CustomConfigHandler.LOGGER.log(Level.WARN, "welritec: Caught exception while checking armor material repairs: " + ex);
			}
		}
	}

	@Unique
	private void welritec$checkAttributesArmor() {
		// Flag set first so an exception below still marks the check as done and it is not
		// repeated.
		this.welritec$checkedAttributes = true;
		try {
			// The cast through Object lets the mixin call the enum's name() on itself, so lookups
			// use the bare constant name such as "IRON".
			this.welritec$attributes = CustomConfigHandler.getArmorAttributes(((ArmorMaterials) (Object) this).name());
			if (this.welritec$attributes != null) this.welritec$replacedAttributes = true;
		} catch(Exception ex) {
			CustomConfigHandler.LOGGER.log(Level.ERROR, "welritec: Caught exception while checking armor material attributes: " + ex);
		}
	}

	@Unique
	private void welritec$checkRepairsArmor() {
		this.welritec$checkedRepairs = true;
		try {
			this.welritec$repairEntry = CustomConfigHandler.getArmorRepairs(((ArmorMaterials) (Object) this).name());
		} catch (Exception ex) {
			CustomConfigHandler.LOGGER.log(Level.ERROR, "welritec: Caught exception while checking armor material repairs: " + ex);
		}
	}
}
