/*
 * Enum of the four armour materials, each an ArmorMaterial whose per-slot values come from
 * constructor arguments. Durability per slot is a fixed base times the material's multiplier.
 * Defence is picked per slot by a switch. The repair ingredient is built on demand from its
 * supplier.
 */
package dev.galmenex.content.gear;

import dev.galmenex.registry.ModItems;
import dev.galmenex.registry.ModTags;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

/** Armour materials for the gear ladder. Durability is the per-slot base × the material's multiplier;
 * each material also carries its per-slot defence, enchantability, equip sound, toughness, knockback
 * resistance and repair ingredient.
 */
public enum GearArmorMaterial implements ArmorMaterial {
    /**
     * Arguments run: name, durability multiplier, defence for boots, leggings, chestplate and
     * helmet, enchantability, equip sound, toughness, knockback resistance and repair supplier.
     * For example, Verdigris chestplate durability is 16 × 22 = 352.
     */
    VERDIGRIS("verdigris",  22, 2, 5, 6, 2, 14, SoundEvents.f_11677_,  0.5f, 0.0f, () -> Ingredient.m_204132_(ModTags.Items.VERDIGRIS_INGOTS)),
    STARMETAL("starmetal",  36, 3, 6, 8, 3, 18, SoundEvents.f_11673_,  2.5f, 0.0f, () -> Ingredient.m_204132_(ModTags.Items.STARMETAL_INGOTS)),
    /**
     * The repair supplier defers the item lookups, so the registry objects are read only when the
     * ingredient is requested, not while the enum initialises.
     */
    DUSKWOVEN("duskwoven",  40, 3, 6, 8, 3, 16, SoundEvents.f_11678_,  3.5f, 0.1f, () -> Ingredient.m_43929_(ModItems.UMBRAL_INGOT.get())),
    /**
     * Regalia's ingredient lists two items, so either one repairs it.
     */
    REGALIA ("regalia",     48, 4, 7, 9, 4, 22, SoundEvents.f_11679_,  4.0f, 0.1f, () -> Ingredient.m_43929_(ModItems.ARCHON_HEART.get(), ModItems.UMBRAL_INGOT.get()));

    /** Base durability per slot {boots, leggings, chestplate, helmet}. */
    private static final int[] BASE_DURABILITY = { 13, 15, 16, 11 };

    private final String name;
    private final int durabilityMultiplier;
    private final int boots, legs, chest, helmet; // defence points per slot
    private final int enchantability;
    private final SoundEvent equipSound;
    private final float toughness;
    private final float knockbackResistance;
    private final Supplier<Ingredient> repair;

    GearArmorMaterial(String name, int durabilityMultiplier, int boots, int legs, int chest, int helmet,
                      int enchantability, SoundEvent equipSound, float toughness, float knockback, Supplier<Ingredient> repair) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.boots = boots; this.legs = legs; this.chest = chest; this.helmet = helmet;
        this.enchantability = enchantability;
        this.equipSound = equipSound;
        this.toughness = toughness;
        this.knockbackResistance = knockback;
        this.repair = repair;
    }

    public String id() { return name; }

    /**
     * slotIndex maps the slot into BASE_DURABILITY's boots-first order; for example, a Regalia
     * helmet gives 11 × 48 = 528.
     */
    @Override public int m_266425_(ArmorItem.Type type) { return BASE_DURABILITY[slotIndex(type)] * durabilityMultiplier; }
    @Override public int m_7366_(ArmorItem.Type type) {
        return switch (type) {
            case BOOTS      -> boots;
            case LEGGINGS   -> legs;
            case CHESTPLATE -> chest;
            case HELMET     -> helmet;
        };
    }
    private static int slotIndex(ArmorItem.Type t) { return switch (t) { case BOOTS -> 0; case LEGGINGS -> 1; case CHESTPLATE -> 2; case HELMET -> 3; }; }
    @Override public int m_6646_()          { return enchantability; }
    @Override public SoundEvent m_7344_()   { return equipSound; }
    /**
     * The supplier is called on every request; its result is not cached here.
     */
    @Override public Ingredient m_6230_()   { return repair.get(); }
    /**
     * This is prefixed with the mod namespace, e.g. "galmenex:verdigris", unlike id(), which
     * returns the bare name.
     */
    @Override public String m_6082_()       { return "galmenex:" + name; }
    @Override public float m_6651_()        { return toughness; }
    /**
     * Only Duskwoven and Regalia have a non-zero knockback resistance, 0.1.
     */
    @Override public float m_6649_()        { return knockbackResistance; }
}
