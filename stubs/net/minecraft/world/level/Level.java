// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/**
 * A world: block states by position, block entities, entities, time, weather and light. Both the
 * server's and the client's copy are Levels.
 */
public class Level implements BlockGetter {
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(
            ResourceKey.m_135788_(new ResourceLocation("minecraft", "dimension")),
            new ResourceLocation("minecraft", "overworld"));
    public static final ResourceKey<Level> OVERWORLD = f_46428_;

    /** isClientSide */
    public final boolean f_46443_;
    public final boolean isClientSide;
    /** random */
    public final RandomSource f_46441_;
    public final RandomSource random;

    private final ResourceKey<Level> dimension;
    private final RegistryAccess registries;
    private final DamageSources damageSources = new DamageSources();
    private final Map<Long, ChunkAccess> chunks = new HashMap<>();
    private final Map<Long, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    /** Entity events broadcast since the host last drained them (entity, event id). */
    public final List<EntityEvent> entityEvents = new ArrayList<>();
    private long gameTime;
    private long dayTime;
    private float rainLevel;
    private Difficulty difficulty = Difficulty.NORMAL;
    private GameRules gameRules = new GameRules();

    /** An entity event sent to the other side. */
    public record EntityEvent(Entity entity, byte id) { }

    public Level(ResourceKey<Level> dimension, boolean isClientSide, RegistryAccess registries) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
        this.isClientSide = isClientSide;
        this.f_46441_ = RandomSource.m_216327_();
        this.random = f_46441_;
        this.registries = registries;
    }

    // ---- identity and services ----

    /** dimension() */
    public ResourceKey<Level> m_46472_() { return dimension; }

    public ResourceKey<Level> dimension() { return m_46472_(); }

    /** registryAccess() */
    public RegistryAccess m_9598_() { return registries; }

    /** damageSources() */
    public DamageSources m_269111_() { return damageSources; }

    /** getServer(): null on the client */
    public MinecraftServer m_7654_() { return null; }

    /** getRandom() */
    public RandomSource m_213780_() { return f_46441_; }

    /** getMinBuildHeight() */
    public int m_141937_() { return -64; }

    /** getMaxBuildHeight(): one above the highest block */
    public int m_151558_() { return 320; }

    public int getMaxBuildHeight() { return m_151558_(); }

    /** isOutsideBuildHeight(y) */
    public boolean m_151562_(int y) { return y < m_141937_() || y >= m_151558_(); }

    /** isLoaded(pos): the chunk there is present (every column is, on a plain level) */
    public boolean m_46805_(BlockPos pos) { return !m_151562_(pos.m_123342_()); }

    /**
     * isInSpawnableBounds(pos): inside the world border's 30,000,000 blocks horizontally and within
     * 20,000,000 vertically, whether or not the chunk there exists yet (host: what tp and summon check).
     */
    public static boolean inSpawnableBounds(BlockPos pos) {
        return Math.abs(pos.m_123342_()) < 20_000_000
                && Math.abs(pos.m_123341_()) < 30_000_000 && Math.abs(pos.m_123343_()) < 30_000_000;
    }

    // ---- chunks ----

    /**
     * The chunk at chunk coordinates, or null when absent and not to be made (host). A plain level makes an
     * empty chunk when {@code create}; the server level generates it.
     */
    public ChunkAccess chunkAt(int cx, int cz, boolean create) {
        long key = ChunkPos.asLong(cx, cz);
        ChunkAccess c = chunks.get(key);
        if (c == null && create) {
            c = new ChunkAccess(new ChunkPos(cx, cz), m_141937_(), m_151558_() - m_141937_());
            c.setStatus(net.minecraft.world.level.chunk.ChunkStatus.FULL);
            chunks.put(key, c);
        }
        return c;
    }

    /** The chunk already present at chunk coordinates, or null (host). */
    public ChunkAccess presentChunk(int cx, int cz) { return chunks.get(ChunkPos.asLong(cx, cz)); }

    /** Adds a chunk before it is filled, so reads during its generation find it (host). */
    protected void putChunk(ChunkAccess chunk) { chunks.put(chunk.m_7697_().m_45588_(), chunk); }

    /** Every present chunk (host). */
    public java.util.Collection<ChunkAccess> chunks() { return java.util.Collections.unmodifiableCollection(chunks.values()); }

    /** Whether reads of an absent chunk should make it (host): the server generates on demand. */
    protected boolean createOnRead() { return false; }

    /** hasChunkAt(pos) */
    public boolean m_46749_(BlockPos pos) { return m_46805_(pos); }

    // ---- blocks ----

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blockAt(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    /** The state at a position, without making a BlockPos (host). */
    public BlockState blockAt(int x, int y, int z) {
        if (y < m_141937_() || y >= m_151558_()) return Blocks.f_50016_.m_49966_();
        ChunkAccess c = chunkAt(x >> 4, z >> 4, createOnRead());
        return c == null ? Blocks.f_50016_.m_49966_() : c.get(x, y, z);
    }

    /**
     * setBlock(pos, state, flags): stores the state, replacing the block entity when the block
     * changes. False outside the build height or when nothing changed.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (m_151562_(pos.m_123342_())) return false;
        long key = pos.m_121878_();
        ChunkAccess chunk = chunkAt(pos.m_123341_() >> 4, pos.m_123343_() >> 4, true);
        BlockState old = chunk.set(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), state);
        if (old == state) return false;
        BlockEntity be = blockEntities.get(key);
        if (be != null && old.m_60734_() != state.m_60734_()) {
            be.m_7651_();
            blockEntities.remove(key);
            be = null;
        }
        if (be != null) {
            be.m_155250_(state);
        } else if (state.m_60734_() instanceof BaseEntityBlock eb) {
            BlockEntity made = eb.m_142194_(pos.m_7949_(), state);
            if (made != null) {
                made.m_142339_(this);
                blockEntities.put(key, made);
            }
        }
        return true;
    }

    /** setBlockAndUpdate(pos, state) */
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /** isEmptyBlock(pos): air there */
    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos.m_121878_()); }

    public BlockEntity getBlockEntity(BlockPos pos) { return m_7702_(pos); }

    /** Every block entity in the level. */
    public List<BlockEntity> blockEntities() { return new ArrayList<>(blockEntities.values()); }

    /** Runs the tickers of the block entities whose blocks have one. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickBlockEntities() {
        for (BlockEntity be : blockEntities()) {
            if (be.m_58901_() || !(be.m_58900_().m_60734_() instanceof BaseEntityBlock eb)) continue;
            BlockEntityTicker ticker = eb.m_142354_(this, be.m_58900_(), be.m_58903_());
            if (ticker != null) ticker.m_155252_(this, be.m_58899_(), be.m_58900_(), be);
        }
    }

    /** getHeight(type, x, z): one above the highest block the heightmap type counts */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        Predicate<BlockState> counts = type.m_64299_();
        ChunkAccess c = chunkAt(x >> 4, z >> 4, createOnRead());
        if (c == null) return m_141937_();
        for (int y = m_151558_() - 1; y >= m_141937_(); y--) {
            if (counts.test(c.get(x, y, z))) return y + 1;
        }
        return m_141937_();
    }

    /** noCollision(entity, box): no block's collision shape meets the box */
    public boolean m_45756_(Entity entity, AABB box) {
        int x0 = (int) Math.floor(box.f_82288_), x1 = (int) Math.floor(box.f_82291_);
        int y0 = (int) Math.floor(box.f_82289_), y1 = (int) Math.floor(box.f_82292_);
        int z0 = (int) Math.floor(box.f_82290_), z1 = (int) Math.floor(box.f_82293_);
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) {
            BlockPos p = new BlockPos(x, y, z);
            BlockState s = m_8055_(p);
            if (s.m_60795_()) continue;
            for (AABB b : s.m_60812_(this, p).m_83299_()) {
                if (b.m_82386_(x, y, z).m_82381_(box)) return false;
            }
        }
        return true;
    }

    /** noCollision(box) */
    public boolean m_45772_(AABB box) { return m_45756_(null, box); }

    /** containsAnyLiquid(box) */
    public boolean m_46855_(AABB box) {
        int x0 = (int) Math.floor(box.f_82288_), x1 = (int) Math.ceil(box.f_82291_);
        int y0 = (int) Math.floor(box.f_82289_), y1 = (int) Math.ceil(box.f_82292_);
        int z0 = (int) Math.floor(box.f_82290_), z1 = (int) Math.ceil(box.f_82293_);
        for (int x = x0; x < x1; x++) for (int y = y0; y < y1; y++) for (int z = z0; z < z1; z++) {
            if (!m_8055_(new BlockPos(x, y, z)).m_60819_().m_76178_()) return true;
        }
        return false;
    }

    // ---- light ----

    /** canSeeSky(pos): nothing above stops the sky light (vanilla: full sky light there) */
    public boolean m_45527_(BlockPos pos) {
        if (pos.m_123342_() >= m_151558_()) return true;
        ChunkAccess c = chunkAt(pos.m_123341_() >> 4, pos.m_123343_() >> 4, createOnRead());
        return c == null || pos.m_123342_() >= c.skyTop(pos.m_123341_(), pos.m_123343_());
    }

    public boolean canSeeSky(BlockPos pos) { return m_45527_(pos); }

    /**
     * getBrightness(layer, pos): light spreads from its sources (open sky at 15 for SKY, each block's
     * emission for BLOCK) through blocks that do not occlude, one level less per block stepped.
     */
    public int m_45517_(LightLayer layer, BlockPos pos) {
        boolean sky = layer == LightLayer.SKY;
        if (sky && m_45527_(pos)) return 15;
        if (!sky && !emitterNear(pos)) return 0;
        int x0 = pos.m_123341_(), y0 = pos.m_123342_(), z0 = pos.m_123343_();
        java.util.ArrayDeque<long[]> queue = new java.util.ArrayDeque<>();
        Set<Long> seen = new HashSet<>();
        queue.add(new long[]{x0, y0, z0, 0});
        seen.add(pos.m_121878_());
        int best = 0;
        while (!queue.isEmpty()) {
            long[] n = queue.poll();
            int x = (int) n[0], y = (int) n[1], z = (int) n[2], d = (int) n[3];
            if (15 - d <= best) break;
            BlockState s = blockAt(x, y, z);
            int source = sky ? (m_45527_(new BlockPos(x, y, z)) ? 15 : 0) : s.m_60791_();
            best = Math.max(best, source - d);
            if (d > 0 && s.m_60815_()) continue;
            for (net.minecraft.core.Direction dir : net.minecraft.core.Direction.values()) {
                int nx = x + dir.m_122429_(), ny = y + dir.m_122430_(), nz = z + dir.m_122431_();
                if (ny < m_141937_() || ny >= m_151558_() || !seen.add(BlockPos.asLong(nx, ny, nz))) continue;
                queue.add(new long[]{nx, ny, nz, d + 1});
            }
        }
        return best;
    }

    /** Whether an emitter lies within 14 blocks (Manhattan) of pos, in present chunks (host). */
    private boolean emitterNear(BlockPos pos) {
        for (int cx = (pos.m_123341_() - 14) >> 4; cx <= (pos.m_123341_() + 14) >> 4; cx++) {
            for (int cz = (pos.m_123343_() - 14) >> 4; cz <= (pos.m_123343_() + 14) >> 4; cz++) {
                ChunkAccess c = presentChunk(cx, cz);
                if (c == null) continue;
                for (long key : c.lightSources()) {
                    BlockPos src = BlockPos.m_122022_(key);
                    int d = Math.abs(src.m_123341_() - pos.m_123341_()) + Math.abs(src.m_123342_() - pos.m_123342_())
                            + Math.abs(src.m_123343_() - pos.m_123343_());
                    if (d < 15) return true;
                }
            }
        }
        return false;
    }

    /** getTimeOfDay(partialTick): the sun's angle as a fraction of a turn, 0 at noon, 0.5 at midnight */
    public float m_46942_(float partialTick) {
        double d = (dayTime / 24000.0 - 0.25) % 1.0;
        if (d < 0) d += 1;
        double eased = 0.5 - Math.cos(d * Math.PI) / 2.0;
        return (float) ((d * 2.0 + eased) / 3.0);
    }

    /** getSkyDarken(): 0 in full daylight up to 11 at night; rain darkens the sky more */
    public int m_7445_() {
        double bright = Math.cos(m_46942_(1.0F) * Math.PI * 2) * 2.0 + 0.2;
        bright = Math.max(0, Math.min(1, bright));
        bright *= 1.0 - rainLevel * 5.0 / 16.0;
        return (int) ((1.0 - bright) * 11.0);
    }

    /** getMaxLocalRawBrightness(pos): the larger of darkened sky light and block light */
    public int m_46803_(BlockPos pos) {
        return Math.max(m_45517_(LightLayer.SKY, pos) - m_7445_(), m_45517_(LightLayer.BLOCK, pos));
    }

    // ---- time, weather, difficulty ----

    /** getGameTime() */
    public long m_46467_() { return gameTime; }

    /** getDayTime() */
    public long m_46468_() { return dayTime; }

    /** setDayTime(time) */
    public void m_8615_(long time) { this.dayTime = time; }

    /** Advances game time, and day time unless the doDaylightCycle rule is off. */
    public void tickTime() {
        gameTime++;
        if (Boolean.parseBoolean(gameRules.get("doDaylightCycle", "true"))) dayTime++;
    }

    /** getGameRules(): the world's rules (doMobSpawning, doDaylightCycle are read here) */
    public GameRules m_46469_() { return gameRules; }

    /** Sets the world's rules (host: the world's settings). */
    public void setGameRules(GameRules rules) { this.gameRules = rules; }

    /** isDay(): the sky is light enough */
    public boolean isDay() { return m_7445_() < 4; }

    public boolean isNight() { return !isDay(); }

    /** getRainLevel(partialTick): 0 clear .. 1 raining */
    public float getRainLevel(float partialTick) { return rainLevel; }

    /** setRainLevel(level) */
    public void m_46734_(float level) { this.rainLevel = Math.max(0, Math.min(1, level)); }

    /** isRaining() */
    public boolean m_46471_() { return rainLevel > 0.2F; }

    /** getDifficulty() */
    public Difficulty m_46791_() { return difficulty; }

    /** Sets the difficulty. */
    public void setDifficulty(Difficulty difficulty) { this.difficulty = difficulty; }

    /** getCurrentDifficultyAt(pos): grows with the days the world has run, up to half again */
    public DifficultyInstance m_6436_(BlockPos pos) {
        float days = Math.min(1.0F, dayTime / (24000.0F * 60));
        return new DifficultyInstance(difficulty, difficulty.m_19028_() * (0.75F + 0.5F * days));
    }

    // ---- entities ----

    /** addFreshEntity(entity): adds it to the level; false if already present */
    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    /** All entities not removed. */
    public List<Entity> entities() {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) if (!e.m_213877_()) out.add(e);
        return out;
    }

    /** Drops removed entities from the level. */
    public void pruneRemoved() { entities.removeIf(Entity::m_213877_); }

    /** getEntitiesOfClass(class, box, filter) */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities()) {
            if (type.isInstance(e) && e.m_20191_().m_82381_(box)) {
                T t = type.cast(e);
                if (filter.test(t)) out.add(t);
            }
        }
        return out;
    }

    /** getEntitiesOfClass(class, box) */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return m_45976_(type, box); }

    /** getEntities(except, box, filter) */
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities()) {
            if (e != except && e.m_20191_().m_82381_(box) && filter.test(e)) out.add(e);
        }
        return out;
    }

    /** getEntity(id) */
    public Entity m_6815_(int id) {
        for (Entity e : entities()) if (e.m_19879_() == id) return e;
        return null;
    }

    /** players() */
    public List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities()) if (e instanceof Player p) out.add(p);
        return out;
    }

    /** getPlayerByUUID(id) */
    public Player m_46003_(UUID id) {
        for (Player p : m_6907_()) if (p.m_20148_().equals(id)) return p;
        return null;
    }

    /** getNearestPlayer(x, y, z, maxDistance, filter): any distance when maxDistance < 0 */
    public Player m_5788_(double x, double y, double z, double maxDistance, Predicate<Entity> filter) {
        Player best = null;
        double bestSq = Double.MAX_VALUE;
        for (Player p : m_6907_()) {
            if (filter != null && !filter.test(p)) continue;
            double d = p.m_20275_(x, y, z);
            if ((maxDistance < 0 || d < maxDistance * maxDistance) && d < bestSq) {
                bestSq = d;
                best = p;
            }
        }
        return best;
    }

    /** getNearestPlayer(x, y, z, maxDistance, survivalOnly): true skips creative and spectators */
    public Player m_45924_(double x, double y, double z, double maxDistance, boolean survivalOnly) {
        return m_5788_(x, y, z, maxDistance, e -> !e.m_5833_()
                && !(survivalOnly && e instanceof Player p && p.m_7500_()));
    }

    /** broadcastEntityEvent(entity, id): queued for the other side */
    public void m_7605_(Entity entity, byte id) { entityEvents.add(new EntityEvent(entity, id)); }

    // ---- sounds and particles (no audio; particles are drawn by the client level) ----

    /** playSound(except, x, y, z, sound, source, volume, pitch) */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) { }

    /** playSound(except, pos, sound, source, volume, pitch) */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_5594_(except, pos, sound, source, volume, pitch);
    }

    /** addParticle(type, x, y, z, dx, dy, dz): client levels show it */
    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) { }

    public void addParticle(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        m_7106_(type, x, y, z, dx, dy, dz);
    }
}
