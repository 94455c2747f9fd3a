/*
 * Asks the client to start a screen shake, handing the intensity and tick count to
 * ScreenShake.start on the client side only.
 */
package dev.galmenex.network.packet;

import dev.galmenex.client.fx.ScreenShake;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server → client: shake the screen. */
public record ScreenShakePacket(float intensity, int ticks) {
    public static void encode(ScreenShakePacket msg, FriendlyByteBuf buf) {
        // The float goes before the tick count, and decode reads them in that same order.
        buf.writeFloat(msg.intensity);
        buf.m_130130_(msg.ticks);
    }

    public static ScreenShakePacket decode(FriendlyByteBuf buf) {
        return new ScreenShakePacket(buf.readFloat(), buf.m_130242_());
    }

    public static void handle(ScreenShakePacket msg, Supplier<NetworkEvent.Context> context) {
        // The double lambda keeps ScreenShake from being called outside the client distribution.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ScreenShake.start(msg.intensity, msg.ticks));
        context.get().setPacketHandled(true);
    }
}
