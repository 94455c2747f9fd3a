// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The behaviour every block shares. Overridable hooks come under both the SRG and the official
 * name where the mod uses both: the host calls the SRG one, whose default calls the official one.
 */
public abstract class BlockBehaviour {
    /** properties */
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) {
        this.f_60439_ = properties;
    }

    /** The block's properties. */
    public Properties properties() { return f_60439_; }

    /** getShape(state, getter, pos, context): the outline shape */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return getShape(state, level, pos, context);
    }

    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    /** getCollisionShape(state, getter, pos, context) */
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return getCollisionShape(state, level, pos, context);
    }

    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return f_60439_.hasCollision ? m_5940_(state, level, pos, context) : Shapes.m_83040_();
    }

    /** getOcclusionShape(state, getter, pos): what hides neighbouring faces */
    public VoxelShape m_7947_(BlockState state, BlockGetter level, BlockPos pos) {
        return f_60439_.canOcclude ? m_5940_(state, level, pos, CollisionContext.m_82749_()) : Shapes.m_83040_();
    }

    /** propagatesSkylightDown(state, getter, pos) */
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return !f_60439_.canOcclude || m_5940_(state, level, pos, CollisionContext.m_82749_()).m_83281_();
    }

    /** use(state, level, pos, player, hand, hit): right-click on the block */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        return use(state, level, pos, player, hand, hit);
    }

    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player,
                                 InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** getRenderShape(state) */
    public RenderShape m_7514_(BlockState state) { return getRenderShape(state); }

    public RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }

    /** canSurvive(state, level, pos) */
    public boolean m_7898_(BlockState state, BlockGetter level, BlockPos pos) { return true; }

    /** Tests a state at a position. */
    @FunctionalInterface
    public interface StatePredicate {
        boolean m_61035_(BlockState state, BlockGetter level, BlockPos pos);
    }

    /** Tests a state at a position for an argument (e.g. an entity type). */
    @FunctionalInterface
    public interface StateArgumentPredicate<A> {
        boolean m_61030_(BlockState state, BlockGetter level, BlockPos pos, A arg);
    }

    /** A block's settings, built fluently. */
    public static class Properties {
        public MapColor mapColor = MapColor.NONE;
        public SoundType soundType = SoundType.f_56742_;
        public ToIntFunction<BlockState> lightEmission = s -> 0;
        public float destroyTime;
        public float explosionResistance;
        public boolean requiresCorrectToolForDrops;
        public boolean hasCollision = true;
        public boolean canOcclude = true;
        public boolean isAir;
        public boolean replaceable;
        public boolean forceSolidOn;
        public boolean noLootTable;
        public NoteBlockInstrument instrument = NoteBlockInstrument.HARP;
        public StateArgumentPredicate<EntityType<?>> isValidSpawn = (s, g, p, e) -> true;
        public StatePredicate isRedstoneConductor = (s, g, p) -> true;
        public StatePredicate isSuffocating = (s, g, p) -> true;
        public StatePredicate isViewBlocking = (s, g, p) -> true;

        protected Properties() { }

        /** of(): fresh defaults */
        public static Properties m_284310_() { return new Properties(); }

        public static Properties of() { return m_284310_(); }

        /** mapColor(color) */
        public Properties m_284180_(MapColor color) { this.mapColor = color; return this; }

        public Properties mapColor(MapColor color) { return m_284180_(color); }

        /** instrument(instrument) */
        public Properties m_280658_(NoteBlockInstrument instrument) { this.instrument = instrument; return this; }

        /** requiresCorrectToolForDrops() */
        public Properties m_60999_() { this.requiresCorrectToolForDrops = true; return this; }

        /** strength(destroyTime, explosionResistance) */
        public Properties m_60913_(float destroyTime, float resistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0, resistance);
            return this;
        }

        public Properties strength(float destroyTime, float resistance) { return m_60913_(destroyTime, resistance); }

        /** strength(value): same hardness and resistance */
        public Properties m_60978_(float value) { return m_60913_(value, value); }

        /** sound(type) */
        public Properties m_60918_(SoundType type) { this.soundType = type; return this; }

        public Properties sound(SoundType type) { return m_60918_(type); }

        /** noOcclusion(): see-through, hides no neighbour faces */
        public Properties m_60955_() { this.canOcclude = false; return this; }

        public Properties noOcclusion() { return m_60955_(); }

        /** noCollission(): nothing collides with it */
        public Properties m_60910_() { this.hasCollision = false; this.canOcclude = false; return this; }

        /** lightLevel(state -> level): light emitted by each state */
        public Properties m_60953_(ToIntFunction<BlockState> light) { this.lightEmission = light; return this; }

        public Properties lightLevel(ToIntFunction<BlockState> light) { return m_60953_(light); }

        /** noLootTable(): drops nothing */
        public Properties m_222994_() { this.noLootTable = true; return this; }

        public Properties noLootTable() { return m_222994_(); }

        /** forceSolidOn() */
        public Properties m_280606_() { this.forceSolidOn = true; return this; }

        /** isValidSpawn(predicate): may a mob of the type spawn on it */
        public Properties m_60922_(StateArgumentPredicate<EntityType<?>> p) { this.isValidSpawn = p; return this; }

        /** isRedstoneConductor(predicate) */
        public Properties m_60924_(StatePredicate p) { this.isRedstoneConductor = p; return this; }

        /** isSuffocating(predicate) */
        public Properties m_60960_(StatePredicate p) { this.isSuffocating = p; return this; }

        /** isViewBlocking(predicate) */
        public Properties m_60971_(StatePredicate p) { this.isViewBlocking = p; return this; }

        /** air(): the state is air */
        public Properties air() { this.isAir = true; this.replaceable = true; return m_60910_(); }

        /** replaceable(): placements may overwrite it */
        public Properties m_280170_() { this.replaceable = true; return this; }
    }
}
