package dev.galmenex.world.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.galmenex.registry.ModStructures;

import java.util.Optional;

import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

/**
 * The single worldgen {@link Structure} type every Galmenex site uses.
 *
 * <p>Each registered structure is this class differentiated only by {@link #kindId}, and resolves its
 * generation point through {@link StructureKinds}.
 */
public final class GalmenexStructure extends Structure {

    /**
     * The kind id is only stored here. It is looked up in StructureKinds at generation time, not
     * when decoding.
     */
    public static final Codec<GalmenexStructure> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            m_226567_(inst),
            Codec.STRING.fieldOf("kind").forGetter(s -> s.kindId)
    ).apply(inst, GalmenexStructure::new));

    private final String kindId;

    public GalmenexStructure(StructureSettings settings, String kindId) {
        super(settings);
        this.kindId = kindId;
    }

    public String kindId() {
        return kindId;
    }

    @Override
    protected Optional<GenerationStub> m_214086_(GenerationContext context) {
        StructureKind kind = StructureKinds.get(kindId);
        // An unregistered kind id yields no stub, so the structure never places and nothing fails.
        return kind == null ? Optional.empty() : kind.find(context);
    }

    @Override
    public StructureType<?> m_213658_() {
        return ModStructures.GENERATED.get();
    }
}
