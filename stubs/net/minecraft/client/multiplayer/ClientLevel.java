// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.ChunkAccess;

/**
 * The client's copy of a world. In process, its blocks, block entities, time and weather are read
 * from the server level it mirrors (the same chunks); its entities are client copies that the
 * client keeps in step with the server's each tick.
 */
public class ClientLevel extends Level {
    private final ServerLevel source;

    public ClientLevel(ServerLevel source, RegistryAccess registries) {
        super(source.m_46472_(), true, registries);
        this.source = source;
    }

    public ClientLevel(ResourceKey<Level> dimension, RegistryAccess registries) {
        super(dimension, true, registries);
        this.source = null;
    }

    /** The server level this copy mirrors (null for a detached level). */
    public ServerLevel source() {
        return source;
    }

    @Override
    public ChunkAccess chunkAt(int cx, int cz, boolean create) {
        return source == null ? super.chunkAt(cx, cz, create) : source.chunkAt(cx, cz, create);
    }

    @Override
    public ChunkAccess presentChunk(int cx, int cz) {
        return source == null ? super.presentChunk(cx, cz) : source.presentChunk(cx, cz);
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return source == null ? super.m_7702_(pos) : source.m_7702_(pos);
    }

    @Override
    public int m_7445_() {
        return source == null ? super.m_7445_() : source.m_7445_();
    }

    @Override
    public long m_46467_() {
        return source == null ? super.m_46467_() : source.m_46467_();
    }

    @Override
    public long m_46468_() {
        return source == null ? super.m_46468_() : source.m_46468_();
    }

    @Override
    public float getRainLevel(float partialTick) {
        return source == null ? super.getRainLevel(partialTick) : source.getRainLevel(partialTick);
    }

    @Override
    public boolean m_46471_() {
        return source == null ? super.m_46471_() : source.m_46471_();
    }

    @Override
    public Difficulty m_46791_() {
        return source == null ? super.m_46791_() : source.m_46791_();
    }

    /** A particle the client added: its type and where. */
    public record AddedParticle(ParticleOptions type, double x, double y, double z) {}

    private final java.util.ArrayDeque<AddedParticle> particles = new java.util.ArrayDeque<>();

    /** addParticle: kept (the last 256) for whoever looks; nothing draws them. */
    @Override
    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        if (particles.size() == 256) particles.removeFirst();
        particles.addLast(new AddedParticle(type, x, y, z));
    }

    /** The particles added lately, oldest first. */
    public java.util.List<AddedParticle> particles() {
        return java.util.List.copyOf(particles);
    }
}
