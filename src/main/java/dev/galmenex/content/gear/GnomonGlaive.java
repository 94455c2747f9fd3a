package dev.galmenex.content.gear;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Gnomon Glaive: {@value #REACH_BONUS} more blocks of reach while held in the main hand, and a
 * full-strength blow also cuts every enemy in a 90° cone within {@value #CONE_RANGE} blocks for
 * 60% of its damage.
 */
public class GnomonGlaive extends SwordItem implements GearMelee {

    public static final double REACH_BONUS = 1.5;
    public static final double CONE_RANGE = 4.5;
    public static final double CONE_HALF_ANGLE = 45.0;
    public static final float CONE_DAMAGE = 0.6f;
    /** Attack strength from which a blow counts as full. */
    public static final float FULL_STRENGTH = 0.9f;
    private static final UUID REACH_ID = UUID.fromString("5f0c4a57-8d0e-4b33-9a41-0b6e4f2c9d11");

    public GnomonGlaive() {
        super(ModTiers.STARMETAL, 4, -2.9f, new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity held, int slot, boolean selected) {
        if (level.f_46443_ || !(held instanceof Player player)) return;
        updateReach(player);
    }

    /** Also run when the main hand changes (GearEvents), so a glaive that leaves the inventory takes its bonus along. */
    static void updateReach(Player player) {
        AttributeInstance reach = player.m_21051_(ForgeMod.ENTITY_REACH.get());
        if (reach == null) return;
        // Held in the main hand: the bonus is on; otherwise it comes off. Every glaive the player
        // carries agrees, since all read the main hand.
        boolean active = player.m_21205_().m_41720_() instanceof GnomonGlaive;
        boolean present = reach.m_22111_(REACH_ID) != null;
        if (active && !present) {
            reach.m_22118_(new AttributeModifier(REACH_ID, "Gnomon reach", REACH_BONUS, AttributeModifier.Operation.ADDITION));
        } else if (!active && present) {
            reach.m_22120_(REACH_ID);
        }
    }

    @Override
    public void onMeleeHurt(LivingHurtEvent event, Player player, ItemStack stack) {
        if (GearEvents.attackStrength < FULL_STRENGTH) return;
        LivingEntity target = event.getEntity();
        float amount = event.getAmount() * CONE_DAMAGE;
        int cut = 0;
        for (LivingEntity other : player.m_9236_().m_45976_(LivingEntity.class, player.m_20191_().m_82400_(CONE_RANGE))) {
            if (other == target || !GearCombat.isEnemy(other, player)) continue;
            if (other.m_20280_(player) > CONE_RANGE * CONE_RANGE) continue;
            if (!GearCombat.inCone(player.m_20182_(), player.m_20154_(), other.m_20182_(), CONE_HALF_ANGLE)) continue;
            if (GearCombat.secondaryHit(player, other, amount)) cut++;
        }
        GearDebug.log("Gnomon sweep: {} more cut for {}", cut, amount);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        GearText.appendTooltip(stack, tooltip, ChatFormatting.GOLD);
    }
}
