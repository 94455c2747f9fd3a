package dev.galmenex.content.gear;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Chronostep. Right-click dashes up to {@value #DISTANCE} blocks along the
 * player's horizontal facing, checked in {@value #STEP}-block increments.
 * Each increment may step up one block; the dash stops at the first wall.
 *
 * <p>On landing the player takes no damage for
 * {@value #INVULNERABLE_TICKS} ticks. A six-second cooldown keeps it from
 * being spammed.
 */
public class Chronostep extends Item {

    public static final double DISTANCE = 8.0;  // 8-block dash
    public static final double STEP = 0.5;      // half-block increments
    public static final int INVULNERABLE_TICKS = 10;
    public static final int COOLDOWN_TICKS = 20 * 6; // 6 s

    public Chronostep() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC).m_41486_());
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19098_(stack);
        }
        if (level.f_46443_) {
            return InteractionResultHolder.m_19092_(stack, true);
        }

        if (!(level instanceof ServerLevel server) || !(player instanceof ServerPlayer sp)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // Sweep: walk in STEP increments forward, stepping up one block
        // where the way ahead is blocked; stop at the first wall.
        Vec3 start = player.m_20182_();
        // Built from yaw only, with zero pitch, so the dash stays horizontal wherever the player
        // looks.
        Vec3 forward = Vec3.m_82498_(0, player.m_146908_());
        double travelled = 0;
        int stepUps = 0;
        Vec3 landing = start;
        AABB box = player.m_20191_();
        // The 1e-6 tolerance keeps the final increment when the summed steps round just past
        // DISTANCE. With STEP 0.5 the loop runs 16 times, from 0.5 to 8.0.
        for (double step = STEP; step <= DISTANCE + 1e-6; step += STEP) {
            Vec3 cand = start.m_82549_(forward.m_82490_(step));
            // The player's current box is offset rather than moved. The offset carries stepUps, so
            // after a step-up every later increment is tested at the raised height.
            boolean floorOk = server.m_45756_(player,
                    box.m_82386_(cand.f_82479_ - start.f_82479_, stepUps, cand.f_82481_ - start.f_82481_));
            if (floorOk) {
                landing = new Vec3(cand.f_82479_, start.f_82480_ + stepUps, cand.f_82481_);
            } else {
                // Try one-block step-up.
                boolean stepUpOk = server.m_45756_(player,
                        box.m_82386_(cand.f_82479_ - start.f_82479_, stepUps + 1, cand.f_82481_ - start.f_82481_));
                if (stepUpOk) {
                    stepUps++;
                    landing = new Vec3(cand.f_82479_, start.f_82480_ + stepUps, cand.f_82481_);
                } else {
                    break;
                }
            }
            // Only increments that passed are counted. After a break, landing still holds the last
            // clear position.
            travelled = step;
        }
        // Less than one block of travel means a wall within the first two increments. The dash is
        // refused before any cooldown is set, so the player can try again at once.
        if (travelled < 1.0) {
            player.m_5661_(Component.m_237115_("message.galmenex.step.blocked"), true);
            return InteractionResultHolder.m_19100_(stack);
        }
        // Trail at mid-body height from the start to the landing spot: a
        // thin gold line and a sparser second line.
        Vec3 trailFrom = start.m_82520_(0, 0.9, 0);
        Vec3 trailTo = landing.m_82520_(0, 0.9, 0);
        GearFx.line(server, GearFx.GOLD_DUST,        trailFrom, trailTo, 0.45);
        GearFx.line(server, ParticleTypes.f_123810_, trailFrom, trailTo, 1.2);
        level.m_6263_(null, start.f_82479_, start.f_82480_, start.f_82481_, GearSounds.STEP.get(),
                SoundSource.PLAYERS, 1.0f, 1.0f);

        // The teleport keeps the player's current yaw and pitch.
        sp.f_8906_.m_9774_(landing.f_82479_, landing.f_82480_, landing.f_82481_,
                player.m_146908_(), player.m_146909_());
        // Fall distance is cleared so a fall already under way does not hurt on landing.
        player.f_19789_ = 0;
        Invulnerability.grant(player, INVULNERABLE_TICKS);
        player.m_36335_().m_41524_(this, COOLDOWN_TICKS);
        // Impact burst at the landing spot.
        GearFx.burst(server, GearFx.GOLD_DUST, landing.m_82520_(0, 1.0, 0), 10, 0.4, 0.0);
        level.m_6263_(null, landing.f_82479_, landing.f_82480_, landing.f_82481_, GearSounds.STEP.get(),
                SoundSource.PLAYERS, 0.8f, 1.3f);
        GearDebug.log("Chronostep: dashed {} blocks", travelled);
        return InteractionResultHolder.m_19092_(stack, false);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                        List<Component> tooltip, TooltipFlag flag) {
        GearText.appendTooltip(stack, tooltip, ChatFormatting.GOLD);
    }
}
