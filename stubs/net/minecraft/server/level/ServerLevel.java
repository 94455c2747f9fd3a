// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ClasspathData;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.StructureSpawnOverride;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.placement.ConcentricRingsStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ForgeBiomeModifiers;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The server's copy of a level. It is also the level structures generate into. Chunks are generated on demand:
 * terrain, then the parts of every structure start within reach that fall in the chunk.
 */
public class ServerLevel extends Level implements WorldGenLevel {
    /** Chunks kept generated around each player, as a radius in chunks. */
    public static final int PLAYER_CHUNK_RADIUS = 4;
    /** How far from its start chunk a structure may reach, in chunks. */
    private static final int STRUCTURE_REACH = 9;

    private final MinecraftServer server;
    private final ChunkCache chunkSource;
    private final ChunkGenerator generator;
    private final RandomState randomState;
    private final StructureManager structureManager = new StructureManager();
    private final Map<Long, List<StructureStart>> startsByChunk = new HashMap<>();
    private final Map<Biome, Map<MobCategory, List<MobSpawnSettings.SpawnerData>>> spawns = new HashMap<>();
    private final Map<ResourceLocation, List<ResourceLocation>> structureAdvancements = new HashMap<>();
    private final Map<UUID, Set<ResourceLocation>> earned = new HashMap<>();
    private int clearWeatherTime;
    private int rainTime;
    private boolean raining;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, RegistryAccess registries,
                       ChunkGeneratorStructureState structureState) {
        this(server, dimension, registries, structureState, ChunkGenerator.overworld(structureState.seed(), false));
    }

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, RegistryAccess registries,
                       ChunkGeneratorStructureState structureState, ChunkGenerator generator) {
        super(dimension, false, registries);
        this.server = server;
        this.generator = generator;
        this.randomState = new RandomState(structureState.seed());
        this.chunkSource = new ChunkCache(this, structureState);
        collectSpawns(registries);
        // Advancements whose location trigger names a structure are earned by standing in it.
        ClasspathData.list("advancements").forEach((id, json) -> {
            ResourceLocation structure = locationStructure(json);
            if (structure != null) structureAdvancements.computeIfAbsent(structure, k -> new ArrayList<>()).add(id);
        });
    }

    /**
     * The overworld of a new world (host; the server's world creation calls this): the generated data-pack
     * registries (structures, structure sets, biome modifiers) read from the classpath and added to the given
     * registries, the structure sets they hold, and the noise (or superflat) terrain of the seed. The server's
     * tick calls {@link #tick()} once per tick.
     */
    public static ServerLevel create(MinecraftServer server, RegistryAccess registries, long seed, boolean flat) {
        RegistryDataLoader.load().all().forEach(registries::add);
        List<Holder<StructureSet>> sets = new ArrayList<>();
        registries.<StructureSet>m_175515_(Registries.f_256998_).m_214062_().forEach(sets::add);
        return new ServerLevel(server, Level.f_46428_, registries, new ChunkGeneratorStructureState(seed, sets),
                ChunkGenerator.overworld(seed, flat));
    }

    /** The biome modifiers' spawns, by biome and category. */
    private void collectSpawns(RegistryAccess registries) {
        Registry<Biome> biomes = BuiltInRegistries.registry(Registries.f_256952_);
        registries.<BiomeModifier>m_6632_(ForgeRegistries.Keys.BIOME_MODIFIERS).ifPresent(mods -> mods.forEach(mod -> {
            if (!(mod instanceof ForgeBiomeModifiers.AddSpawnsBiomeModifier add)) return;
            biomes.m_214062_().forEach(biome -> {
                if (!add.biomes().m_203333_(biome)) return;
                for (MobSpawnSettings.SpawnerData s : add.spawners()) {
                    spawns.computeIfAbsent(biome.m_203334_(), b -> new HashMap<>())
                            .computeIfAbsent(s.f_48404_.m_20674_(), c -> new ArrayList<>()).add(s);
                }
            });
        }));
    }

    /** getServer() */
    @Override
    public MinecraftServer m_7654_() { return server; }

    /** getLevel() */
    @Override
    public ServerLevel m_6018_() { return this; }

    /** The level's terrain generator (host). */
    public ChunkGenerator generator() { return generator; }

    /** getBiome(pos) */
    public Holder<Biome> m_204166_(BlockPos pos) { return generator.biomeAt(pos.m_123341_(), pos.m_123343_()); }

    /** getSeed() */
    public long m_7328_() { return chunkSource.m_255415_().seed(); }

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

    // ---- chunks and structures ----

    @Override
    public ChunkAccess chunkAt(int cx, int cz, boolean create) {
        ChunkAccess c = presentChunk(cx, cz);
        return c != null || !create ? c : generate(cx, cz);
    }

    @Override
    protected boolean createOnRead() { return true; }

    /** areEntitiesLoaded(chunkPos): the host keeps entities with the level, so it is whether the chunk is present */
    public boolean m_143319_(long chunkPos) { return presentChunk((int) chunkPos, (int) (chunkPos >>> 32)) != null; }

    /** isLoaded(pos): the chunk there has been generated */
    @Override
    public boolean m_46805_(BlockPos pos) {
        return !m_151562_(pos.m_123342_()) && presentChunk(pos.m_123341_() >> 4, pos.m_123343_() >> 4) != null;
    }

    /**
     * getHeight(type, x, z): the worldgen kinds (_WG) give the generated terrain's height, as it stood before
     * structures were placed (their heightmaps are not updated by structure pieces); the others the blocks now.
     */
    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        if (type == Heightmap.Types.WORLD_SURFACE_WG || type == Heightmap.Types.OCEAN_FLOOR_WG) {
            return generator.m_223235_(x, z, type, null, randomState);
        }
        return super.m_6924_(type, x, z);
    }

    /** Generates a chunk: terrain, then every nearby start's pieces inside it. */
    private ChunkAccess generate(int cx, int cz) {
        ChunkAccess chunk = new ChunkAccess(new ChunkPos(cx, cz), m_141937_(), m_151558_() - m_141937_());
        putChunk(chunk);
        generator.fill(chunk);
        chunk.setStatus(ChunkStatus.NOISE);
        for (StructureStart start : startsAt(cx, cz)) chunk.m_213792_(start.getStructure(), start);
        BoundingBox box = new BoundingBox(cx << 4, m_141937_(), cz << 4, (cx << 4) + 15, m_151558_() - 1, (cz << 4) + 15);
        for (int sx = cx - STRUCTURE_REACH; sx <= cx + STRUCTURE_REACH; sx++) {
            for (int sz = cz - STRUCTURE_REACH; sz <= cz + STRUCTURE_REACH; sz++) {
                for (StructureStart start : startsAt(sx, sz)) {
                    if (start.getBoundingBox().m_71049_(box)) {
                        start.placeInChunk(this, structureManager, generator, m_213780_(), box, chunk.m_7697_());
                    }
                }
            }
        }
        chunk.setStatus(ChunkStatus.FULL);
        return chunk;
    }

    /** The structure starts whose start chunk this is, worked out once from the generator and the sets. */
    public List<StructureStart> startsAt(int cx, int cz) {
        long key = ChunkPos.asLong(cx, cz);
        List<StructureStart> known = startsByChunk.get(key);
        if (known != null) return known;
        List<StructureStart> out = new ArrayList<>();
        ChunkPos pos = new ChunkPos(cx, cz);
        ChunkGeneratorStructureState state = chunkSource.m_255415_();
        ChunkAccess heights = new ChunkAccess(pos, m_141937_(), m_151558_() - m_141937_());
        for (Holder<StructureSet> set : state.m_255260_()) {
            StructurePlacement placement = set.m_203334_().f_210004_();
            if (!placement.isStructureChunk(state, pos)) continue;
            WorldgenRandom random = new WorldgenRandom(0L);
            random.m_190058_(state.seed(), cx, cz, placement.salt());
            Structure structure = pick(set.m_203334_(), random);
            StructureStart start = structure.generate(new Structure.GenerationContext(generator, randomState, random, pos, heights));
            if (start != null && start.isValid()) {
                out.add(start);
                structureManager.addStart(start);
            }
        }
        startsByChunk.put(key, out);
        return out;
    }

    private static Structure pick(StructureSet set, WorldgenRandom random) {
        int total = 0;
        for (StructureSet.StructureSelectionEntry e : set.f_210003_()) total += e.weight();
        int r = total > 0 ? random.m_188503_(total) : 0;
        for (StructureSet.StructureSelectionEntry e : set.f_210003_()) {
            r -= e.weight();
            if (r < 0) return e.structure().m_203334_();
        }
        return set.f_210003_().get(0).structure().m_203334_();
    }

    /**
     * The nearest start of a structure (by its registry id) within radiusChunks of a position, or null (host,
     * for {@code /locate structure}): the middle of its start chunk at Y 0, as vanilla reports it.
     */
    public BlockPos locateStructure(ResourceLocation id, BlockPos from, int radiusChunks) {
        Structure target = BuiltInRegistries.registry(Registries.f_256944_).m_7745_(id);
        if (target == null) return null;
        ChunkPos origin = new ChunkPos(from);
        ChunkGeneratorStructureState state = chunkSource.m_255415_();
        ChunkPos best = null;
        long bestD = Long.MAX_VALUE;
        for (Holder<StructureSet> holder : state.m_255260_()) {
            StructureSet set = holder.m_203334_();
            if (set.f_210003_().stream().noneMatch(e -> e.structure().m_203334_() == target)) continue;
            List<ChunkPos> candidates = new ArrayList<>();
            if (set.f_210004_() instanceof ConcentricRingsStructurePlacement rings) {
                candidates.addAll(state.m_255182_(rings));
            } else if (set.f_210004_() instanceof RandomSpreadStructurePlacement spread) {
                int cells = radiusChunks / spread.spacing() + 1;
                for (int i = -cells; i <= cells; i++) for (int j = -cells; j <= cells; j++) {
                    candidates.add(spread.m_227008_(state.seed(), origin.x + i * spread.spacing(), origin.z + j * spread.spacing()));
                }
            }
            candidates.sort(java.util.Comparator.comparingLong(c -> dist2(c, origin)));
            for (ChunkPos c : candidates) {
                long d = dist2(c, origin);
                if (d >= bestD || d > (long) radiusChunks * radiusChunks) break;
                if (startsAt(c.x, c.z).stream().anyMatch(s -> s.getStructure() == target)) {
                    best = c;
                    bestD = d;
                    break;
                }
            }
        }
        return best == null ? null : new BlockPos(best.m_151390_() + 8, 0, best.m_151393_() + 8);
    }

    private static long dist2(ChunkPos a, ChunkPos b) {
        long dx = a.x - b.x, dz = a.z - b.z;
        return dx * dx + dz * dz;
    }

    // ---- ticking ----

    /**
     * tick (host): time, weather, chunks around players, block entities, natural spawns, every entity's tick,
     * removal of removed entities, and once a second the structure-entering check.
     */
    public void tick() {
        tickTime();
        tickWeather();
        for (ServerPlayer p : m_6907_()) {
            int pcx = p.m_20183_().m_123341_() >> 4, pcz = p.m_20183_().m_123343_() >> 4;
            for (int dx = -PLAYER_CHUNK_RADIUS; dx <= PLAYER_CHUNK_RADIUS; dx++) {
                for (int dz = -PLAYER_CHUNK_RADIUS; dz <= PLAYER_CHUNK_RADIUS; dz++) chunkAt(pcx + dx, pcz + dz, true);
            }
        }
        tickBlockEntities();
        spawnMobs();
        for (Entity e : entities()) if (!e.m_213877_()) e.m_8119_();
        pruneRemoved();
        if (m_46467_() % 20 == 0) checkStructureEntry();
    }

    /** setWeatherParameters(clearTime, rainTime, raining, thundering) */
    public void m_8606_(int clearTime, int rainTime, boolean raining, boolean thundering) {
        this.clearWeatherTime = clearTime;
        this.rainTime = rainTime;
        this.raining = raining;
    }

    /** Weather: counts down the clear or rainy spell, then switches; the rain level follows by 0.01 a tick. */
    private void tickWeather() {
        if (clearWeatherTime > 0) {
            clearWeatherTime--;
            if (raining) raining = false;
        } else if (rainTime > 0) {
            if (--rainTime == 0) raining = !raining;
        } else {
            rainTime = raining ? 12000 + f_46441_.m_188503_(12000) : 12000 + f_46441_.m_188503_(168000);
        }
        float level = getRainLevel(1.0F);
        m_46734_(raining ? Math.min(1.0F, level + 0.01F) : Math.max(0.0F, level - 0.01F));
    }

    /** The structure a {@code minecraft:location} criterion's player predicate asks for, or null. */
    private static ResourceLocation locationStructure(com.google.gson.JsonElement json) {
        if (!json.isJsonObject() || !json.getAsJsonObject().has("criteria")) return null;
        for (var criterion : json.getAsJsonObject().getAsJsonObject("criteria").entrySet()) {
            var c = criterion.getValue().getAsJsonObject();
            if (!"minecraft:location".equals(c.get("trigger").getAsString()) || !c.has("conditions")) continue;
            var player = c.getAsJsonObject("conditions").get("player");
            if (player == null || !player.isJsonArray()) continue;
            for (var condition : player.getAsJsonArray()) {
                var predicate = condition.getAsJsonObject().getAsJsonObject("predicate");
                var location = predicate == null ? null : predicate.getAsJsonObject("location");
                if (location != null && location.has("structure")) return new ResourceLocation(location.get("structure").getAsString());
            }
        }
        return null;
    }

    /** Gives each player the advancements whose location trigger names a structure whose piece holds their position. */
    private void checkStructureEntry() {
        Registry<Structure> structures = BuiltInRegistries.registry(Registries.f_256944_);
        for (ServerPlayer p : m_6907_()) {
            BlockPos pos = p.m_20183_();
            for (StructureStart start : structureManager.starts()) {
                if (!start.getBoundingBox().m_71051_(pos) || structureManager.getStructureWithPieceAt(pos, start.getStructure()) == null) continue;
                ResourceLocation sid = structures.m_7981_(start.getStructure());
                if (sid == null) continue;
                for (ResourceLocation adv : structureAdvancements.getOrDefault(sid, List.of())) {
                    if (!earned.computeIfAbsent(p.m_20148_(), u -> new HashSet<>()).add(adv)) continue;
                    MinecraftForge.EVENT_BUS.post(new AdvancementEvent.AdvancementEarnEvent(p,
                            new net.minecraft.advancements.Advancement(adv, null, Map.of())));
                }
            }
        }
    }

    // ---- natural spawning ----

    /**
     * One spawn attempt per category per chunk around the players each tick, while the category's mobs in
     * those chunks are under its cap (its per-chunk maximum times the chunks around players, over 289). A position is a random column of
     * the chunk at a random height up to its surface; a group then spreads around it.
     */
    private void spawnMobs() {
        if (m_6907_().isEmpty() || !Boolean.parseBoolean(m_46469_().get("doMobSpawning", "true"))) return;
        Set<Long> around = new HashSet<>();
        for (ServerPlayer p : m_6907_()) {
            int pcx = p.m_20183_().m_123341_() >> 4, pcz = p.m_20183_().m_123343_() >> 4;
            for (int dx = -PLAYER_CHUNK_RADIUS; dx <= PLAYER_CHUNK_RADIUS; dx++) {
                for (int dz = -PLAYER_CHUNK_RADIUS; dz <= PLAYER_CHUNK_RADIUS; dz++) around.add(ChunkPos.asLong(pcx + dx, pcz + dz));
            }
        }
        Map<MobCategory, Integer> counts = new HashMap<>();
        for (Entity e : entities()) {
            if (e instanceof Mob && around.contains(ChunkPos.asLong(e.m_20183_().m_123341_() >> 4, e.m_20183_().m_123343_() >> 4))) {
                counts.merge(e.m_6095_().m_20674_(), 1, Integer::sum);
            }
        }
        for (MobCategory category : MobCategory.values()) {
            if (category == MobCategory.MISC) continue;
            if (m_46791_() == net.minecraft.world.Difficulty.PEACEFUL && !category.m_21609_()) continue;
            int cap = category.m_21608_() * around.size() / 289;
            for (long key : around) {
                if (counts.getOrDefault(category, 0) >= cap) break;
                counts.merge(category, spawnGroup(category, (int) key, (int) (key >>> 32)), Integer::sum);
            }
        }
    }

    /** Spawns one group of a category in a chunk; returns how many spawned. */
    private int spawnGroup(MobCategory category, int cx, int cz) {
        int x = (cx << 4) + f_46441_.m_188503_(16), z = (cz << 4) + f_46441_.m_188503_(16);
        int top = m_6924_(Heightmap.Types.WORLD_SURFACE, x, z) + 1;
        int y = m_141937_() + f_46441_.m_188503_(top - m_141937_() + 1);
        List<MobSpawnSettings.SpawnerData> list = spawnsAt(category, new BlockPos(x, y, z));
        if (list.isEmpty()) return 0;
        int total = 0;
        for (MobSpawnSettings.SpawnerData d : list) total += d.weight();
        if (total <= 0) return 0;
        int r = f_46441_.m_188503_(total);
        MobSpawnSettings.SpawnerData pick = list.get(0);
        for (MobSpawnSettings.SpawnerData d : list) if ((r -= d.weight()) < 0) { pick = d; break; }
        int size = pick.f_48405_ + f_46441_.m_188503_(Math.max(1, pick.f_48406_ - pick.f_48405_ + 1));
        int spawned = 0;
        for (int i = 0; i < size; i++) {
            int px = x + f_46441_.m_188503_(6) - f_46441_.m_188503_(6), pz = z + f_46441_.m_188503_(6) - f_46441_.m_188503_(6);
            if (trySpawn(pick.f_48404_, new BlockPos(px, y, pz))) spawned++;
        }
        return spawned;
    }

    /** The spawn list at a position: a structure piece's override there, else the biome's. */
    public List<MobSpawnSettings.SpawnerData> spawnsAt(MobCategory category, BlockPos pos) {
        for (StructureStart start : structureManager.starts()) {
            StructureSpawnOverride override = start.getStructure().spawnOverrides().get(category);
            if (override == null || !start.getBoundingBox().m_71051_(pos)) continue;
            boolean inside = override.boundingBox() == StructureSpawnOverride.BoundingBoxType.STRUCTURE
                    || structureManager.getStructureWithPieceAt(pos, start.getStructure()) != null;
            if (inside) return override.spawns().m_146338_();
        }
        Map<MobCategory, List<MobSpawnSettings.SpawnerData>> byCategory = spawns.get(m_204166_(pos).m_203334_());
        return byCategory == null ? List.of() : byCategory.getOrDefault(category, List.of());
    }

    /** Spawns a mob at a position if its placement, its spawn rule and the room there allow it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private boolean trySpawn(EntityType<?> type, BlockPos pos) {
        if (!m_46805_(pos)) return false;
        double px = pos.m_123341_() + 0.5, py = pos.m_123342_(), pz = pos.m_123343_() + 0.5;
        if (m_45924_(px, py, pz, 24, false) != null || m_45924_(px, py, pz, 128, false) == null) return false;
        if (!placementOk(SpawnPlacements.m_21752_(type), pos)) return false;
        if (!SpawnPlacements.m_217074_((EntityType) type, this, MobSpawnType.NATURAL, pos, f_46441_)) return false;
        AABB box = new AABB(px - type.m_20678_() / 2, py, pz - type.m_20678_() / 2,
                px + type.m_20678_() / 2, py + type.m_20679_(), pz + type.m_20678_() / 2);
        if (!m_45772_(box) || m_46855_(box)) return false;
        Entity e = type.m_20615_(this);
        if (!(e instanceof Mob mob)) return false;
        mob.m_7678_(px, py, pz, f_46441_.m_188501_() * 360.0F, 0.0F);
        mob.m_6518_(this, m_6436_(pos), MobSpawnType.NATURAL, null, null);
        return m_7967_(mob);
    }

    /** Where a placement type lets a mob stand: on a sturdy top in free space, in water, or anywhere. */
    private boolean placementOk(SpawnPlacements.Type placement, BlockPos pos) {
        BlockState at = m_8055_(pos);
        return switch (placement) {
            case NO_RESTRICTIONS -> true;
            case IN_WATER -> "water".equals(at.m_60819_().fluid());
            case IN_LAVA -> "lava".equals(at.m_60819_().fluid());
            case ON_GROUND -> {
                BlockPos below = pos.m_7495_();
                yield m_8055_(below).m_60783_(this, below, Direction.UP) && free(at, pos) && free(m_8055_(pos.m_7494_()), pos.m_7494_());
            }
        };
    }

    private boolean free(BlockState state, BlockPos pos) {
        return state.m_60812_(this, pos).m_83281_() && state.m_60819_().m_76178_();
    }

    /** The level's chunks and the structure state of its generator. */
    public static class ChunkCache {
        private final ServerLevel level;
        private final ChunkGeneratorStructureState structureState;

        public ChunkCache(ServerLevel level, ChunkGeneratorStructureState structureState) {
            this.level = level;
            this.structureState = structureState;
        }

        /** getChunk(x, z, status, create): the chunk, generated when asked to; null if absent otherwise */
        public ChunkAccess getChunk(int x, int z, ChunkStatus status, boolean create) {
            return level.chunkAt(x, z, create);
        }

        /** getGeneratorState() */
        public ChunkGeneratorStructureState m_255415_() { return structureState; }
    }
}
