package dev.galmenex.content.entity.boss;

import dev.galmenex.network.ModNetwork;
import dev.galmenex.network.packet.ScreenShakePacket;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;

/**
 * Server-side particle, sound, and client-shake helpers for boss moves. Shake is sent only to
 * nearby players.
 */
public final class BossFx {

    private BossFx() {
    }

    /** A ring of {@code count} particles at {@code radius} around {@code centre} (XZ), at height {@code y}. */
    public static void ring(ServerLevel level, ParticleOptions particle, Vec3 centre, double radius,
                            int count, double y) {
        // Points are spaced 2π/count apart, so a count of 8 puts them 45° apart. A count of 0
        // draws nothing.
        for (int i = 0; i < count; i++) {
            double angle = (Math.PI * 2 * i) / count;
            double x = centre.f_82479_ + Math.cos(angle) * radius;
            double z = centre.f_82481_ + Math.sin(angle) * radius;
            // One particle per point, with zero offsets and zero speed, so each lands exactly on
            // the ring.
            level.m_8767_(particle, x, y, z, 1, 0, 0, 0, 0);
        }
    }

    /** A straight particle trail from {@code from} to {@code to} in {@code count} steps. */
    public static void line(ServerLevel level, ParticleOptions particle, Vec3 from, Vec3 to, int count) {
        // The loop is inclusive, giving count + 1 points with both ends covered. A count of 4
        // gives t = 0, 0.25, 0.5, 0.75, 1.
        for (int i = 0; i <= count; i++) {
            double t = i / (double) count;
            level.m_8767_(particle, from.f_82479_ + (to.f_82479_ - from.f_82479_) * t,
                    from.f_82480_ + (to.f_82480_ - from.f_82480_) * t,
                    from.f_82481_ + (to.f_82481_ - from.f_82481_) * t, 1, 0, 0, 0, 0);
        }
    }

    /** Random particles in a vertical column around {@code base}. */
    public static void column(ServerLevel level, ParticleOptions particle, Vec3 base, double height,
                              int count, double spread) {
        for (int i = 0; i < count; i++) {
            double h = level.f_46441_.m_188500_() * height;
            level.m_8767_(particle, base.f_82479_ + (level.f_46441_.m_188500_() - 0.5) * spread,
                    base.f_82480_ + h, base.f_82481_ + (level.f_46441_.m_188500_() - 0.5) * spread,
                    1, 0, 0.02, 0, 0.01);
        }
    }

    /** A radial burst from {@code centre} using the particle engine's count/spread/speed form. */
    public static void burst(ServerLevel level, ParticleOptions particle, Vec3 centre, int count,
                             double spread, double speed) {
        // A single call; the particle engine itself scatters count particles by spread and speed.
        level.m_8767_(particle, centre.f_82479_, centre.f_82480_, centre.f_82481_, count, spread, spread, spread,
                speed);
    }

    /** Shake the camera of every player within {@code radius} of {@code centre}. */
    public static void shake(ServerLevel level, Vec3 centre, double radius, float intensity, int durationTicks) {
        // Only players in this level are considered.
        for (ServerPlayer player : level.m_6907_()) {
            // Squared distance is compared to radius², which avoids a square root. A radius of 16
            // tests against 256.
            if (player.m_20238_(centre) <= radius * radius) {
                ModNetwork.sendTo(player, new ScreenShakePacket(intensity, durationTicks));
            }
        }
    }

    /** A positioned sound at {@code at}. */
    public static void sound(ServerLevel level, Vec3 at, SoundEvent sound, SoundSource source,
                             float volume, float pitch) {
        level.m_6263_(null, at.f_82479_, at.f_82480_, at.f_82481_, sound, source, volume, pitch);
    }
}
