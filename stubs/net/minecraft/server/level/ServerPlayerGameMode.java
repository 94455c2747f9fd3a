// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

/**
 * A player's block breaking, server side: each tick the attack key is held on a block adds the
 * block's destroy progress (tool speed / hardness / 30, or / 100 without the right tool); at 1 the
 * block breaks: the held tool's mineBlock (wear), then the block's loot table rolled with the tool
 * when the tool may harvest it. Creative breaks at once (again every 5 ticks held), without drops.
 */
public class ServerPlayerGameMode {
    private BlockPos miningPos;
    private float progress;
    private int creativeDelay;
    private long lastTick;

    /** One tick of the attack key held on the block at pos (handleBlockBreakAction, plainly). */
    public void mineTick(ServerPlayer player, BlockPos pos) {
        ServerLevel level = player.serverLevel();
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_() || player.m_5833_()) {
            miningPos = null;
            return;
        }
        long now = level.m_46467_();
        if (!pos.equals(miningPos) || now > lastTick + 1) { // another block, or the key was let go
            miningPos = pos;
            progress = 0;
        }
        lastTick = now;
        if (player.m_7500_()) {
            // Creative: a block at once, then one every 5 ticks while the key stays down.
            if (creativeDelay > 0) {
                creativeDelay--;
                return;
            }
            creativeDelay = 5;
        }
        progress = player.m_7500_() ? 1.0F : progress + destroyProgress(player, state, level, pos);
        if (progress >= 1.0F) {
            miningPos = null;
            destroyBlock(player, pos);
        }
    }

    /** getDestroyProgress(player, level, pos): the share of the block broken in one tick. */
    public static float destroyProgress(ServerPlayer player, BlockState state, ServerLevel level, BlockPos pos) {
        float hardness = state.m_60800_(level, pos);
        if (hardness < 0) return 0;
        ItemStack held = player.m_21205_();
        float speed = held.m_41619_() ? 1.0F : held.m_41720_().getDestroySpeed(held, state);
        return speed / hardness / (canHarvest(player, state) ? 30 : 100);
    }

    /** hasCorrectToolForDrops(state): the block needs no tool, or the held item is right for it. */
    public static boolean canHarvest(ServerPlayer player, BlockState state) {
        ItemStack held = player.m_21205_();
        return !state.m_60834_() || (!held.m_41619_() && held.m_41720_().isCorrectToolForDrops(held, state));
    }

    /** destroyBlock(pos): removes the block; in survival the tool wears and the loot drops. */
    public boolean destroyBlock(ServerPlayer player, BlockPos pos) {
        ServerLevel level = player.serverLevel();
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_() || state.m_60800_(level, pos) < 0) return false;
        ItemStack held = player.m_21205_();
        ItemStack tool = held.m_41777_();
        boolean harvest = canHarvest(player, state);
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        if (player.m_7500_()) return true;
        if (!held.m_41619_()) held.m_41720_().mineBlock(held, level, state, pos, player);
        if (!harvest || level.m_7654_() == null) return true;
        LootTable table = level.m_7654_().m_278653_().m_278676_(state.m_60734_().m_60589_());
        Vec3 at = Vec3.m_82512_(pos);
        LootParams params = new LootParams.Builder(level)
                .m_287286_(LootContextParams.f_81461_, state)
                .m_287286_(LootContextParams.f_81460_, at)
                .m_287286_(LootContextParams.f_81463_, tool)
                .m_287286_(LootContextParams.f_81455_, player)
                .m_287235_(LootContextParamSets.f_81421_);
        for (ItemStack drop : table.m_287195_(params)) {
            ItemEntity item = new ItemEntity(level, at.f_82479_, at.f_82480_, at.f_82481_, drop);
            item.m_32010_(10);
            level.m_7967_(item);
        }
        return true;
    }
}
