/*
 * Intercepts the material argument of every ArmorItem constructor and, for non-vanilla materials
 * with a matching custom config entry, substitutes a TweakedArmorMaterial carrying the configured
 * attributes and/or repair entry. Vanilla ArmorMaterials are passed through because
 * ArmorMaterialsMixin patches them in place, and existing TweakedArmorMaterial instances pass
 * through so they are not wrapped twice.
 */
package welritec.mixin;

import welritec.handlers.CustomConfigHandler;
import welritec.util.ArmorAttributeEntry;
import welritec.util.TweakedArmorMaterial;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArmorMaterials;

import org.apache.logging.log4j.Level;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(ArmorItem.class)
public abstract class ArmorItemMixin {

	// Wraps non-vanilla armor materials that have config entries, matching by full name first and then by the part after the namespace.
	@ModifyVariable(method = "<init>", at = @At("HEAD"), argsOnly = true)
	private static ArmorMaterial welritec_wrapArmorMaterial(ArmorMaterial original) {
		try {
			if (original == null || original instanceof ArmorMaterials || original instanceof TweakedArmorMaterial) {
				return original;
			}
			String key = original.m_6082_();
			if (key == null) {
				return original;
			}
			ArmorAttributeEntry attributes = CustomConfigHandler.getArmorAttributes(key);
			String[] repairs = CustomConfigHandler.getArmorRepairs(key);

			// Lookup falls back per kind: for key "examplemod:ruby" the full key is tried first,
			// then "ruby" only for whichever of attributes or repairs is still null. A key without
			// ':' gets only the full-name lookup.
			int sepIndex = key.indexOf(':');
			if (sepIndex >= 0) {
				String shortName = key.substring(sepIndex + 1);
				if (attributes == null) attributes = CustomConfigHandler.getArmorAttributes(shortName);
				if (repairs == null) repairs = CustomConfigHandler.getArmorRepairs(shortName);
			}

			if (attributes == null && repairs == null) {
				return original;
			}
			return new TweakedArmorMaterial(original, attributes, repairs);
		} catch (Exception ex) {
			CustomConfigHandler.LOGGER.log(Level.WARN, "welritec: Caught exception while wrapping armor material: " + ex);
			return original;
		}
	}
}
