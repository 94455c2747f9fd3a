// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.common.world;

import com.mojang.serialization.Codec;

/** A data-driven change to biomes (the stand-in's kinds are in {@link ForgeBiomeModifiers}). */
public interface BiomeModifier {
    /** Any biome modifier, written with its kind's id under "type". */
    Codec<BiomeModifier> DIRECT_CODEC = Codec.STRING.dispatch("type", BiomeModifier::type, ForgeBiomeModifiers::codec);

    /** The kind's id, such as {@code forge:add_spawns} (host). */
    String type();
}
