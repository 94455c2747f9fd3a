package dev.galmenex.content.gear;

import dev.galmenex.Galmenex;
import dev.galmenex.registry.ModItems;
import dev.galmenex.registry.ModTags;

import java.util.function.Supplier;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

/**
 * Tool tiers of the gear ladder: Verdigris stands beside iron, Starmetal beside diamond and Umbral
 * above it. Each tier gates the blocks of its {@code needs_<tier>_tool} tag and is repaired with the
 * same ingredient as its armour.
 */
public enum ModTiers implements Tier {
    // uses, speed, damage bonus, mining level, enchantability, repair ingredient
    VERDIGRIS(350, 6.5f, 2.0f, 2, 14, () -> Ingredient.m_204132_(ModTags.Items.VERDIGRIS_INGOTS)),
    STARMETAL(1600, 8.0f, 3.0f, 3, 18, () -> Ingredient.m_204132_(ModTags.Items.STARMETAL_INGOTS)),
    UMBRAL(2000, 8.5f, 3.5f, 4, 16, () -> Ingredient.m_43929_(ModItems.UMBRAL_INGOT.get()));

    public static final TagKey<Block> NEEDS_VERDIGRIS_TOOL = BlockTags.create(Galmenex.id("needs_verdigris_tool"));
    public static final TagKey<Block> NEEDS_STARMETAL_TOOL = BlockTags.create(Galmenex.id("needs_starmetal_tool"));
    public static final TagKey<Block> NEEDS_UMBRAL_TOOL = BlockTags.create(Galmenex.id("needs_umbral_tool"));

    private final int uses;
    private final float speed;
    private final float damage;
    private final int level;
    private final int enchantability;
    private final Supplier<Ingredient> repair;

    ModTiers(int uses, float speed, float damage, int level, int enchantability, Supplier<Ingredient> repair) {
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.level = level;
        this.enchantability = enchantability;
        this.repair = repair;
    }

    /** No-op; calling it loads the class so the tiers and their tags exist before any tool is built. */
    public static void init() {
    }

    /** Logs each tier's figures once the server runs, and warns about a tier whose repair ingredient is empty. */
    public static void selfCheck() {
        for (ModTiers tier : values()) {
            if (tier.m_6282_().m_43947_()) {
                Galmenex.LOGGER.warn("[gear] tier {} has no repair ingredient", tier);
            }
            GearDebug.log("Tier {}: level {}, {} uses, speed {}, +{} damage", tier, tier.level, tier.uses, tier.speed, tier.damage);
        }
    }

    @Override public int m_6609_() { return uses; }
    @Override public float m_6624_() { return speed; }
    @Override public float m_6631_() { return damage; }
    @Override public int m_6604_() { return level; }
    @Override public int m_6601_() { return enchantability; }
    @Override public Ingredient m_6282_() { return repair.get(); }
    @Override public TagKey<Block> getTag() {
        return switch (this) {
            case VERDIGRIS -> NEEDS_VERDIGRIS_TOOL;
            case STARMETAL -> NEEDS_STARMETAL_TOOL;
            case UMBRAL -> NEEDS_UMBRAL_TOOL;
        };
    }
}
