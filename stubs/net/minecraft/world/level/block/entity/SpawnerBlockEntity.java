// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/** A mob spawner's settings: what it spawns and its range, cap and delays. */
public class SpawnerBlockEntity extends BlockEntity {
    private ResourceLocation entityId;
    private int delay = 20;
    private int minSpawnDelay = 200;
    private int maxSpawnDelay = 800;
    private int spawnCount = 4;
    private int maxNearbyEntities = 6;
    private int requiredPlayerRange = 16;
    private int spawnRange = 4;

    public SpawnerBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.f_58920_, pos, state);
    }

    /** setEntityId(type, random): what the spawner makes */
    public void m_252803_(EntityType<?> type, RandomSource random) {
        // The random argument is ignored in this stub, while Minecraft hands it to the spawner to
        // pick spawn data when none is set yet.
        this.entityId = ForgeRegistries.ENTITY_TYPES.getKey(type);
        m_6596_();
    }

    /** The spawned entity's id, or null. */
    public ResourceLocation entityId() { return entityId; }

    @Override
    protected void saveAdditional(CompoundTag tag) {
        super.saveAdditional(tag);
        tag.m_128376_("Delay", (short) delay);
        tag.m_128376_("MinSpawnDelay", (short) minSpawnDelay);
        tag.m_128376_("MaxSpawnDelay", (short) maxSpawnDelay);
        tag.m_128376_("SpawnCount", (short) spawnCount);
        tag.m_128376_("MaxNearbyEntities", (short) maxNearbyEntities);
        tag.m_128376_("RequiredPlayerRange", (short) requiredPlayerRange);
        tag.m_128376_("SpawnRange", (short) spawnRange);
        // Only the SpawnData entity id is written here; Minecraft's spawner also writes a
        // SpawnPotentials list.
        if (entityId != null) {
            CompoundTag entity = new CompoundTag();
            entity.m_128359_("id", entityId.toString());
            CompoundTag data = new CompoundTag();
            data.m_128365_("entity", entity);
            tag.m_128365_("SpawnData", data);
        }
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        if (tag.m_128441_("Delay")) delay = tag.m_128448_("Delay");
        if (tag.m_128441_("MinSpawnDelay")) minSpawnDelay = tag.m_128448_("MinSpawnDelay");
        if (tag.m_128441_("MaxSpawnDelay")) maxSpawnDelay = tag.m_128448_("MaxSpawnDelay");
        if (tag.m_128441_("SpawnCount")) spawnCount = tag.m_128448_("SpawnCount");
        if (tag.m_128441_("MaxNearbyEntities")) maxNearbyEntities = tag.m_128448_("MaxNearbyEntities");
        if (tag.m_128441_("RequiredPlayerRange")) requiredPlayerRange = tag.m_128448_("RequiredPlayerRange");
        if (tag.m_128441_("SpawnRange")) spawnRange = tag.m_128448_("SpawnRange");
        String id = tag.m_128469_("SpawnData").m_128469_("entity").m_128461_("id");
        entityId = id.isEmpty() ? null : new ResourceLocation(id);
    }
}
