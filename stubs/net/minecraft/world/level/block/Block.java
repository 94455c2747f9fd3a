// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A kind of block, with its states. */
public class Block extends BlockBehaviour implements ItemLike {
    /** The item of each block: filled as block items are made. */
    public static final Map<Block, Item> ITEM_BY_BLOCK = new HashMap<>();

    /** stateDefinition */
    protected final StateDefinition<Block, BlockState> f_49792_;
    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.create(BlockState::new);
        this.stateDefinition = f_49792_;
        m_49959_(f_49792_.m_61090_());
    }

    /** createBlockStateDefinition(builder): declares the block's properties */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        createBlockStateDefinition(builder);
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { }

    /** registerDefaultState(state) */
    protected final void m_49959_(BlockState state) { this.defaultState = state; }

    protected final void registerDefaultState(BlockState state) { m_49959_(state); }

    /** defaultBlockState() */
    public final BlockState m_49966_() { return defaultState; }

    public final BlockState defaultBlockState() { return m_49966_(); }

    /** getStateDefinition() */
    public StateDefinition<Block, BlockState> m_49965_() { return f_49792_; }

    /** getStateForPlacement(context): the state a player places */
    public BlockState m_5573_(BlockPlaceContext context) { return getStateForPlacement(context); }

    public BlockState getStateForPlacement(BlockPlaceContext context) { return m_49966_(); }

    /** getFluidState(state): blocks hold no fluid unless they say so */
    public FluidState m_5888_(BlockState state) { return FluidState.EMPTY; }

    /** box(x1, y1, z1, x2, y2, z2): a shape in sixteenths of a block */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.m_83048_(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return m_49796_(x1, y1, z1, x2, y2, z2);
    }

    /** asItem() */
    @Override
    public Item m_5456_() { return ITEM_BY_BLOCK.get(this); }

    /** Whether this block is in the block tag (as bound in the block registry). */
    public boolean isIn(TagKey<Block> tag) {
        return BuiltInRegistries.f_256975_.m_263177_(this).m_203656_(tag);
    }

    /** The block's registry id, or null before registration. */
    public ResourceLocation id() { return BuiltInRegistries.f_256975_.m_7981_(this); }

    /** getDescriptionId(): "block.namespace.path" */
    public String m_7705_() {
        ResourceLocation id = id();
        return id == null ? "block.unregistered" : "block." + id.m_135827_() + "." + id.m_135815_();
    }

    /** getLootTable(): "namespace:blocks/path", or minecraft:empty for blocks without loot */
    public ResourceLocation m_60589_() {
        ResourceLocation id = id();
        if (f_60439_.noLootTable || id == null) return new ResourceLocation("minecraft", "empty");
        return new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_());
    }

    @Override
    public String toString() { return "Block{" + id() + "}"; }
}
