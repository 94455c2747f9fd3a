/*
 * Armour item that runs an optional self-repair on each inventory tick and colours its tooltip by
 * material. The repair mode is stored once at construction. When it is null the tick does nothing.
 * The tooltip text itself comes from GearText.appendTooltip, which receives only the chosen
 * colour.
 */
package dev.galmenex.content.gear;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** Armour piece generic over material + slot + optional self-repair (Duskwoven and Regalia have none). */
public class GearArmorItem extends ArmorItem {

    @Nullable private final SelfRepair.Mode repair;

    public GearArmorItem(GearArmorMaterial material, Type type, Properties props, @Nullable SelfRepair.Mode repair) {
        super(material, type, props);
        this.repair = repair;
    }

    public GearArmorMaterial gearMaterial() {
        // The cast holds because the constructor accepts only a GearArmorMaterial and hands it to
        // the superclass.
        return (GearArmorMaterial) m_40401_();
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (repair != null) SelfRepair.tick(stack, level, entity, slot, repair);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> out, TooltipFlag flag) {
        // The switch covers every constant and has no default, so adding a material breaks
        // compilation here until the new material gets a colour.
        ChatFormatting colour = switch (gearMaterial()) {
            case VERDIGRIS -> ChatFormatting.GOLD;
            case STARMETAL -> ChatFormatting.AQUA;
            case DUSKWOVEN  -> ChatFormatting.LIGHT_PURPLE;
            case REGALIA   -> ChatFormatting.GOLD;
        };
        GearText.appendTooltip(stack, out, colour);
    }
}
