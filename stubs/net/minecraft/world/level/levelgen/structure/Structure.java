// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

/** A configured structure: where it may generate, and how it finds its generation point in a chunk. */
public abstract class Structure {
    /** Any structure, written with its type's id under "type" (the type's codec writes the rest). */
    public static final Codec<Structure> DIRECT_CODEC = BuiltInRegistries.STRUCTURE_TYPE.m_194605_()
            .dispatch("type", Structure::m_213658_, StructureType::codec);

    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    /** settingsCodec(instance): the common settings as fields of a structure's record codec */
    public static <S extends Structure> RecordCodecBuilder<S, StructureSettings> m_226567_(RecordCodecBuilder.Instance<S> inst) {
        return StructureSettings.CODEC.forGetter(s -> s.settings);
    }

    public HolderSet<Biome> biomes() { return settings.biomes(); }

    public Map<MobCategory, StructureSpawnOverride> spawnOverrides() { return settings.spawnOverrides(); }

    public GenerationStep.Decoration step() { return settings.step(); }

    public TerrainAdjustment terrainAdaptation() { return settings.terrainAdaptation(); }

    /** findGenerationPoint(context): where and how this structure generates in the context's chunk, if at all */
    protected abstract Optional<GenerationStub> m_214086_(GenerationContext context);

    /** type */
    public abstract StructureType<?> m_213658_();

    /** generate (host): runs the generation point's builder; null when the structure does not start here or its biome there is not one of the structure's. */
    public StructureStart generate(GenerationContext context) {
        Optional<GenerationStub> stub = m_214086_(context);
        if (stub.isEmpty()) return null;
        BlockPos at = stub.get().position();
        if (!biomes().m_203333_(context.f_226622_().biomeAt(at.m_123341_(), at.m_123343_()))) return null;
        StructurePiecesBuilder builder = new StructurePiecesBuilder();
        stub.get().generator().accept(builder);
        return builder.isEmpty() ? null : new StructureStart(this, context.f_226628_(), builder.pieces());
    }

    /** The settings every structure has. */
    public record StructureSettings(HolderSet<Biome> biomes, Map<MobCategory, StructureSpawnOverride> spawnOverrides,
                                    GenerationStep.Decoration step, TerrainAdjustment terrainAdaptation) {
        private static final Codec<MobCategory> CATEGORY = Codec.STRING.xmap(
                s -> MobCategory.valueOf(s.toUpperCase(Locale.ROOT)), MobCategory::m_7912_);
        private static final Codec<GenerationStep.Decoration> STEP = Codec.STRING.xmap(
                s -> GenerationStep.Decoration.valueOf(s.toUpperCase(Locale.ROOT)), GenerationStep.Decoration::m_7912_);
        private static final Codec<TerrainAdjustment> TERRAIN = Codec.STRING.xmap(
                s -> TerrainAdjustment.valueOf(s.toUpperCase(Locale.ROOT)), TerrainAdjustment::m_7912_);

        public static final MapCodec<StructureSettings> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
                HolderSet.codec(Registries.f_256952_).fieldOf("biomes").forGetter(StructureSettings::biomes),
                Codec.unboundedMap(CATEGORY, StructureSpawnOverride.CODEC).fieldOf("spawn_overrides").forGetter(StructureSettings::spawnOverrides),
                STEP.fieldOf("step").forGetter(StructureSettings::step),
                TERRAIN.optionalFieldOf("terrain_adaptation", TerrainAdjustment.NONE).forGetter(StructureSettings::terrainAdaptation)
        ).apply(inst, StructureSettings::new));
    }

    /**
     * What a structure is found with: the generator, the seeded random for this chunk, the chunk, and the chunk
     * being generated (for its height range).
     */
    public record GenerationContext(ChunkGenerator f_226622_, RandomState f_226624_, WorldgenRandom f_226626_,
                                    ChunkPos f_226628_, ChunkAccess f_226629_) {
    }

    /** A generation point: a position and the function that adds the structure's pieces. */
    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
    }
}
