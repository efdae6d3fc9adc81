/*
 * Intercepts the Tier argument of TieredItem, SwordItem and DiggerItem constructors and replaces
 * non-vanilla tiers that have custom config entries with a TweakedTier wrapper. Vanilla Tiers
 * constants are skipped since TiersMixin patches them in place, and existing TweakedTier instances
 * pass through unchanged.
 */
package welritec.mixin;

import welritec.handlers.CustomConfigHandler;
import welritec.util.ToolAttributeEntry;
import welritec.util.TweakedTier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.TierSortingRegistry;

import org.apache.logging.log4j.Level;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin({
		TieredItem.class,
		SwordItem.class,
		DiggerItem.class
})
public abstract class TieredItemMixin {

	// Wraps registered non-vanilla tiers that have config entries, matching by full name first and then by path.
	@ModifyVariable(method = "<init>", at = @At("HEAD"), argsOnly = true)
	private static Tier welritec_wrapTier(Tier original) {
		try {
			if (original == null || original instanceof Tiers || original instanceof TweakedTier) {
				return original;
			}
			// Tiers unknown to TierSortingRegistry are left as is, which is why WelriTec's info
			// dump labels them as not tweakable.
			ResourceLocation key = TierSortingRegistry.getName(original);
			if (key == null) {
				return original;
			}
			// The full id is tried first, then the path alone for whichever lookup is still null;
			// e.g. "examplemod:ruby" falls back to "ruby".
			ToolAttributeEntry attributes = CustomConfigHandler.getToolAttributes(key.toString());
			String[] repairs = CustomConfigHandler.getToolRepairs(key.toString());
			if (attributes == null) attributes = CustomConfigHandler.getToolAttributes(key.m_135815_());
			if (repairs == null) repairs = CustomConfigHandler.getToolRepairs(key.m_135815_());
			if (attributes == null && repairs == null) {
				return original;
			}
			return new TweakedTier(original, attributes, repairs);
		} catch (Exception ex) {
			// Errors keep the original tier so construction proceeds.
			CustomConfigHandler.LOGGER.log(Level.WARN, "welritec: Caught exception while wrapping tool material: " + ex);
			return original;
		}
	}
}
