// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.levelgen.structure;

import com.google.gson.JsonPrimitive;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.level.biome.MobSpawnSettings;

/** Replaces a mob category's spawns inside a structure (its pieces, or its whole box). */
public record StructureSpawnOverride(BoundingBoxType boundingBox, WeightedRandomList<MobSpawnSettings.SpawnerData> spawns) {
    /** A spawn entry: {"type": entity id, "weight", "minCount", "maxCount"}. */
    public static final Codec<MobSpawnSettings.SpawnerData> SPAWNER_CODEC = RecordCodecBuilder.create(inst -> inst.group(
            BuiltInRegistries.f_256780_.m_194605_().fieldOf("type").forGetter(d -> d.f_48404_),
            Codec.INT.fieldOf("weight").forGetter(MobSpawnSettings.SpawnerData::weight),
            Codec.INT.fieldOf("minCount").forGetter(d -> d.f_48405_),
            Codec.INT.fieldOf("maxCount").forGetter(d -> d.f_48406_)
    ).apply(inst, MobSpawnSettings.SpawnerData::new));

    public static final Codec<StructureSpawnOverride> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            BoundingBoxType.CODEC.fieldOf("bounding_box").forGetter(StructureSpawnOverride::boundingBox),
            WeightedRandomList.codec(SPAWNER_CODEC).fieldOf("spawns").forGetter(StructureSpawnOverride::spawns)
    ).apply(inst, StructureSpawnOverride::new));

    /** Where the override applies. */
    public enum BoundingBoxType {
        PIECE("piece"),
        STRUCTURE("full");

        public static final Codec<BoundingBoxType> CODEC = Codec.of(t -> new JsonPrimitive(t.id), j -> {
            for (BoundingBoxType t : values()) if (t.id.equals(j.getAsString())) return t;
            throw new IllegalArgumentException("Unknown bounding box type " + j);
        });

        private final String id;

        BoundingBoxType(String id) {
            this.id = id;
        }

        /** getSerializedName */
        public String m_7912_() { return id.toLowerCase(Locale.ROOT); }
    }
}
