// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.chunk.ChunkStatus;

/** The server's copy of a level. It is also the level structures generate into. */
public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final ChunkCache chunkSource;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, RegistryAccess registries,
                       ChunkGeneratorStructureState structureState) {
        super(dimension, false, registries);
        this.server = server;
        this.chunkSource = new ChunkCache(this, structureState);
    }

    /** getServer() */
    @Override
    public MinecraftServer m_7654_() { return server; }

    /** getLevel() */
    @Override
    public ServerLevel m_6018_() { return this; }

    /** players() */
    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities()) if (e instanceof ServerPlayer p) out.add(p);
        return out;
    }

    /** getEntity(uuid), or null */
    public Entity m_8791_(UUID id) {
        if (id == null) return null;
        for (Entity e : entities()) if (e.m_20148_().equals(id)) return e;
        return null;
    }

    /** addFreshEntityWithPassengers(entity) */
    @Override
    public void m_47205_(Entity entity) { m_7967_(entity); }

    /**
     * sendParticles(type, x, y, z, count, dx, dy, dz, speed): sends them to the players within 32
     * blocks; returns how many that is.
     */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        int sent = 0;
        for (ServerPlayer p : m_6907_()) if (p.m_20275_(x, y, z) < 32 * 32) sent++;
        return sent;
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
                                                         double dx, double dy, double dz, double speed) {
        return m_8767_(type, x, y, z, count, dx, dy, dz, speed);
    }

    /** getChunkSource() */
    public ChunkCache m_7726_() { return chunkSource; }

    public ChunkCache getChunkSource() { return m_7726_(); }

    /** getChunk(x, z, status, create) */
    public ChunkAccess getChunk(int x, int z, ChunkStatus status, boolean create) {
        return chunkSource.getChunk(x, z, status, create);
    }

    /** The level's chunks and the structure state of its generator. */
    public static class ChunkCache {
        private final ServerLevel level;
        private final ChunkGeneratorStructureState structureState;
        private final Map<Long, ChunkAccess> chunks = new HashMap<>();

        public ChunkCache(ServerLevel level, ChunkGeneratorStructureState structureState) {
            this.level = level;
            this.structureState = structureState;
        }

        /** getChunk(x, z, status, create): the chunk, made when asked to; null if absent otherwise */
        public ChunkAccess getChunk(int x, int z, ChunkStatus status, boolean create) {
            long key = ChunkPos.asLong(x, z);
            ChunkAccess c = chunks.get(key);
            if (c == null && create) {
                c = new ChunkAccess(new ChunkPos(x, z), level.m_141937_(), level.m_151558_() - level.m_141937_());
                chunks.put(key, c);
            }
            return c;
        }

        /** getGeneratorState() */
        public ChunkGeneratorStructureState m_255415_() { return structureState; }
    }
}
