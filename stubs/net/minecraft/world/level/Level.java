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
    private final Map<Long, BlockState> blocks = new HashMap<>();
    private final Map<Long, BlockEntity> blockEntities = new HashMap<>();
    private final Set<Long> lightSources = new HashSet<>();
    private final List<Entity> entities = new ArrayList<>();
    /** Entity events broadcast since the host last drained them (entity, event id). */
    public final List<EntityEvent> entityEvents = new ArrayList<>();
    private long gameTime;
    private long dayTime;
    private float rainLevel;
    private Difficulty difficulty = Difficulty.NORMAL;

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

    /** isLoaded(pos): every column in the build height is loaded in the stand-in */
    public boolean m_46805_(BlockPos pos) { return !m_151562_(pos.m_123342_()); }

    /** hasChunkAt(pos) */
    public boolean m_46749_(BlockPos pos) { return m_46805_(pos); }

    // ---- blocks ----

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState s = blocks.get(pos.m_121878_());
        return s == null ? Blocks.f_50016_.m_49966_() : s;
    }

    /**
     * setBlock(pos, state, flags): stores the state, replacing the block entity when the block
     * changes. False outside the build height or when nothing changed.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (m_151562_(pos.m_123342_())) return false;
        long key = pos.m_121878_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(key); else blocks.put(key, state);
        if (state.m_60791_() > 0) lightSources.add(key); else lightSources.remove(key);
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
        for (int y = m_151558_() - 1; y >= m_141937_(); y--) {
            BlockState s = blocks.get(BlockPos.asLong(x, y, z));
            if (s != null && counts.test(s)) return y + 1;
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

    /** canSeeSky(pos): nothing above blocks the sky */
    public boolean m_45527_(BlockPos pos) {
        for (int y = pos.m_123342_(); y < m_151558_(); y++) {
            BlockPos p = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
            BlockState s = blocks.get(p.m_121878_());
            if (s != null && !s.m_60631_(this, p)) return false;
        }
        return true;
    }

    public boolean canSeeSky(BlockPos pos) { return m_45527_(pos); }

    /**
     * getBrightness(layer, pos): sky light is 15 under open sky, else 0; block light is the
     * strongest emitter's level less the distance to it.
     */
    public int m_45517_(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.SKY) return m_45527_(pos) ? 15 : 0;
        int best = 0;
        for (long key : lightSources) {
            BlockPos src = BlockPos.m_122022_(key);
            int d = Math.abs(src.m_123341_() - pos.m_123341_()) + Math.abs(src.m_123342_() - pos.m_123342_())
                    + Math.abs(src.m_123343_() - pos.m_123343_());
            if (d < 15) best = Math.max(best, m_8055_(src).m_60791_() - d);
        }
        return best;
    }

    /** getSkyDarken(): 0 at noon up to 11 at night, more in rain */
    public int m_7445_() {
        double angle = (dayTime % 24000L) / 24000.0 - 0.25;
        double sun = Math.cos(angle * 2 * Math.PI);
        double bright = Math.max(0, Math.min(1, sun * 2 + 0.8));
        bright *= 1.0 - rainLevel * 5.0 / 16.0;
        return (int) Math.round((1.0 - bright) * 11);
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

    /** Advances game and day time by one tick. */
    public void tickTime() {
        gameTime++;
        dayTime++;
    }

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
