/*
 * Immutable holder for one parsed armor_attributes.cfg line. The parser in CustomConfigHandler
 * fills the fields in the line's order.
 */
package welritec.util;

/**
 * One line of armor_attributes.cfg:
 * NAME=durabilityFactor,reductionFeet,reductionLegs,reductionChest,reductionHead,enchantability,toughness
 */
public class ArmorAttributeEntry {

    /**
     * In the tests, chestplate durability comes out as 16 times this factor: 20 gives 320 for
     * iron, and 5 gives 80 for copper.
     */
    public final int durabilityFactor;
    public final int damageReductionFeet;
    public final int damageReductionLegs;
    public final int damageReductionChest;
    public final int damageReductionHead;
    public final int enchantability;
    public final float toughness;

    public ArmorAttributeEntry(int durabilityFactor, int damageReductionFeet, int damageReductionLegs, int damageReductionChest,
            int damageReductionHead, int enchantability, float toughness) {
        this.durabilityFactor = durabilityFactor;
        this.damageReductionFeet = damageReductionFeet;
        this.damageReductionLegs = damageReductionLegs;
        this.damageReductionChest = damageReductionChest;
        this.damageReductionHead = damageReductionHead;
        this.enchantability = enchantability;
        this.toughness = toughness;
    }
}
