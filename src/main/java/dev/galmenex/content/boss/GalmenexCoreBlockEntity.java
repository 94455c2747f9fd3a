package dev.galmenex.content.boss;

import dev.galmenex.config.GalmenexConfig;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Server-side state of the Galmenex Core. Holds the encounter data (boss id,
 * gate box, arena shape), spawns the Archon on activation, runs the
 * cooldown clock, and reopens the gates when the encounter ends.
 */
public class GalmenexCoreBlockEntity extends BlockEntity {

    /**
     * This is only set while an encounter runs. The tick uses it to find the Archon.
     */
    private UUID boss;
    /**
     * This is in game-time ticks. At 0 there is no cooldown pending.
     */
    private long readyAt;
    /**
     * These stay at the origin until configure runs, and hasGates guards every use of them.
     */
    private BlockPos gateMin = BlockPos.f_121853_, gateMax = BlockPos.f_121853_;
    private boolean hasGates;
    // Arena shape passed to the spawned Archon.
    private int arenaRadius = 28, arenaHeight = 34;

    public GalmenexCoreBlockEntity(BlockPos pos, BlockState state) {
        super(BossContent.CORE_BE.get(), pos, state);
    }

    /**
     * This sets the gate box and arena shape and marks the entity dirty so they are saved.
     */
    public void configure(BlockPos min, BlockPos max, int radius, int height) {
        this.gateMin = min;
        this.gateMax = max;
        this.hasGates = true;
        this.arenaRadius = radius;
        this.arenaHeight = height;
        m_6596_();
    }

    /**
     * The result is never negative. It is 0 before any victory, since readyAt starts at 0.
     */
    public long remainingCooldown(ServerLevel level) {
        return Math.max(0, readyAt - level.m_46467_());
    }

    public void startEncounter(ServerLevel level, ServerPlayer starter) {
        ArchonEntity archon = BossContent.ARCHON.get().m_20615_(level);
        // If no Archon can be created, nothing changes and the core stays in its current state.
        if (archon == null) return;
        BlockPos pos = m_58899_();
        // Spawn nine blocks above the core.
        archon.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 9.0, pos.m_123343_() + 0.5, 0, 0);
        // Arena and home are set before spawn setup and before the entity joins the level.
        archon.setArena(pos, arenaRadius, arenaHeight);
        archon.setHome(pos);
        archon.m_6518_(level, level.m_6436_(pos), MobSpawnType.EVENT, null, null);
        level.m_7967_(archon);
        this.boss = archon.m_20148_();

        // State 1 is set before the gates close, so a second use during the start is turned away
        // as running.
        setPhaseState(level, 1);
        if (hasGates && GalmenexConfig.COMMON.bossArenaLocksPlayers.get()) {
            // The gates are only closed when a gate box exists and the config lets the arena lock
            // players in.
            GateBlock.setInBox(level, gateMin, gateMax, false);
        }
        GalmenexCoreBlock.announce(level, pos, true);
        level.m_7654_().m_6846_().m_240416_(Component.m_237110_(
                "message.galmenex.core.awakened", starter.m_5446_()), false);
        m_6596_();
    }

    /** @param victory true → cooldown armed; false → core returns to dormant at once. */
    public void endEncounter(ServerLevel level, boolean victory) {
        this.boss = null;
        // The gates reopen whether or not the lock setting is on, so a box closed under an earlier
        // setting still opens.
        if (hasGates) GateBlock.setInBox(level, gateMin, gateMax, true);
        if (victory) {
            // The Integer times 60L is long math. For example, 30 minutes gives 30 * 1200 = 36000
            // ticks.
            this.readyAt = level.m_46467_()
                    + GalmenexConfig.COMMON.bossRespawnCooldownMinutes.get() * 60L * 20L;
            setPhaseState(level, 2);
        } else {
            setPhaseState(level, 0);
        }
        GalmenexCoreBlock.announce(level, m_58899_(), false);
        m_6596_();
    }

    /**
     * Writing is skipped when the state already matches, which avoids a needless block update.
     * Flag 3 updates neighbours and clients.
     */
    private void setPhaseState(ServerLevel level, int state) {
        BlockState current = m_58900_();
        if (current.m_61143_(GalmenexCoreBlock.STATE) != state) {
            level.m_7731_(m_58899_(), current.m_61124_(GalmenexCoreBlock.STATE, state), 3);
        }
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, GalmenexCoreBlockEntity core) {
        // This works once every 20 game ticks, so a cooldown can end up to 19 ticks late.
        if (!(level instanceof ServerLevel sl) || sl.m_46467_() % 20 != 0) return;
        int st = state.m_61143_(GalmenexCoreBlock.STATE);
        if (st == 1) {
            Entity e = core.boss == null ? null : sl.m_8791_(core.boss);
            // The UUID lookup only finds loaded entities, so the encounter ends only when the entities
            // of every chunk of the arena are loaded and the boss is truly missing or dead.
            if ((e == null || !e.m_6084_()) && core.arenaEntitiesLoaded(sl)) {
                core.endEncounter(sl, false); // boss gone: the way opens again
            }
        } else if (st == 2 && core.remainingCooldown(sl) <= 0) {
            // The cooldown is over, so the core goes back to dormant. readyAt is left as it is.
            core.setPhaseState(sl, 0);
            GalmenexCoreBlock.announce(sl, pos, false);
        }
    }

    /** Whether the entities of every chunk the Archon can roam in, out to the arena radius, are loaded. */
    private boolean arenaEntitiesLoaded(ServerLevel level) {
        BlockPos pos = m_58899_();
        for (int x = (pos.m_123341_() - arenaRadius) >> 4; x <= (pos.m_123341_() + arenaRadius) >> 4; x++) {
            for (int z = (pos.m_123343_() - arenaRadius) >> 4; z <= (pos.m_123343_() + arenaRadius) >> 4; z++) {
                if (!level.m_143319_(ChunkPos.m_45589_(x, z))) return false;
            }
        }
        return true;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Boss is only written while set. On load, its absence becomes null.
        if (boss != null) tag.m_128362_("Boss", boss);
        tag.m_128356_("ReadyAt", readyAt);
        tag.m_128379_("HasGates", hasGates);
        // Positions are packed into a single long and unpacked with BlockPos.of.
        tag.m_128356_("GateMin", gateMin.m_121878_());
        tag.m_128356_("GateMax", gateMax.m_121878_());
        tag.m_128405_("ArenaR", arenaRadius);
        tag.m_128405_("ArenaH", arenaHeight);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.boss = tag.m_128403_("Boss") ? tag.m_128342_("Boss") : null;
        this.readyAt = tag.m_128454_("ReadyAt");
        // A tag without HasGates reads as false, so no gate box is used.
        this.hasGates = tag.m_128471_("HasGates");
        this.gateMin = BlockPos.m_122022_(tag.m_128454_("GateMin"));
        this.gateMax = BlockPos.m_122022_(tag.m_128454_("GateMax"));
        // Tags without arena keys keep the field defaults of 28 and 34.
        if (tag.m_128441_("ArenaR")) this.arenaRadius = tag.m_128451_("ArenaR");
        if (tag.m_128441_("ArenaH")) this.arenaHeight = tag.m_128451_("ArenaH");
    }
}
