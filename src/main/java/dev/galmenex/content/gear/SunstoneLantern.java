package dev.galmenex.content.gear;

import dev.galmenex.registry.ModTags;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Sunstone Lantern — hold it and umbral creatures nearby are afflicted, and all but bosses burn.
 * A passive area effect that the server runs each tick while a player holds one.
 */
public class SunstoneLantern extends Item {

    /** Reach of the lantern's light. */
    public static final double RADIUS = 6.0;
    /** Damage dealt each tick to non-boss umbral creatures in reach. */
    public static final float BURN_DAMAGE = 2.0f;
    /** Duration of the effects applied to umbral creatures in reach. */
    public static final int EFFECT_TICKS = 50;

    public SunstoneLantern() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
    }

    public static boolean isHolding(Player player) {
        // Either hand counts. Holding two lanterns does not double the effect, since tick checks
        // only once.
        return player.m_21205_().m_41720_() instanceof SunstoneLantern
                || player.m_21206_().m_41720_() instanceof SunstoneLantern;
    }

    /**
     * Server-side, called per player each tick: while the lantern is held, applies effects to
     * {@link ModTags.EntityTypes#UMBRAL} creatures within reach; all but bosses also take burn damage.
     */
    public static void tick(ServerPlayer player) {
        if (!isHolding(player)) return;

        ServerLevel level = player.m_284548_();

        int burnt = 0;
        for (LivingEntity e : level.m_6443_(LivingEntity.class,
                player.m_20191_().m_82400_(RADIUS),
                en -> en.m_6095_().m_204039_(ModTags.EntityTypes.UMBRAL))) {
            // The query box is a cube; this trims it to a sphere by squared distance, 36 at RADIUS
            // 6.
            if (e.m_20280_(player) > RADIUS * RADIUS) continue;
            // Effects are reapplied every tick, so they last EFFECT_TICKS (50) after a creature
            // leaves reach.
            e.m_147207_(new MobEffectInstance(MobEffects.f_19613_, EFFECT_TICKS, 0, false, true, true), player);
            e.m_147207_(new MobEffectInstance(MobEffects.f_19597_, EFFECT_TICKS, 0, false, true, true), player);
            // Bosses still get the effects but take no damage and no fire.
            if (!e.m_6095_().m_204039_(ModTags.EntityTypes.BOSSES)) {
                // BURN_DAMAGE is dealt once per creature per call, and this runs every tick.
                e.m_6469_(level.m_269111_().m_269549_(), BURN_DAMAGE);
                // Brief visible sunburn.
                e.m_20254_(1);
                burnt++;
            }
            level.m_8767_(ParticleTypes.f_123744_,
                    e.m_20185_(), e.m_20186_() + e.m_20206_() * 0.5, e.m_20189_(), 5, 0.25, 0.4, 0.25, 0.02);
        }
        if (burnt > 0) {
            GearDebug.log("Sunstone Lantern burnt {} umbral creatures", burnt);
        }

    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true; // always glints
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        GearText.appendTooltip(stack, tooltip, ChatFormatting.GOLD);
    }
}
