package dev.galmenex.content.gear;

import dev.galmenex.Galmenex;
import dev.galmenex.registry.ModTags;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

/**
 * Seer's Lens. Held in either hand, veiled blocks sparkle (client side, SeersLensClient) and umbral
 * creatures near the holder are outlined; use tells how far away the nearest veiled block lies.
 */
public class SeersLens extends Item {

    /** Blocks the lens reveals. */
    public static final TagKey<Block> VEILED = BlockTags.create(Galmenex.id("veiled"));
    /** How far the use searches for a veiled block, in blocks. */
    public static final int SEARCH_RADIUS = 16;
    /** How far umbral creatures are outlined. */
    public static final double OUTLINE_RADIUS = 16.0;
    /** The outline lasts a little longer than the one-second tick that renews it. */
    public static final int OUTLINE_TICKS = 30;

    public SeersLens() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
    }

    public static boolean isHolding(Player player) {
        return player.m_21205_().m_41720_() instanceof SeersLens
                || player.m_21206_().m_41720_() instanceof SeersLens;
    }

    /** Once a second per player: outlines the umbral creatures near a holder. */
    public static void tick(ServerPlayer player) {
        if (!isHolding(player)) return;
        ServerLevel level = player.m_284548_();
        for (LivingEntity e : level.m_6443_(LivingEntity.class, player.m_20191_().m_82400_(OUTLINE_RADIUS),
                en -> en.m_6095_().m_204039_(ModTags.EntityTypes.UMBRAL))) {
            if (e.m_20280_(player) > OUTLINE_RADIUS * OUTLINE_RADIUS) continue;
            e.m_7292_(new MobEffectInstance(MobEffects.f_19619_, OUTLINE_TICKS, 0, false, false, false));
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level.f_46443_) {
            return InteractionResultHolder.m_19092_(stack, true);
        }
        BlockPos centre = player.m_20183_();
        double best = Double.MAX_VALUE;
        for (BlockPos pos : BlockPos.m_121940_(centre.m_7918_(-SEARCH_RADIUS, -SEARCH_RADIUS, -SEARCH_RADIUS),
                centre.m_7918_(SEARCH_RADIUS, SEARCH_RADIUS, SEARCH_RADIUS))) {
            if (level.m_8055_(pos).m_204336_(VEILED)) {
                best = Math.min(best, pos.m_123331_(centre));
            }
        }
        Component message = best == Double.MAX_VALUE
                ? Component.m_237115_("message.galmenex.lens.none")
                : Component.m_237110_("message.galmenex.lens.near", new Object[]{(int) Math.round(Math.sqrt(best))});
        player.m_5661_(message, true);
        return InteractionResultHolder.m_19092_(stack, false);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        GearText.appendTooltip(stack, tooltip, ChatFormatting.AQUA);
    }
}
