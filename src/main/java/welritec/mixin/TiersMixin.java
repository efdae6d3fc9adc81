/*
 * Patches the vanilla Tiers enum so uses, speed, attack damage bonus, level, enchantment value and
 * repair ingredient come from the custom config when an entry exists under the constant's name.
 * The attribute getters share one lazy lookup, checkAttributesTool, and the repair getter has its
 * own, checkRepairsTool; each runs once per constant and caches into the unique fields. A missing
 * entry lets the vanilla method run normally. Unlike the armor durability hook, uses is replaced
 * at HEAD with the configured maxUses directly rather than scaling the vanilla result.
 */
package welritec.mixin;

import welritec.handlers.CustomConfigHandler;
import welritec.util.ToolAttributeEntry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.Level;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Tiers.class)
public abstract class TiersMixin {

	/**
	 * Entry for this constant, or null; guarded by replacedAttributes so the getters never
	 * dereference it when null.
	 */
	@Unique private ToolAttributeEntry welritec$attributes;
	@Unique private String[] welritec$repairEntry;
	/**
	 * Cached Ingredient so later repair queries skip the registry lookup.
	 */
	@Unique private Ingredient welritec$repairReplace;
	@Unique private boolean welritec$checkedAttributes = false;
	@Unique private boolean welritec$checkedRepairs = false;
	@Unique private boolean welritec$replacedAttributes = false;
	/**
	 * Keeps the repair warning to one log line per constant.
	 */
	@Unique private boolean welritec$repairWarned = false;

	/**
	 * Each attribute hook cancels the vanilla body only when an entry was found; otherwise it
	 * returns without touching the result.
	 */
	@Inject(method = "getUses", at = @At("HEAD"), cancellable = true)
	public void welritec_tool_getUses(CallbackInfoReturnable<Integer> info) {
		if (!this.welritec$checkedAttributes) this.welritec$checkAttributesTool();
		if (this.welritec$replacedAttributes) info.setReturnValue(this.welritec$attributes.maxUses);
	}

	@Inject(method = "getSpeed", at = @At("HEAD"), cancellable = true)
	public void welritec_tool_getSpeed(CallbackInfoReturnable<Float> info) {
		if (!this.welritec$checkedAttributes) this.welritec$checkAttributesTool();
		if (this.welritec$replacedAttributes) info.setReturnValue(this.welritec$attributes.efficiency);
	}

	@Inject(method = "getAttackDamageBonus", at = @At("HEAD"), cancellable = true)
	public void welritec_tool_getAttackDamageBonus(CallbackInfoReturnable<Float> info) {
		if (!this.welritec$checkedAttributes) this.welritec$checkAttributesTool();
		if (this.welritec$replacedAttributes) info.setReturnValue(this.welritec$attributes.attackDamage);
	}

	@Inject(method = "getLevel", at = @At("HEAD"), cancellable = true)
	public void welritec_tool_getLevel(CallbackInfoReturnable<Integer> info) {
		if (!this.welritec$checkedAttributes) this.welritec$checkAttributesTool();
		if (this.welritec$replacedAttributes) info.setReturnValue(this.welritec$attributes.harvestLevel);
	}

	@Inject(method = "getEnchantmentValue", at = @At("HEAD"), cancellable = true)
	public void welritec_tool_getEnchantmentValue(CallbackInfoReturnable<Integer> info) {
		if (!this.welritec$checkedAttributes) this.welritec$checkAttributesTool();
		if (this.welritec$replacedAttributes) info.setReturnValue(this.welritec$attributes.enchantability);
	}

	@Inject(method = "getRepairIngredient", at = @At("HEAD"), cancellable = true)
	public void welritec_tool_getRepairIngredient(CallbackInfoReturnable<Ingredient> info) {
		if (!this.welritec$checkedRepairs) this.welritec$checkRepairsTool();
		// No repair entry means the vanilla ingredient is used.
		if (this.welritec$repairEntry == null) return;
		if (this.welritec$repairReplace != null) {
			info.setReturnValue(this.welritec$repairReplace);
			return;
		}
		try {
			// Only the first element of the configured repair array is used, parsed as an item id;
			// a malformed id string throws and is caught below.
			Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(this.welritec$repairEntry[0]));
			// On failure repairReplace stays null, so later calls retry the lookup but log nothing
			// further.
			if (item == null || item == Items.f_41852_) {
				if (!this.welritec$repairWarned) {
					this.welritec$repairWarned = true;
					CustomConfigHandler.LOGGER.log(Level.WARN, "welritec: Could not resolve tool repair item: " + this.welritec$repairEntry[0]);
				}
				return;
			}
			this.welritec$repairReplace = Ingredient.m_43927_(new ItemStack(item));
			info.setReturnValue(this.welritec$repairReplace);
		} catch (Exception ex) {
			if (!this.welritec$repairWarned) {
				this.welritec$repairWarned = true;
				CustomConfigHandler.LOGGER.log(Level.WARN, "welritec: Caught exception while checking tool material repairs: " + ex);
			}
		}
	}

	@Unique
	private void welritec$checkAttributesTool() {
		// Set before the lookup so a thrown exception is not retried on every getter call.
		this.welritec$checkedAttributes = true;
		try {
			// Keyed by the bare enum constant name, e.g. "DIAMOND".
			this.welritec$attributes = CustomConfigHandler.getToolAttributes(((Tiers) (Object) this).name());
			if (this.welritec$attributes != null) this.welritec$replacedAttributes = true;
		} catch(Exception ex) {
			CustomConfigHandler.LOGGER.log(Level.WARN, "welritec: Caught exception while checking tool material attributes: " + ex);
		}
	}

	@Unique
	private void welritec$checkRepairsTool() {
		this.welritec$checkedRepairs = true;
		try {
			this.welritec$repairEntry = CustomConfigHandler.getToolRepairs(((Tiers) (Object) this).name());
		} catch (Exception ex) {
			CustomConfigHandler.LOGGER.log(Level.WARN, "welritec: Caught exception while checking tool material repairs: " + ex);
		}
	}
}
