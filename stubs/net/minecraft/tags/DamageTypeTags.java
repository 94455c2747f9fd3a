// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/** Vanilla damage type tags the mod checks. */
public class DamageTypeTags {
    /** IS_EXPLOSION */
    public static final TagKey<DamageType> f_268415_ = vanilla("is_explosion");
    /** BYPASSES_SHIELD */
    public static final TagKey<DamageType> f_268490_ = vanilla("bypasses_shield");
    /** IS_FALL */
    public static final TagKey<DamageType> f_268549_ = vanilla("is_fall");
    /** IS_DROWNING */
    public static final TagKey<DamageType> f_268581_ = vanilla("is_drowning");
    /** BYPASSES_INVULNERABILITY */
    public static final TagKey<DamageType> f_268738_ = vanilla("bypasses_invulnerability");

    private static TagKey<DamageType> vanilla(String path) {
        return TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("minecraft", path));
    }
}
