package dev.galmenex.registry;

import dev.galmenex.world.structure.GalmenexStructure;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/** Galmenex's {@link StructureType} and its piece registry. */
public final class ModStructures {
    public static final DeferredRegister<StructureType<?>> TYPES =
            DeferredRegister.create(Registries.f_256938_, "galmenex");

    public static final DeferredRegister<StructurePieceType> PIECES =
            DeferredRegister.create(Registries.f_256786_, "galmenex");

    /** The single generator type, backed by {@link GalmenexStructure#CODEC}. */
    public static final RegistryObject<StructureType<GalmenexStructure>> GENERATED =
            TYPES.register("generated", () -> () -> GalmenexStructure.CODEC);

    private ModStructures() {
    }

    /** Registers a piece kind. */
    public static RegistryObject<StructurePieceType> piece(String name, StructurePieceType.ContextlessType type) {
        // The supplier returns the caller's instance each time it is asked, so the same type
        // object is registered.
        return PIECES.register(name, () -> type);
    }

    /** Forwards both deferred registers to the mod event bus. */
    public static void register(IEventBus bus) {
        // Both registers must be attached, or pieces from piece() and the structure type never
        // register.
        TYPES.register(bus);
        PIECES.register(bus);
    }
}
