/*
 * Turns a right-click on the core into a start request. The server-side handler checks, in this
 * order, the held item, the difficulty, the block's STATE value and the block entity's cooldown,
 * and only when all pass does it hand off to GalmenexCoreBlockEntity.startEncounter. STATE lives
 * on the block state, while boss, gate and cooldown data live in the block entity each core
 * creates, whose server tick is wired here. announce supplies the sound and particles played when
 * an encounter starts or ends.
 */
package dev.galmenex.content.boss;

import dev.galmenex.codex.Codex;
import dev.galmenex.config.GalmenexConfig;
import dev.galmenex.content.nav.NavContent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * The Galmenex Core. Using it while holding the Meridian Key starts the
 * Archon encounter; otherwise it rejects the player. Three states:
 *   0 dormant · 1 active (Archon spawned, gates sealed) · 2 cooling down.
 */
public class GalmenexCoreBlock extends BaseEntityBlock {

    /**
     * The range 0..2 also indexes the three-entry light array on GALMENEX_CORE in BossContent, so
     * a new state needs a new entry there as well.
     */
    public static final IntegerProperty STATE = IntegerProperty.m_61631_("state", 0, 2);

    public GalmenexCoreBlock(BlockBehaviour.Properties props) {
        super(props);
        // Placed or generated cores start dormant, in state 0.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(STATE, 0));
    }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // STATE must be added here; the constructor's default state and every later read or write
        // of STATE depend on it.
        builder.m_61104_(STATE);
    }

    /**
     * BaseEntityBlock renders invisibly by default, so MODEL is needed for the block to draw its
     * model.
     */
    @Override public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    @Nullable @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new GalmenexCoreBlockEntity(pos, state);
    }

    @Nullable @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Clients get no ticker; on the server the helper yields the ticker only when the
        // requested type is CORE_BE.
        if (level.f_46443_) return null;
        return m_152132_(type, BossContent.CORE_BE.get(),
                (lvl, pos, st, be) -> GalmenexCoreBlockEntity.serverTick(lvl, pos, st, be));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        if (level.f_46443_) return InteractionResult.SUCCESS;
        if (!(player instanceof ServerPlayer sp)
                || !(level.m_7702_(pos) instanceof GalmenexCoreBlockEntity core)) {
            // Without a server player or a core block entity at pos, the click is consumed and has
            // no effect.
            return InteractionResult.CONSUME;
        }
        ServerLevel sl = (ServerLevel) level;

        // Only the stack in the hand used for the click counts, and the shown code never removes
        // the key from it.
        boolean holding = player.m_21120_(hand).m_150930_(NavContent.MERIDIAN_KEY.get());
        if (!holding) {
            // Wrong item: the core rejects it, but still unlocks the first "The Core" codex entry.
            Codex.unlock(sp, "mech.the_core", 1);
            sp.m_5661_(Component.m_237115_("message.galmenex.core.cold"), true);
            sl.m_8767_(ParticleTypes.f_123809_, pos.m_123341_() + 0.5, pos.m_123342_() + 1.2,
                    pos.m_123343_() + 0.5, 10, .4, .4, .4, .5);
            return InteractionResult.CONSUME;
        }
        // The peaceful check comes after the item check, so a wrong-item click on peaceful still
        // grants the partial codex entry.
        if (level.m_46791_() == Difficulty.PEACEFUL) {
            sp.m_5661_(Component.m_237115_("message.galmenex.core.peaceful"), true);
            return InteractionResult.CONSUME;
        }
        int st = state.m_61143_(STATE);
        if (st == 1) {
            sp.m_5661_(Component.m_237115_("message.galmenex.core.running"), true);
            return InteractionResult.CONSUME;
        }
        long wait = core.remainingCooldown(sl);
        // A core still in state 2 whose cooldown has run out may start at once, before the tick
        // returns it to 0. State 0 ignores readyAt entirely.
        if (st == 2 && wait > 0) {
            // Converts ticks to whole minutes, rounding up. 1300 ticks is 65 seconds, and (65 +
            // 59) / 60 = 2. 20 ticks gives 1, so the message never shows 0.
            long minutes = (wait / 20L + 59) / 60;
            sp.m_5661_(Component.m_237110_("message.galmenex.core.cooling", minutes), true);
            return InteractionResult.CONSUME;
        }
        // The full codex entry is granted once a start is attempted, even though startEncounter
        // returns without spawning if the Archon entity cannot be created.
        Codex.unlockFully(sp, "mech.the_core");
        core.startEncounter(sl, sp);
        return InteractionResult.CONSUME;
    }

    /** Awakening/closing sound and particles around a position. */
    static void announce(ServerLevel level, BlockPos pos, boolean awakening) {
        // A null player plays the sound for everyone nearby. Awakening uses one sound at pitch 0.5
        // and closing another at 0.8, both at volume 3.
        level.m_5594_(null, pos,
                awakening ? SoundEvents.f_11700_ : SoundEvents.f_11738_,
                SoundSource.BLOCKS, 3.0f, awakening ? 0.5f : 0.8f);
        level.m_8767_(ParticleTypes.f_123810_, pos.m_123341_() + 0.5, pos.m_123342_() + 1.0,
                pos.m_123343_() + 0.5, 40, .8, .8, .8, .15);
    }

    private static int cooldownTicks() {
        return GalmenexConfig.COMMON.bossRespawnCooldownMinutes.get() * 60 * 20;
    }
}
