package dev.galmenex.client.gear;

import dev.galmenex.content.gear.ArmorSets;
import dev.galmenex.content.gear.GearArmorItem;
import dev.galmenex.content.gear.GearArmorMaterial;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Tooltips for the gear family. Every gear armor piece shows how many pieces of its set the
 * local player wears and highlights that set's 4-piece bonus once the set is complete.
 */
@Mod.EventBusSubscriber(modid = "galmenex", value = Dist.CLIENT)
public final class GearTooltips {

    private GearTooltips() {}

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        if (!(event.getItemStack().m_41720_() instanceof GearArmorItem piece)) return;

        GearArmorMaterial material = piece.gearMaterial();
        // The set name, bonus and description keys all derive from this prefix.
        String base = "set.galmenex." + material.id();

        Player player = event.getEntity();
        // With no player the count is 0, so the set always shows as incomplete.
        int worn = player == null ? 0 : ArmorSets.pieces(player, material);
        // Only exactly four worn pieces count as complete.
        boolean complete = worn == 4;

        List<Component> tooltip = event.getToolTip();
        // A blank line separates the set block from the item's own lines.
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237115_(base)
                .m_130946_(" ")
                .m_7220_(Component.m_237110_("set.galmenex.pieces", worn))
                .m_130940_(complete ? ChatFormatting.GOLD : ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("  ").m_7220_(Component.m_237115_(base + ".bonus"))
                .m_130940_(complete ? ChatFormatting.GREEN : ChatFormatting.DARK_GRAY));

        // Description lines are numbered .desc, .desc.1, .desc.2, ... - keep adding while they exist.
        for (int i = 0; I18n.m_118936_(line(base, i)); i++) {
            tooltip.add(Component.m_237113_("  ").m_7220_(Component.m_237115_(line(base, i)))
                    .m_130940_(complete ? ChatFormatting.DARK_GREEN : ChatFormatting.DARK_GRAY));
        }
    }

    /**
     * Index 0 gives "<base>.desc" and index 2 gives "<base>.desc.2". The loop stops at the first
     * missing key, so lines after a gap in the numbering never show.
     */
    private static String line(String base, int index) {
        return base + ".desc" + (index == 0 ? "" : "." + index);
    }
}
