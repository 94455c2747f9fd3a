/*
 * Sends a full map of codex entry ids to levels from server to client. encode writes a count
 * followed by id and level pairs, decode rebuilds a HashMap from them, and handle passes that map
 * to ClientCodex.sync on the client.
 */
package dev.galmenex.network.packet;

import dev.galmenex.client.codex.ClientCodex;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server → client: full codex snapshot (id → level). */
public record CodexSyncPacket(Map<String, Integer> levels) {
    public static void encode(CodexSyncPacket msg, FriendlyByteBuf buf) {
        // The count goes first so decode knows how many pairs to read; an empty map writes only
        // the count.
        buf.m_130130_(msg.levels.size());
        msg.levels.forEach((id, level) -> {
            // Each id is written with the limit 128, and decode reads it back with the same 128,
            // so the two values must change together.
            buf.m_130072_(id, 128);
            buf.m_130130_(level);
        });
    }

    public static CodexSyncPacket decode(FriendlyByteBuf buf) {
        int n = buf.m_130242_();
        Map<String, Integer> map = new HashMap<>();
        for (int i = 0; i < n; i++) {
            // Java evaluates the put arguments left to right, so each id is read before its level,
            // matching the order encode wrote them.
            map.put(buf.m_130136_(128), buf.m_130242_());
        }
        return new CodexSyncPacket(map);
    }

    public static void handle(CodexSyncPacket msg, Supplier<NetworkEvent.Context> context) {
        // The inner lambda runs only on the client distribution, so ClientCodex is never called on
        // a dedicated server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientCodex.sync(msg.levels));
        context.get().setPacketHandled(true);
    }
}
