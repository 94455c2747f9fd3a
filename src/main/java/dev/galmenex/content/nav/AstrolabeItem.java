/*
 * Ties the Astrolabe to the use-item cycle. use starts a 40-tick hold, onUseTick draws client
 * particles meanwhile, and finishUsingItem hands the stack to Astrolabe.sight on the server. The
 * configured cooldown is applied only when a sighting was taken. The glint and tooltip read the
 * stack's stored result back through Astrolabe's query helpers.
 */
package dev.galmenex.content.nav;

import dev.galmenex.config.GalmenexConfig;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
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

import org.jetbrains.annotations.Nullable;

/** The hand instrument: hold use to sight; finishing the use logs a bearing — or, with a prior
 * sighting and enough baseline, triangulates the anomaly's exact location. The resolved find is the
 * item's enchantment glint (isFoil). */
public class AstrolabeItem extends Item {
    public AstrolabeItem() {
        // A stack size of 1 keeps each instrument's sighting tag on its own stack.
        super(new Properties().stacksTo(1).rarity(Rarity.RARE));
    }

    @Override
    public int getUseDuration(ItemStack stack) {
        // At 20 ticks a second; finishUsingItem runs only if use is held the whole time.
        return 40; // ~2 s sight
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.SPYGLASS;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // While cooling down, use never starts, so no sighting can finish.
        if (player.getCooldowns().isOnCooldown(this))
            return InteractionResultHolder.fail(stack);
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remaining) {
        // Client side only, on every fourth remaining tick, giving ten bursts over a full hold.
        if (level.isClientSide && remaining % 4 == 0)
            level.addParticle(ParticleTypes.END_ROD,
                    entity.getX() + (level.random.nextDouble() - 0.5) * 0.8,
                    entity.getEyeY() + 0.2 + level.random.nextDouble() * 0.6,
                    entity.getZ() + (level.random.nextDouble() - 0.5) * 0.8,
                    0, 0.05, 0);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Sighting runs only on the server. A failed check returns false and adds no cooldown, so
        // the player can retry at once.
        if (!level.isClientSide && entity instanceof ServerPlayer player) {
            if (Astrolabe.sight(player, stack))
                player.getCooldowns().addCooldown(this, GalmenexConfig.COMMON.astrolabeCooldownTicks.get());
        }
        // The stack is returned unchanged, so the instrument is not used up.
        return stack;
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return Astrolabe.isResolved(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("item.galmenex.astrolabe.tooltip").withStyle(ChatFormatting.GRAY));
        // Uses the same 16-block rounding as the resolve message. The sightings hint appears only
        // while unresolved.
        if (Astrolabe.isResolved(stack))
            tooltip.add(Component.translatable("item.galmenex.astrolabe.resolved",
                    Math.round(Astrolabe.resolvedX(stack) / 16f) * 16,
                    Math.round(Astrolabe.resolvedZ(stack) / 16f) * 16).withStyle(ChatFormatting.AQUA));
        else if (Astrolabe.sightingCount(stack) > 0)
            tooltip.add(Component.translatable("item.galmenex.astrolabe.sighted").withStyle(ChatFormatting.YELLOW));
    }
}
