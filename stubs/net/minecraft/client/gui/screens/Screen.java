// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

/** A full-window GUI screen: sized by init, then rendered and fed input. */
public class Screen {
    /** title */
    protected final Component f_96539_;
    /** minecraft */
    protected Minecraft f_96541_;
    /** font */
    protected Font f_96547_;
    /** width (GUI pixels) */
    public int f_96543_;
    /** height (GUI pixels) */
    public int f_96544_;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /**
     * getTooltipFromItem(minecraft, stack): the lines the client shows for a stack: its name, the
     * item's own lines (appendHoverText), then what ItemTooltipEvent listeners on the Forge bus add.
     */
    public static List<Component> m_96555_(Minecraft minecraft, ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        lines.add(stack.getHoverName());
        TooltipFlag flag = TooltipFlag.f_256752_;
        stack.m_41720_().appendHoverText(stack, minecraft.f_91073_, lines, flag);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, minecraft.f_91074_, lines, flag));
        return lines;
    }

    /** init(minecraft, width, height): sizes the screen, then init(). */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_7856_();
    }

    /** init(): builds the screen's widgets. */
    protected void m_7856_() {}

    /** tick() */
    public void m_86600_() {}

    /** render(graphics, mouseX, mouseY, partialTick) */
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}

    /** renderBackground(graphics): dims what is behind. */
    public void m_280273_(GuiGraphics g) {
        g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    /** isPauseScreen() */
    public boolean m_7043_() {
        return true;
    }

    /** shouldCloseOnEsc() */
    public boolean m_6913_() {
        return true;
    }

    /** mouseClicked(x, y, button) */
    public boolean m_6375_(double x, double y, int button) {
        return false;
    }

    /** mouseScrolled(x, y, delta) */
    public boolean m_6050_(double x, double y, double delta) {
        return false;
    }

    /** keyPressed(key, scanCode, modifiers): Escape closes the screen. */
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (key == 256 && m_6913_()) {
            m_7379_();
            return true;
        }
        return false;
    }

    /** onClose() */
    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    /** removed(): called when another screen replaces this one. */
    public void m_7861_() {}
}
