// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.core.RegistryAccess;

/** What saving and loading pieces may consult: the level's registries. */
public record StructurePieceSerializationContext(RegistryAccess registryAccess) {
}
