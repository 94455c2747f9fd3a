/*
 * Melee hook for an axe: on each hit handled by onMeleeHurt, it ignites the struck entity for
 * BURN_SECONDS. Only if primary.m_6060_() then reports true does it look for a second enemy. The
 * search takes enemies of the player around the primary target, skips the primary itself, and
 * keeps the one closest to it. That target takes CLEAVE_FRACTION of the hit through
 * GearCombat.secondaryHit, and sound and particles follow only when that call returns true.
 */
package dev.galmenex.content.gear;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Cinder Cleaver — axe that sets whatever it hits alight. Cleaves the
 * nearest enemy beside its primary target for 60 % damage.
 */
public class CinderCleaver extends AxeItem implements GearMelee {

    public static final int BURN_SECONDS = 4;
    public static final double CLEAVE_RANGE = 3.5;
    public static final float CLEAVE_FRACTION = 0.6f;

    public CinderCleaver() {
        // AxeItem reads 6.0f as the attack damage bonus and -3.1f as the attack speed modifier on
        // top of the STARMETAL tier.
        super(ModTiers.STARMETAL, 6.0f, -3.1f,
                new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public void onMeleeHurt(LivingHurtEvent event, Player player, ItemStack stack) {
        LivingEntity primary = event.getEntity();
        primary.m_20254_(BURN_SECONDS);
        if (!primary.m_6060_()) return;

        LivingEntity nearest = null;
        // Starting at CLEAVE_RANGE squared, 12.25, means only entities strictly closer than 3.5
        // blocks to the primary can win. The query box grows 3.5 sideways but only 1.0 vertically,
        // and when distances are equal the first one found stays.
        double bestSq = CLEAVE_RANGE * CLEAVE_RANGE;
        for (LivingEntity e : player.m_9236_().m_45976_(
                LivingEntity.class, primary.m_20191_().m_82377_(CLEAVE_RANGE, 1.0, CLEAVE_RANGE))) {
            if (e == primary || !GearCombat.isEnemy(e, player)) continue;
            double d = e.m_20280_(primary);
            if (d < bestSq) {
                bestSq = d;
                nearest = e;
            }
        }
        if (nearest == null) return;

        // Example: a 10-damage hit gives 10 * 0.6 = 6.0 to the cleave target, based on the amount
        // as it stands when this handler runs.
        float cleaveDamage = event.getAmount() * CLEAVE_FRACTION;
        if (!GearCombat.secondaryHit(player, nearest, cleaveDamage)) return;
        GearDebug.log("Cleave: {} extra damage to {}", cleaveDamage, nearest.m_6095_().m_20675_());

        Level level = player.m_9236_();
        level.m_6263_(null, nearest.m_20185_(), nearest.m_20186_(), nearest.m_20189_(),
                GearSounds.CLEAVE.get(), SoundSource.PLAYERS, 0.9f, 1.1f);
        if (level instanceof ServerLevel server) {
            // Particle line from the primary to the splash target.
            Vec3 from = primary.m_20182_().m_82520_(0, primary.m_20206_() * 0.6, 0);
            Vec3 to = nearest.m_20182_().m_82520_(0, nearest.m_20206_() * 0.6, 0);
            GearFx.line(server, ParticleTypes.f_123744_, from, to, 0.45);
            // Small puff at the splash target.
            server.m_8767_(ParticleTypes.f_123756_, to.f_82479_, to.f_82480_, to.f_82481_,
                    5, 0.25, 0.25, 0.25, 0.0);
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                        List<Component> tooltip, TooltipFlag flag) {
        GearText.appendTooltip(stack, tooltip, ChatFormatting.GOLD);
    }
}
