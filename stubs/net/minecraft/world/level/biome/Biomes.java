// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Keys of the vanilla biomes the stand-in knows. */
public class Biomes {
    /** PLAINS */
    public static final ResourceKey<Biome> f_48202_ = key("plains");
    /** SUNFLOWER_PLAINS */
    public static final ResourceKey<Biome> f_48176_ = key("sunflower_plains");
    /** SNOWY_PLAINS */
    public static final ResourceKey<Biome> f_186761_ = key("snowy_plains");
    /** ICE_SPIKES */
    public static final ResourceKey<Biome> f_48182_ = key("ice_spikes");
    /** DESERT */
    public static final ResourceKey<Biome> f_48203_ = key("desert");
    /** SWAMP */
    public static final ResourceKey<Biome> f_48207_ = key("swamp");
    /** MANGROVE_SWAMP */
    public static final ResourceKey<Biome> f_220595_ = key("mangrove_swamp");
    /** MEADOW */
    public static final ResourceKey<Biome> f_186754_ = key("meadow");
    /** CHERRY_GROVE */
    public static final ResourceKey<Biome> f_271432_ = key("cherry_grove");
    /** GROVE */
    public static final ResourceKey<Biome> f_186755_ = key("grove");

    private static boolean bootstrapped;

    /**
     * Registers every biome above in the biome registry (climate and empty spawn lists), binds the vanilla
     * tag they all belong to, minecraft:is_overworld, and the vanilla kind tags the data names, none of whose
     * biomes the stand-in has (host; idempotent).
     */
    public static synchronized void bootstrap() {
        if (bootstrapped) return;
        bootstrapped = true;
        net.minecraft.core.Registry<Biome> registry = net.minecraft.core.registries.BuiltInRegistries.registry(Registries.f_256952_);
        Object[][] climate = {{f_48202_, 0.8F, 0.4F}, {f_48176_, 0.8F, 0.4F}, {f_186761_, 0.0F, 0.5F}, {f_48182_, 0.0F, 0.5F},
                {f_48203_, 2.0F, 0.0F}, {f_48207_, 0.8F, 0.9F}, {f_220595_, 0.8F, 0.9F}, {f_186754_, 0.5F, 0.8F},
                {f_271432_, 0.5F, 0.8F}, {f_186755_, -0.2F, 0.8F}};
        java.util.List<net.minecraft.core.Holder<Biome>> all = new java.util.ArrayList<>();
        for (Object[] c : climate) {
            @SuppressWarnings("unchecked")
            ResourceKey<Biome> key = (ResourceKey<Biome>) c[0];
            all.add(registry.register(key, new Biome((Float) c[1], (Float) c[2], new MobSpawnSettings())));
        }
        registry.m_203561_(net.minecraft.tags.BiomeTags.f_215817_).bind(all);
        for (net.minecraft.tags.TagKey<Biome> kind : java.util.List.of(net.minecraft.tags.BiomeTags.f_207606_,
                net.minecraft.tags.BiomeTags.f_207607_, net.minecraft.tags.BiomeTags.f_207608_, net.minecraft.tags.BiomeTags.f_207609_,
                net.minecraft.tags.BiomeTags.f_207610_, net.minecraft.tags.BiomeTags.f_207611_, net.minecraft.tags.BiomeTags.f_215816_)) {
            registry.m_203561_(kind).bind(java.util.List.of());
        }
    }

    private static ResourceKey<Biome> key(String path) {
        return ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("minecraft", path));
    }
}
