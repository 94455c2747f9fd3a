/*
 * Defines a gate block whose OPEN state decides both of its shapes and its m_7420_ answer. When a
 * player uses a shut gate and the code is not running with f_46443_ set, a non-manual gate only
 * reports that it is sealed. A manual gate opened with the Meridian Key calls setConnected to open
 * the whole connected lattice. A manual gate used without the key records a partial Codex unlock
 * and shows feedback. The static setConnected and setInBox let callers open or shut gates
 * directly, the first by a capped flood fill from one gate and the second over a box.
 */
package dev.galmenex.content.boss;

import dev.galmenex.codex.Codex;
import dev.galmenex.content.nav.NavContent;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A gate block that is solid while shut and empty while {@link #OPEN}. Manual
 * gates open by hand with the Meridian Key; the others only report that they
 * are sealed.
 */
public class GateBlock extends Block {

    /**
     * Picks between the two shapes in both shape overrides and gives the m_7420_ result; within
     * this class only setConnected and setInBox change it.
     */
    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
    public static final BooleanProperty LOCK = BooleanProperty.m_61465_("lock");

    /**
     * The connected lattice is flood-filled on toggle. Cap the scan so a
     * mis-built gate can never run away.
     */
    private static final int MAX_FLOOD = 96;

    /**
     * Fixed per instance: false means every use of a shut gate only shows the sealed message, and
     * true lets the Meridian Key open it.
     */
    private final boolean manual;

    public GateBlock(BlockBehaviour.Properties properties, boolean manual) {
        super(properties);
        this.manual = manual;
        // Both properties start false, so a newly placed gate is shut.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(OPEN, false).m_61124_(LOCK, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(OPEN, LOCK);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.m_61143_(OPEN) ? Shapes.m_83040_() : Shapes.m_83144_();
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.m_61143_(OPEN) ? Shapes.m_83040_() : Shapes.m_83144_();
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return state.m_61143_(OPEN);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                 InteractionHand hand, BlockHitResult hit) {
        // Returning here when f_46443_ is set means the casts to ServerPlayer and ServerLevel
        // below are reached only when it is false.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        if (!(player instanceof ServerPlayer sp)) return InteractionResult.CONSUME;
        // An open gate passes the interaction on, so using it never shuts it.
        if (state.m_61143_(OPEN)) return InteractionResult.PASS;

        if (!manual) {
            sp.m_5661_(Component.m_237115_("message.galmenex.gate.sealed_by_hour"), true);
            return InteractionResult.CONSUME;
        }
        // Only the item in the hand used is checked, and it is not used up; success opens this
        // gate and every gate joined to it.
        if (player.m_21120_(hand).m_150930_(NavContent.MERIDIAN_KEY.get())) {
            Codex.unlockFully(sp, "mech.gate_of_hours");
            setConnected((ServerLevel) level, pos, true);
            return InteractionResult.CONSUME;
        }

        // Without the key, the player gets a one-step Codex unlock, a message and six particles at
        // the block centre.
        Codex.unlock(sp, "mech.gate_of_hours", 1);
        sp.m_5661_(Component.m_237115_("message.galmenex.gate.needs_key"), true);
        ((ServerLevel) level).m_8767_(ParticleTypes.f_123809_,
                pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 6, 0.4, 0.4, 0.4, 0.3);
        return InteractionResult.CONSUME;
    }

    /**
     * Open or shut every gate of the same block type that is connected to
     * {@code origin}, up to {@link #MAX_FLOOD} scanned positions.
     */
    public static void setConnected(ServerLevel level, BlockPos origin, boolean open) {
        BlockState start = level.m_8055_(origin);
        if (!(start.m_60734_() instanceof GateBlock)) return;
        Block type = start.m_60734_();

        Set<BlockPos> seen = new HashSet<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        List<BlockPos> changed = new ArrayList<>();
        queue.add(origin);
        seen.add(origin);

        // The cap counts every position seen, including non-gate neighbours. A lone gate already
        // makes 7 (itself plus 6 neighbours). Once more than 96 are seen, the fill stops even if
        // positions are still queued.
        while (!queue.isEmpty() && seen.size() <= MAX_FLOOD) {
            BlockPos p = queue.poll();
            BlockState s = level.m_8055_(p);
            if (!s.m_60713_(type)) continue;

            // Gates already in the wanted state are still walked through so the fill reaches gates
            // beyond them, but they are not set again or counted as changed.
            if (s.m_61143_(OPEN) != open) {
                level.m_7731_(p, s.m_61124_(OPEN, open), 3);
                changed.add(p);
            }
            for (Direction d : Direction.values()) {
                BlockPos n = p.m_121945_(d);
                if (seen.add(n) && level.m_8055_(n).m_60713_(type)) queue.add(n);
            }
        }

        if (!changed.isEmpty()) {
            // The sound plays once, at the middle entry of the change list (index 2 of 5, for
            // example), and the particles then mark each changed cell.
            BlockPos mid = changed.get(changed.size() / 2);
            level.m_5594_(null, mid,
                    open ? SoundEvents.f_12312_ : SoundEvents.f_11668_,
                    SoundSource.BLOCKS, 1.0f, open ? 0.5f : 0.6f);
            for (BlockPos p : changed) {
                level.m_8767_(ParticleTypes.f_175830_,
                        p.m_123341_() + 0.5, p.m_123342_() + 0.5, p.m_123343_() + 0.5, 2, 0.4, 0.4, 0.4, 0.05);
            }
        }
    }

    /** Open or shut every gate in a box at once. */
    public static void setInBox(ServerLevel level, BlockPos min, BlockPos max, boolean open) {
        // Unlike setConnected, this visits every position in the box with no cap, accepts any
        // GateBlock whatever its block, and makes no sound or particles.
        for (BlockPos p : BlockPos.m_121940_(min, max)) {
            BlockState s = level.m_8055_(p);
            if (s.m_60734_() instanceof GateBlock && s.m_61143_(OPEN) != open) {
                level.m_7731_(p, s.m_61124_(OPEN, open), 3);
            }
        }
    }
}
