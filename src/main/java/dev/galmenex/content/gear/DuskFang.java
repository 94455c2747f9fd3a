/*
 * Sword whose melee hooks reward striking unseen. onMeleeHurt scales the incoming damage by
 * BACKSTAB_MULTIPLIER when GearCombat.isBehind reports the player behind the target or the target
 * has the f_19610_ effect. It then plays a sound and, on a ServerLevel, spawns particles at the
 * target. onMeleeKill gives the player the f_19609_ effect for INVISIBILITY_TICKS.
 * canPerformAction refuses SWORD_SWEEP and leaves every other action to SwordItem.
 */
package dev.galmenex.content.gear;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Dusk Fang — a stealth blade. Hits deal 2.5x damage when the wielder is
 * behind the target (or the target is Blinded), and kills grant a few
 * seconds of Invisibility.
 *
 * <p>Sweep attacks are disabled via {@link #canPerformAction}.
 */
public class DuskFang extends SwordItem implements GearMelee {

    public static final float BACKSTAB_MULTIPLIER = 2.5f;
    public static final int INVISIBILITY_TICKS = 60;

    public DuskFang() {
        // SwordItem takes 0 as the attack damage bonus over the UMBRAL tier and -1.4f as the
        // attack speed modifier.
        super(ModTiers.UMBRAL, 0, -1.4f,
                new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                        List<Component> tooltip, TooltipFlag flag) {
        GearText.appendTooltip(stack, tooltip, ChatFormatting.LIGHT_PURPLE);
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction action) {
        if (action == ToolActions.SWORD_SWEEP) return false;
        return super.canPerformAction(stack, action);
    }

    @Override
    public void onMeleeHurt(LivingHurtEvent event, Player player, ItemStack stack) {
        LivingEntity target = event.getEntity();
        boolean backstab = GearCombat.isBehind(target, player);
        boolean blinded = target.m_21023_(MobEffects.f_19610_);
        // Either condition is enough, and when both hold the multiplier is still applied only
        // once. The log then reports "from behind" because backstab is tested first.
        if (!backstab && !blinded) return;
        float before = event.getAmount();
        // Example: an 8-damage hit becomes 8 * 2.5 = 20. The new amount is written back into the
        // event, so later handling sees the raised value.
        float after = before * BACKSTAB_MULTIPLIER;
        event.setAmount(after);
        GearDebug.log("Backstab ({}): {} -> {}", backstab ? "from behind" : "blinded", before, after);
        Level level = player.m_9236_();
        level.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                GearSounds.BACKSTAB.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
        // The sound above plays for any level, but the particles need a ServerLevel. Both bursts
        // share the same point and spread.
        if (level instanceof ServerLevel server) {
            // Impact particles plus a tight umbra puff.
            server.m_8767_(ParticleTypes.f_123797_,
                    target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.6, target.m_20189_(),
                    14, 0.3, 0.3, 0.3, 0.45);
            server.m_8767_(GearFx.UMBRA_DUST,
                    target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.6, target.m_20189_(),
                    10, 0.3, 0.3, 0.3, 0.0);
        }
    }

    @Override
    public void onMeleeKill(LivingDeathEvent event, Player player, ItemStack stack) {
        // 60 ticks is 3 s at 20 ticks per second. The booleans mark the effect as not ambient,
        // with particles hidden and its icon shown.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, INVISIBILITY_TICKS, 0, false, false, true));
        GearDebug.log("Dusk Fang kill: {} ticks of invisibility", INVISIBILITY_TICKS);
        if (player.m_9236_() instanceof ServerLevel server) {
            server.m_8767_(GearFx.UMBRA_DUST,
                    player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                    14, 0.35, 0.6, 0.35, 0.02);
        }
    }
}
