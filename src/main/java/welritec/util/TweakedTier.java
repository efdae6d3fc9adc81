/*
 * Wraps an existing Tier, taking its five numeric values from a ToolAttributeEntry when one is
 * given and otherwise delegating each of them to the parent. The repair ingredient is resolved
 * lazily from the first element of repairEntry via the Forge item registry. It is cached on
 * success, and on failure the parent's ingredient is returned with at most one warning. getTag,
 * equals and hashCode defer to the parent, so the wrapper stands in for the parent in tag checks
 * and equality-based lookups.
 */
package welritec.util;

import javax.annotation.Nullable;

import welritec.handlers.CustomConfigHandler;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.Level;

public class TweakedTier implements Tier {

    private final Tier parent;
    @Nullable
    private final ToolAttributeEntry attributes;
    @Nullable
    private final String[] repairEntry;
    /**
     * Holds the cached ingredient, which stays null after a failed lookup, so a failing entry is
     * retried on every call.
     */
    @Nullable
    private Ingredient repairReplace = null;
    /**
     * Shared by both failure paths so that only the first failure is logged.
     */
    private boolean repairWarned = false;

    public TweakedTier(Tier parent, @Nullable ToolAttributeEntry attributes, @Nullable String[] repairEntry) {
        this.parent = parent;
        this.attributes = attributes;
        this.repairEntry = repairEntry;
    }

    @Override
    public int m_6609_() {
        // A supplied entry replaces all five values at once, with no per-value fallback to the
        // parent.
        return attributes != null ? attributes.maxUses : parent.m_6609_();
    }

    @Override
    public float m_6624_() {
        return attributes != null ? attributes.efficiency : parent.m_6624_();
    }

    @Override
    public float m_6631_() {
        return attributes != null ? attributes.attackDamage : parent.m_6631_();
    }

    @Override
    public int m_6604_() {
        return attributes != null ? attributes.harvestLevel : parent.m_6604_();
    }

    @Override
    public int m_6601_() {
        return attributes != null ? attributes.enchantability : parent.m_6601_();
    }

    @Override
    public Ingredient m_6282_() {
        // Without repairEntry, the parent's ingredient is returned and nothing is cached.
        if (repairEntry == null) return parent.m_6282_();
        if (repairReplace != null) return repairReplace;

        try {
            // Only index 0 is used, and an empty array throws here. Such exceptions and lookup
            // errors land in the catch below and yield the parent's ingredient.
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(repairEntry[0]));
            // A null or f_41852_ result is treated as an unresolved id.
            if (item == null || item == Items.f_41852_) {
                if (!repairWarned) {
                    repairWarned = true;
                    CustomConfigHandler.LOGGER.log(Level.WARN,
                            "welritec: Could not resolve tool repair item: " + repairEntry[0]);
                }
                return parent.m_6282_();
            }
            // The result is cached only on success, so later calls skip the registry.
            repairReplace = Ingredient.m_43927_(new ItemStack(item));
            return repairReplace;
        } catch (Exception ex) {
            if (!repairWarned) {
                repairWarned = true;
                CustomConfigHandler.LOGGER.log(Level.WARN,
                        "welritec: Caught exception while resolving tool repair item: " + ex);
            }
            return parent.m_6282_();
        }
    }

    @Override
    @Nullable
    public TagKey<Block> getTag() {
        return parent.getTag();
    }

    // Equal to the parent, so TierSortingRegistry sorts the wrapper in the parent's place.
    @Override
    public boolean equals(Object other) {
        return other == this || parent.equals(other);
    }

    @Override
    public int hashCode() {
        return parent.hashCode();
    }

    @SuppressWarnings("unused")
    public Tier welritec$getParent() {
        return this.parent;
    }
}
