// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.core.registries;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

/** The game's static registries, filled at start (the mod's entries through RegisterEvent). */
public final class BuiltInRegistries {
    private static final Map<ResourceKey<?>, Registry<?>> ALL = new ConcurrentHashMap<>();

    /** BLOCK */
    public static final Registry<Block> f_256975_ = registry(Registries.f_256747_);
    /** ITEM */
    public static final Registry<Item> f_257033_ = registry(Registries.f_256913_);
    /** ENTITY_TYPE */
    public static final Registry<EntityType<?>> f_256780_ = registry(Registries.f_256939_);
    /** STRUCTURE_TYPE */
    public static final Registry<StructureType<?>> STRUCTURE_TYPE = registry(Registries.f_256938_);
    /** STRUCTURE_PIECE */
    public static final Registry<StructurePieceType> STRUCTURE_PIECE = registry(Registries.f_256786_);

    private BuiltInRegistries() {
    }

    /** The static registry for a key, created empty on first use (host; Forge's registries fill these). */
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) ALL.computeIfAbsent(key, k -> new Registry<>(key));
    }
}
