/*
 * Wraps an existing ArmorMaterial and answers each query either from a configured
 * ArmorAttributeEntry or from the wrapped parent. When attributes is null, every numeric getter
 * falls through to the parent, and m_7344_, m_6082_ and m_6649_ always delegate. The repair
 * ingredient comes from the first element of repairEntry. It is resolved through the Forge item
 * registry on the first call and cached once found, so the registry must be filled before m_6230_
 * is asked.
 */
package welritec.util;

import java.util.EnumMap;

import javax.annotation.Nullable;

import welritec.handlers.CustomConfigHandler;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.Level;

public class TweakedArmorMaterial implements ArmorMaterial {

    /**
     * Holds the per-type base values that m_266425_ multiplies by the configured durabilityFactor;
     * only the four types put below are present.
     */
    private static final EnumMap<ArmorItem.Type, Integer> BASE_DURABILITY = new EnumMap<>(ArmorItem.Type.class);

    static {
        BASE_DURABILITY.put(ArmorItem.Type.BOOTS, 13);
        BASE_DURABILITY.put(ArmorItem.Type.LEGGINGS, 15);
        BASE_DURABILITY.put(ArmorItem.Type.CHESTPLATE, 16);
        BASE_DURABILITY.put(ArmorItem.Type.HELMET, 11);
    }

    private final ArmorMaterial parent;
    @Nullable
    private final ArmorAttributeEntry attributes;
    @Nullable
    private final String[] repairEntry;
    /**
     * Holds the cached ingredient, which stays null after a failed lookup, so a failing entry is
     * looked up again on every call.
     */
    @Nullable
    private Ingredient repairReplace = null;
    /**
     * Keeps the warning to at most once per instance, whichever of the two failure paths is hit
     * first.
     */
    private boolean repairWarned = false;

    public TweakedArmorMaterial(ArmorMaterial parent, @Nullable ArmorAttributeEntry attributes, @Nullable String[] repairEntry) {
        this.parent = parent;
        this.attributes = attributes;
        this.repairEntry = repairEntry;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // With attributes set, the parent's value is ignored: BOOTS with a durabilityFactor of 15
        // gives 13 * 15 = 195.
        return attributes != null ? BASE_DURABILITY.get(type) * attributes.durabilityFactor : parent.m_266425_(type);
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        // Without attributes, the whole call delegates, so the parent's value for every type is
        // kept.
        if (attributes == null) return parent.m_7366_(type);

        return switch (type) {
            case BOOTS -> attributes.damageReductionFeet;
            case LEGGINGS -> attributes.damageReductionLegs;
            case CHESTPLATE -> attributes.damageReductionChest;
            case HELMET -> attributes.damageReductionHead;
            default -> parent.m_7366_(type);
        };
    }

    @Override
    public int m_6646_() {
        return attributes != null ? attributes.enchantability : parent.m_6646_();
    }

    @Override
    public SoundEvent m_7344_() {
        return parent.m_7344_();
    }

    @Override
    public Ingredient m_6230_() {
        // A null repairEntry means the parent's ingredient is used and nothing is cached.
        if (repairEntry == null) return parent.m_6230_();
        if (repairReplace != null) return repairReplace;

        try {
            // Only index 0 is read, and an empty array throws here. That exception and any other
            // from building the location or from the lookup are caught below and answered with the
            // parent's ingredient.
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(repairEntry[0]));
            // A null or f_41852_ result counts as unresolved.
            if (item == null || item == Items.f_41852_) {
                if (!repairWarned) {
                    repairWarned = true;
                    CustomConfigHandler.LOGGER.log(Level.WARN,
                            "welritec: Could not resolve armor repair item: " + repairEntry[0]);
                }
                return parent.m_6230_();
            }
            // The result is cached only on success, so later calls skip the registry.
            repairReplace = Ingredient.m_43927_(new ItemStack(item));
            return repairReplace;
        } catch (Exception ex) {
            if (!repairWarned) {
                repairWarned = true;
                CustomConfigHandler.LOGGER.log(Level.WARN,
                        "welritec: Caught exception while resolving armor repair item: " + ex);
            }
            return parent.m_6230_();
        }
    }

    @Override
    public String m_6082_() {
        return parent.m_6082_();
    }

    @Override
    public float m_6651_() {
        return attributes != null ? attributes.toughness : parent.m_6651_();
    }

    @Override
    public float m_6649_() {
        return parent.m_6649_();
    }

    @SuppressWarnings("unused")
    public ArmorMaterial welritec$getParent() {
        return this.parent;
    }
}
