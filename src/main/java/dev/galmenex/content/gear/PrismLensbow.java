package dev.galmenex.content.gear;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Prism Lensbow. Drawn like a bow; on release it fires a hitscan beam of light through {@link Beam}:
 * {@value #RANGE} blocks, piercing up to {@value #PIERCE} targets, passing starglass. Needs no arrows.
 */
public class PrismLensbow extends Item {

    public static final double RANGE = 48.0;
    public static final int PIERCE = 3;
    /** Damage of a fully drawn shot; a partial draw scales it down. */
    public static final float DAMAGE = 8.0f;
    /** Ticks of drawing for a full shot. */
    public static final int FULL_DRAW = 20;
    /** Longest use, as for a bow: the draw is held until released. */
    public static final int MAX_USE = 72000;

    public PrismLensbow() {
        super(new Item.Properties().m_41503_(384).m_41497_(Rarity.RARE));
    }

    @Override
    public int getUseDuration(ItemStack stack) {
        return MAX_USE;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.m_21120_(hand));
    }

    /** Draw power as for a bow: ramps over {@value #FULL_DRAW} ticks to 1. */
    public static float power(int drawnTicks) {
        float t = drawnTicks / (float) FULL_DRAW;
        return Math.min(1.0f, (t * t + 2.0f * t) / 3.0f);
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        float power = power(getUseDuration(stack) - timeLeft);
        if (power < 0.1f || !(entity instanceof Player player) || !(level instanceof ServerLevel server)) return;

        Vec3 from = player.m_146892_();
        Beam.Result beam = Beam.cast(server, player, from, player.m_20154_(), RANGE, PIERCE, 0.3,
                e -> e != player);
        for (Beam.Hit hit : beam.hits()) {
            GearCombat.magicHit(player, hit.entity(), DAMAGE * power);
        }
        GearFx.line(server, ParticleTypes.f_123810_, from, beam.end(), 0.5);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                GearSounds.BEAM.get(), SoundSource.PLAYERS, 1.0f, 0.8f + 0.4f * power);
        GearDebug.log("Lensbow: power {}, {} hit", power, beam.hits().size());
        stack.m_41622_(1, player, p -> p.m_21190_(p.m_7655_()));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        GearText.appendTooltip(stack, tooltip, ChatFormatting.AQUA);
    }
}
