/*
 * A placeable, unbreakable inscription block that faces its placer and stores its codex entry id
 * in a LoreTabletBlockEntity. It shows a thin slab outline but collides as a full cube.
 * Right-clicking on the server looks the id up in the Codex, fully unlocks that entry for the
 * player and shows its inscription in italics on the action bar, with sound and particles. An id
 * the Codex does not know yields a blank-tablet notice instead.
 */
package dev.galmenex.content.nav;

import dev.galmenex.codex.Codex;
import dev.galmenex.codex.CodexEntry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/** A fixed inscription. The selection outline is the slab the text is carved into; the collision
 * stays a full cube. */
public class LoreTabletBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    /**
     * Pixel boxes 10 wide, 6 deep and 15 tall, centred. The EW box swaps the X and Z extents for
     * tablets facing east or west.
     */
    private static final VoxelShape SHAPE_NS = Block.box(3, 0, 5, 13, 15, 11);
    private static final VoxelShape SHAPE_EW = Block.box(5, 0, 3, 11, 15, 13);

    public LoreTabletBlock() {
        // A destroy time of -1 makes it unbreakable by players, as with bedrock, and its blast
        // resistance matches bedrock's. With no loot table, nothing drops.
        super(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BLACK).strength(-1f, 3_600_000f).sound(SoundType.DEEPSLATE_BRICKS)
                .lightLevel(s -> 5).noOcclusion().noLootTable());
        // The default facing north selects SHAPE_NS until a placement sets the facing.
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Opposite of the placer's look direction, so the carved face turns toward them.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The outline follows the facing; an X-axis facing uses SHAPE_EW.
        return state.getValue(FACING).getAxis() == Direction.Axis.X ? SHAPE_EW : SHAPE_NS;
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Collision ignores the slab and blocks the whole cube.
        return Shapes.block();
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // BaseEntityBlock renders nothing by default, so the model must be requested here.
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new LoreTabletBlockEntity(pos, state);
    }

    /** Right-click reads it: ink the entry and flash the inscription in the action bar. */
    @Override
    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The client reports success so the hand swings; all effects come from the server.
        if (level.isClientSide) return InteractionResult.SUCCESS;
        // A non-server player, or a missing or different block entity, consumes the click with no
        // effect.
        if (!(player instanceof ServerPlayer serverPlayer) || !(level.getBlockEntity(pos) instanceof LoreTabletBlockEntity be))
            return InteractionResult.CONSUME;

        CodexEntry entry = Codex.get(be.entry());
        if (entry == null) {
            serverPlayer.displayClientMessage(Component.literal("(blank tablet)"), true);
            return InteractionResult.CONSUME;
        }
        Codex.unlockFully(serverPlayer, entry.id);
        serverPlayer.displayClientMessage(Component.translatable(entry.key("inscription"))
                .withStyle(Style.EMPTY.withItalic(true)), true);
        // This path runs only on the server, so the level is a ServerLevel.
        ServerLevel server = (ServerLevel) level;
        server.playSound(null, pos, SoundEvents.BRUSH_GENERIC, SoundSource.BLOCKS, 0.8F, 0.7F);
        server.sendParticles(ParticleTypes.ENCHANT, pos.getX() + 0.5, pos.getY() + 1.1, pos.getZ() + 0.5,
                12, 0.3, 0.3, 0.3, 0.6);
        return InteractionResult.CONSUME;
    }
}
