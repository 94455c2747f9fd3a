/*
 * Handles right-click use of an item that applies GearContent.TEMPORAL_DRAG to nearby enemies of
 * the player. When level.f_46443_ is set, the method returns early. Targeting and effects run only
 * once the level is a ServerLevel. Enemies are gathered first, and the rest happens only if at
 * least one is found: the effect is applied, the cooldown is set, one point of durability is
 * spent, the count is messaged, and sound and particles play. A use that finds nobody returns the
 * m_19100_ result at no cost.
 */
package dev.galmenex.content.gear;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Chronometer. Right-click to apply temporal drag to every enemy within
 * {@value #RADIUS} blocks for six seconds.
 *
 * <p>Each use costs one durability and puts the item on cooldown.
 */
public class Chronometer extends Item {

    public static final double RADIUS = 10.0;
    public static final int DURATION_TICKS = 20 * 6;   // 6 s
    public static final int COOLDOWN_TICKS = 20 * 45;  // 45 s

    public Chronometer() {
        super(new Item.Properties().m_41503_(96).m_41497_(Rarity.RARE));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // This check runs first, so it gates the use on both sides of the f_46443_ split.
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19098_(stack);
        }
        if (level.f_46443_) {
            return InteractionResultHolder.m_19092_(stack, true);
        }

        if (!(level instanceof ServerLevel server)) return InteractionResultHolder.m_19100_(stack);

        List<LivingEntity> targets = new ArrayList<>();
        for (LivingEntity e : server.m_45976_(
                LivingEntity.class, player.m_20191_().m_82400_(RADIUS))) {
            // The box query only yields candidates. The distance term is compared against RADIUS *
            // RADIUS, which is 100 for a radius of 10, so it is a squared distance and no square
            // root is ever taken.
            if (GearCombat.isEnemy(e, player) && e.m_20280_(player) <= RADIUS * RADIUS) {
                targets.add(e);
            }
        }
        if (targets.isEmpty()) {
            // Returning here skips the cooldown and durability steps below, so an empty sweep
            // costs nothing.
            player.m_5661_(Component.m_237115_("message.galmenex.stasis.none"), true);
            return InteractionResultHolder.m_19100_(stack);
        }

        for (LivingEntity t : targets) {
            // The effect uses amplifier 0 and lasts DURATION_TICKS = 20 * 6 = 120 ticks. The
            // player is passed along with the effect instance.
            t.m_147207_(new MobEffectInstance(GearContent.TEMPORAL_DRAG.get(), DURATION_TICKS, 0), player);
            server.m_8767_(GearFx.GOLD_DUST, t.m_20185_(), t.m_20186_() + t.m_20206_() * 0.5, t.m_20189_(),
                    6, 0.3, 0.4, 0.3, 0.0);
        }
        GearDebug.log("Stasis caught {} enemies", targets.size());
        // COOLDOWN_TICKS is 20 * 45 = 900 ticks.
        player.m_36335_().m_41524_(this, COOLDOWN_TICKS);
        stack.m_41622_(1, player, plr -> plr.m_21190_(hand));
        player.m_5661_(Component.m_237110_("message.galmenex.stasis.caught", targets.size())
                .m_130940_(ChatFormatting.GOLD), true);
        Vec3 here = player.m_20182_();
        level.m_6263_(null, here.f_82479_, here.f_82480_, here.f_82481_, GearSounds.STASIS.get(),
                SoundSource.PLAYERS, 1.2f, 1.0f);
        // Expanding double shockwave plus a small ring at the player's feet.
        GearFx.shockwave(server, GearFx.GOLD_DUST, here, 28, 0.55, 0.0);
        GearFx.shockwave(server, ParticleTypes.f_123810_, here, 16, 0.35, 0.0);
        GearFx.ring(server, GearFx.GOLD_DUST, here, 2.0, 16, here.f_82480_ + 0.05);
        return InteractionResultHolder.m_19092_(stack, false);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                        List<Component> tooltip, TooltipFlag flag) {
        GearText.appendTooltip(stack, tooltip, ChatFormatting.GOLD);
    }
}
