/*
 * Keeps a static client-side list of nearby positions whose block state is in SeersLens.VEILED,
 * and spawns particles beside them while the local player holds the lens. onClientTick runs at the
 * end phase of each client tick. It empties the list whenever the player or level is null,
 * m_91104_() is true, or the lens isn't held. Otherwise it calls rescan when player.f_19797_ is a
 * multiple of 20 and sparkle when it is a multiple of 3. rescan rebuilds the list and sparkle only
 * reads it.
 */
package dev.galmenex.client.gear;

import dev.galmenex.content.gear.SeersLens;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client half of the Seers' Lens: while held, the lens makes veiled ore visible with
 * a wandering sparkle on veiled blocks near the player.
 */
@Mod.EventBusSubscriber(modid = "galmenex", value = Dist.CLIENT)
public final class SeersLensClient {

    /**
     * RADIUS bounds both the scanned cube and the distance test, so a value of 10 walks a 21 by 21
     * by 21 cube, 9261 positions per rescan.
     */
    private static final int RADIUS = 10;
    /**
     * Upper bound on stored positions after a rescan.
     */
    private static final int MAX_REMEMBERED = 32;

    /**
     * Survives between ticks so that sparkle, called far more often than rescan, draws on the
     * latest scan.
     */
    private static final List<BlockPos> VEILED = new ArrayList<>();

    private SeersLensClient() {}

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        ClientLevel level = mc.f_91073_;
        // Clearing here stops old positions from sparkling when the lens is picked up again before
        // the next rescan.
        if (player == null || level == null || mc.m_91104_() || !SeersLens.isHolding(player)) {
            if (!VEILED.isEmpty()) VEILED.clear();
            return;
        }

        // Because the list is only refilled on multiples of 20, up to 19 ticks can pass after
        // picking up the lens before any sparkle appears.
        if (player.f_19797_ % 20 == 0) rescan(level, player.m_20183_());

        // Throttled sparkles on remembered veiled blocks.
        if (!VEILED.isEmpty() && player.f_19797_ % 3 == 0) sparkle(level, player.m_217043_());
    }

    private static void rescan(ClientLevel level, BlockPos centre) {
        // Each rescan starts from an empty list, so blocks that stopped matching or fell out of
        // range drop out.
        VEILED.clear();
        for (BlockPos pos : BlockPos.m_121940_(centre.m_7918_(-RADIUS, -RADIUS, -RADIUS),
                centre.m_7918_(RADIUS, RADIUS, RADIUS))) {
            // A position must both carry the VEILED tag and have an m_123331_ value to centre no
            // greater than RADIUS * RADIUS, that is 100, so some corners of the cube are skipped.
            if (level.m_8055_(pos).m_204336_(SeersLens.VEILED)
                    && pos.m_123331_(centre) <= RADIUS * RADIUS) {
                // The list stores pos.m_7949_() rather than the loop variable itself.
                VEILED.add(pos.m_7949_());
            }
        }
        // Sorting only runs past the cap. Entries are ordered by ascending m_123331_ to centre and
        // everything from index 32 on is cleared through subList, so 50 matches keep the 32
        // lowest.
        if (VEILED.size() > MAX_REMEMBERED) {
            VEILED.sort(Comparator.comparingDouble(p -> p.m_123331_(centre)));
            VEILED.subList(MAX_REMEMBERED, VEILED.size()).clear();
        }
    }

    private static void sparkle(ClientLevel level, RandomSource random) {
        // The caller only invokes this with a non-empty list, so the random index is always valid.
        BlockPos pos = VEILED.get(random.m_188503_(VEILED.size()));
        // Find an exposed face and spawn a particle just outside it.
        int start = random.m_188503_(6);
        for (int i = 0; i < 6; i++) {
            Direction dir = Direction.m_122376_((start + i) % 6);
            BlockPos neighbour = pos.m_121945_(dir);
            // A neighbour whose state reports true from m_60804_ is skipped. If all six are
            // skipped, this call spawns nothing.
            if (level.m_8055_(neighbour).m_60804_(level, neighbour)) continue;

            // Each coordinate is the block centre plus 0.55 times the direction's component on
            // that axis. On the two axes other than dir's own, a random offset of m_188500_() -
            // 0.5 is added.
            double px = pos.m_123341_() + 0.5 + dir.m_122429_() * 0.55
                    + (dir.m_122434_() == Direction.Axis.X ? 0 : random.m_188500_() - 0.5);
            double py = pos.m_123342_() + 0.5 + dir.m_122430_() * 0.55
                    + (dir.m_122434_() == Direction.Axis.Y ? 0 : random.m_188500_() - 0.5);
            double pz = pos.m_123343_() + 0.5 + dir.m_122431_() * 0.55
                    + (dir.m_122434_() == Direction.Axis.Z ? 0 : random.m_188500_() - 0.5);
            // The return after one spawn limits each sparkle call to a single particle. The
            // trailing arguments are 0, 0.01 and 0.
            level.m_7106_(ParticleTypes.f_123810_, px, py, pz, 0, 0.01, 0);
            return;
        }
    }
}
