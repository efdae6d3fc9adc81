/*
 * Overrides isValidRepairItem on Item and the listed subclasses so that an item with a repair
 * override in the custom config accepts only the configured repair item. The override is resolved
 * lazily per item instance on the first repair check with two non-empty stacks, keyed by the
 * item's registry id, and cached in the unique fields. Items without an override, or whose
 * override item cannot be resolved, keep their normal repair behaviour.
 */
package welritec.mixin;

import welritec.handlers.CustomConfigHandler;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TieredItem;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.Level;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin({
		Item.class,
		TieredItem.class,
		ArmorItem.class,
		ElytraItem.class,
		ShieldItem.class
})
public abstract class RepairOverrideMixin {

	@Unique private boolean welritec$checked = false;
	@Unique private boolean welritec$overrideRepair = false;
	@Unique private Item welritec$repairItem;

	@Inject(method = "isValidRepairItem", at = @At("HEAD"), cancellable = true)
	public void welritec_isValidRepairItem(ItemStack toolStack, ItemStack repairItem, CallbackInfoReturnable<Boolean> callback) {
		// Empty stacks fall through to the vanilla check and do not trigger the one-time lookup.
		if (toolStack.m_41619_() || repairItem.m_41619_()) return;
		if (!this.welritec$checked) this.welritec$checkOverrides();
		// When active, the result is exactly whether the offered stack is the configured item,
		// replacing rather than adding to the vanilla repair materials.
		if (this.welritec$overrideRepair) callback.setReturnValue(repairItem.m_150930_(this.welritec$repairItem));
	}

	@Unique
	private void welritec$checkOverrides() {
		// Marked first so a missing id, missing entry or exception leaves the item on vanilla
		// behaviour for good.
		this.welritec$checked = true;
		try {
			// Needs the item to be registered; an item with no registry id at its first check is
			// never rechecked.
			ResourceLocation itemID = ForgeRegistries.ITEMS.getKey((Item) (Object) this);
			if (itemID == null) return;

			String[] repairOverride = CustomConfigHandler.getItemOverrideRepairs(itemID.toString());
			if (repairOverride == null) return;

			// Only the first element of the override entry is used, parsed as an item id.
			Item repairItem = ForgeRegistries.ITEMS.getValue(new ResourceLocation(repairOverride[0]));
			if (repairItem == null || repairItem == Items.f_41852_) {
				CustomConfigHandler.LOGGER.log(Level.WARN, "welritec: Could not resolve repair override item: " + repairOverride[0]);
				return;
			}

			this.welritec$repairItem = repairItem;
			this.welritec$overrideRepair = true;
		} catch (Exception ex) {
			CustomConfigHandler.LOGGER.log(Level.WARN, "welritec: Error in force overriding repair material: " + ex);
		}
	}
}
