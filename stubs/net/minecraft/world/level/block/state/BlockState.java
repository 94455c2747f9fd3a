// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** One state of a block: the block plus a value for each of its properties. */
public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;
    private final StateDefinition<Block, BlockState> definition;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
        this.owner = owner;
        this.values = values;
        this.definition = definition;
    }

    /** getBlock() */
    public Block m_60734_() { return owner; }

    public Block getBlock() { return m_60734_(); }

    /** is(block) */
    public boolean m_60713_(Block block) { return owner == block; }

    public boolean is(Block block) { return m_60713_(block); }

    /** is(tag): the block is in the block tag */
    public boolean m_204336_(TagKey<Block> tag) { return owner.isIn(tag); }

    public boolean is(TagKey<Block> tag) { return m_204336_(tag); }

    /** getValue(property) */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return (T) v;
    }

    public <T extends Comparable<T>> T getValue(Property<T> property) { return m_61143_(property); }

    /** setValue(property, value): the state differing only in that value */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property))
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        if (!property.m_6908_().contains(value))
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        if (values.get(property).equals(value)) return this;
        Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(property, value);
        return definition.stateFor(next);
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        return m_61124_(property, value);
    }

    /** hasProperty(property) */
    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

    /** isAir() */
    public boolean m_60795_() { return owner.properties().isAir; }

    /** canBeReplaced(): air, fluids, plants a placement may overwrite */
    public boolean m_247087_() { return owner.properties().replaceable; }

    /** getFluidState() */
    public FluidState m_60819_() { return owner.m_5888_(this); }

    /** getLightEmission() */
    public int m_60791_() { return owner.properties().lightEmission.applyAsInt(this); }

    /** canOcclude() */
    public boolean m_60815_() { return owner.properties().canOcclude; }

    /** getDestroySpeed(getter, pos): the block's hardness, -1 for unbreakable */
    public float m_60800_(BlockGetter getter, BlockPos pos) { return owner.properties().destroyTime; }

    /** requiresCorrectToolForDrops() */
    public boolean m_60834_() { return owner.properties().requiresCorrectToolForDrops; }

    /** getShape(getter, pos): the outline shape */
    public VoxelShape m_60808_(BlockGetter getter, BlockPos pos) {
        return owner.m_5940_(this, getter, pos, CollisionContext.m_82749_());
    }

    /** getCollisionShape(getter, pos) */
    public VoxelShape m_60812_(BlockGetter getter, BlockPos pos) {
        return owner.m_5939_(this, getter, pos, CollisionContext.m_82749_());
    }

    /** isCollisionShapeFullBlock(getter, pos) */
    public boolean m_60804_(BlockGetter getter, BlockPos pos) { return isFullCube(m_60812_(getter, pos)); }

    /** isFaceSturdy(getter, pos, face): the collision shape covers that whole face */
    public boolean m_60783_(BlockGetter getter, BlockPos pos, Direction face) {
        // In this stub each box is tested alone, so a face covered only by several boxes together
        // is not sturdy. Minecraft tests the block's support shape as a whole against the full
        // face.
        for (AABB b : m_60812_(getter, pos).m_83299_()) {
            boolean spansX = b.f_82288_ <= 0 && b.f_82291_ >= 1;
            boolean spansY = b.f_82289_ <= 0 && b.f_82292_ >= 1;
            boolean spansZ = b.f_82290_ <= 0 && b.f_82293_ >= 1;
            switch (face) {
                case UP -> { if (spansX && spansZ && b.f_82292_ >= 1) return true; }
                case DOWN -> { if (spansX && spansZ && b.f_82289_ <= 0) return true; }
                case NORTH -> { if (spansX && spansY && b.f_82290_ <= 0) return true; }
                case SOUTH -> { if (spansX && spansY && b.f_82293_ >= 1) return true; }
                case WEST -> { if (spansY && spansZ && b.f_82288_ <= 0) return true; }
                case EAST -> { if (spansY && spansZ && b.f_82291_ >= 1) return true; }
            }
        }
        return false;
    }

    /** use(level, player, hand, hit): the player uses (right-clicks) this block; the block's use decides */
    public net.minecraft.world.InteractionResult m_60664_(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player,
            net.minecraft.world.InteractionHand hand, net.minecraft.world.phys.BlockHitResult hit) {
        return owner.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    /** canSurvive(level, pos) */
    public boolean m_60710_(BlockGetter level, BlockPos pos) { return owner.m_7898_(this, level, pos); }

    /**
     * In this stub a shape counts as a full block only if a single box covers the unit cube.
     * Minecraft compares the whole shape, so boxes that together fill the cube pass there.
     */
    private static boolean isFullCube(VoxelShape shape) {
        for (AABB b : shape.m_83299_()) {
            if (b.f_82288_ <= 0 && b.f_82289_ <= 0 && b.f_82290_ <= 0
                    && b.f_82291_ >= 1 && b.f_82292_ >= 1 && b.f_82293_ >= 1) return true;
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(owner));
        if (!values.isEmpty()) {
            sb.append('[');
            boolean first = true;
            for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet()) {
                if (!first) sb.append(',');
                first = false;
                sb.append(e.getKey().m_61708_()).append('=').append(nameOf(e.getKey(), e.getValue()));
            }
            sb.append(']');
        }
        return sb.toString();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String nameOf(Property p, Comparable v) { return p.m_6940_(v); }
}
