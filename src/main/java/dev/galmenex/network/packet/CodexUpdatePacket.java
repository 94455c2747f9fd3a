/*
 * Tells the client that one codex entry has a new level and carries a toast flag with it. handle
 * forwards all three fields to ClientCodex.update on the client only.
 */
package dev.galmenex.network.packet;

import dev.galmenex.client.codex.ClientCodex;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server → client: a single codex entry's level changed. */
public record CodexUpdatePacket(String id, int level, boolean toast) {
    public static void encode(CodexUpdatePacket msg, FriendlyByteBuf buf) {
        // The write order of id, level, then toast must match decode exactly.
        buf.m_130072_(msg.id, 128);
        buf.m_130130_(msg.level);
        buf.writeBoolean(msg.toast);
    }

    public static CodexUpdatePacket decode(FriendlyByteBuf buf) {
        // Constructor arguments are evaluated left to right, so the three reads happen in the same
        // order encode wrote the fields.
        return new CodexUpdatePacket(buf.m_130136_(128), buf.m_130242_(), buf.readBoolean());
    }

    public static void handle(CodexUpdatePacket msg, Supplier<NetworkEvent.Context> context) {
        // On a dedicated server nothing runs, but the packet is still marked handled.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientCodex.update(msg.id, msg.level, msg.toast));
        context.get().setPacketHandled(true);
    }
}
