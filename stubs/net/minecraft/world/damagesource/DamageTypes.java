// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** Keys of the vanilla damage types, and the vanilla damage-type tags by tag id. */
public class DamageTypes {
    /** PLAYER_ATTACK */
    public static final ResourceKey<DamageType> f_268464_ = key("player_attack");
    /** FALL */
    public static final ResourceKey<DamageType> f_268671_ = key("fall");
    /** IN_WALL */
    public static final ResourceKey<DamageType> f_268612_ = key("in_wall");
    /** DROWN */
    public static final ResourceKey<DamageType> f_268722_ = key("drown");

    /** Vanilla tag contents: tag path -> damage type paths. */
    private static final Map<String, Set<String>> TAGS = new HashMap<>();
    static {
        Set<String> bypass = Set.of("on_fire", "in_wall", "cramming", "drown", "fly_into_wall", "generic", "wither",
                "dragon_breath", "starve", "fall", "freeze", "stalagmite", "magic", "indirect_magic", "out_of_world",
                "generic_kill", "sonic_boom", "outside_border");
        TAGS.put("bypasses_armor", bypass);
        TAGS.put("bypasses_shield", bypass);
        TAGS.put("bypasses_invulnerability", Set.of("out_of_world", "generic_kill"));
        TAGS.put("bypasses_resistance", Set.of("out_of_world", "generic_kill"));
        TAGS.put("bypasses_effects", Set.of("starve"));
        TAGS.put("bypasses_enchantments", Set.of("sonic_boom"));
        TAGS.put("is_fall", Set.of("fall", "stalagmite"));
        TAGS.put("is_drowning", Set.of("drown"));
        TAGS.put("is_freezing", Set.of("freeze"));
        TAGS.put("is_lightning", Set.of("lightning_bolt"));
        TAGS.put("is_fire", Set.of("in_fire", "on_fire", "lava", "hot_floor", "unattributed_fireball", "fireball"));
        TAGS.put("is_projectile", Set.of("arrow", "trident", "mob_projectile", "unattributed_fireball", "fireball",
                "wither_skull", "thrown"));
        TAGS.put("is_explosion", Set.of("fireworks", "explosion", "player_explosion", "bad_respawn_point"));
        TAGS.put("witch_resistant_to", Set.of("magic", "indirect_magic", "sonic_boom", "thorns"));
    }

    /** A key in the damage_type registry for a vanilla id. */
    public static ResourceKey<DamageType> key(String path) {
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", path));
    }

    /** Whether the damage type is in the tag (vanilla tags only). */
    public static boolean isInTag(ResourceKey<DamageType> type, TagKey<DamageType> tag) {
        ResourceLocation t = tag.location();
        ResourceLocation id = type.m_135782_();
        if (!"minecraft".equals(t.m_135827_()) || !"minecraft".equals(id.m_135827_())) return false;
        Set<String> members = TAGS.get(t.m_135815_());
        return members != null && members.contains(id.m_135815_());
    }
}
