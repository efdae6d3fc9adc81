/*
 * Immutable holder for one parsed tool_attributes.cfg line. efficiency and attackDamage are parsed
 * as floats, and the other three as ints.
 */
package welritec.util;

/**
 * One line of tool_attributes.cfg: NAME=harvestLevel,maxUses,efficiency,attackDamage,enchantability
 */
public class ToolAttributeEntry {

    public final int harvestLevel;
    public final int maxUses;
    public final float efficiency;
    public final float attackDamage;
    public final int enchantability;

    public ToolAttributeEntry(int harvestLevel, int maxUses, float efficiency, float attackDamage, int enchantability) {
        this.harvestLevel = harvestLevel;
        this.maxUses = maxUses;
        this.efficiency = efficiency;
        this.attackDamage = attackDamage;
        this.enchantability = enchantability;
    }
}
