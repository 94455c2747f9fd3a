// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

/** A kind of structure: the codec its configured structures are read and written with. */
@FunctionalInterface
public interface StructureType<S extends Structure> {
    /** codec */
    Codec<S> codec();
}
