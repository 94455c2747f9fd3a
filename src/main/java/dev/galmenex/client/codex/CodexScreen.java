/*
 * Codex screen built from flat fills and text, with no background texture. Each frame it draws the
 * book, then the category tabs, the entry list, the selected entry's page and any tab tooltips, in
 * that order. Mouse and key input change the category, the selected entry id and two scroll
 * offsets. Scroll offsets are only kept in range while drawing, so input may push them past the
 * ends until the next frame pulls them back. Entry body text is wrapped once and cached until the
 * entry, its level or the page width changes.
 */
package dev.galmenex.client.codex;

import dev.galmenex.codex.Codex;
import dev.galmenex.codex.CodexCategory;
import dev.galmenex.codex.CodexEntry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;

/**
 * The codex book: two brass-rimmed pages, a row of category tabs and a scrollable
 * discovery list on the left page, and the selected entry on the right.
 *
 * <p>Hand-drawn with fills rather than a texture. Undiscovered entries show only a "?".
 */
public final class CodexScreen extends Screen {

    /**
     * Book size in GUI pixels; each page is half of W, so with 304 the usable page width is 132.
     */
    private static final int W = 304, H = 196;
    private static final int COVER = 0xFF1B1F3D, COVER_EDGE = 0xFF0F1226;
    private static final int BRASS = 0xFFD0A84C, BRASS_DARK = 0xFF8A6B28;
    private static final int PAGE = 0xFFE8DEC0, PAGE_SHADE = 0xFFD8CCA8;
    private static final int SPINE = 0xFF2B3160;
    private static final int INK = 0xFF3A2E1C, INK_FAINT = 0xFF8C806A, INK_ACCENT = 0xFF6A3A1E;
    /**
     * Same colour as BRASS at low alpha, so the selected row is tinted rather than covered.
     */
    private static final int SELECT = 0x40D0A84C;

    /**
     * Eight rows of 17 pixels use 136 pixels below listTop() + 8.
     */
    private static final int ROW_H = 17;

    /**
     * Selected holds an entry id, or null to show the intro page. listScroll is the first visible
     * list row and textScroll the first visible body line.
     */
    private CodexCategory category = CodexCategory.CHRONICLE;
    private String selected;
    private int listScroll;
    private int textScroll;

    /**
     * Cache for bodyLines, keyed by entry id, level and width.
     */
    private List<FormattedCharSequence> cachedLines = List.of();
    private String cachedKey = "";

    public CodexScreen() {
        super(Component.m_237115_("gui.galmenex.codex.title"));
    }

    @Override
    public boolean m_7043_() {
        return false; // don't pause the game
    }

    // ----- layout ------------------------------------------------------------------------

    private int left() { return (f_96543_ - W) / 2; }
    /**
     * Both coordinates centre the book in the screen; with W = 304 the right page starts 160
     * pixels right of left().
     */
    private int top() { return (f_96544_ - H) / 2; }
    private int leftPageX() { return left() + 12; }
    private int rightPageX() { return left() + W / 2 + 8; }
    private int pageW() { return W / 2 - 20; }
    private int listTop() { return top() + 40; }
    private int visibleRows() { return 8; }

    /**
     * Rebuilt on every frame and every click, so drawing and hit testing see the same list.
     * Undiscovered entries that are not secret still appear, drawn as "?".
     */
    private List<CodexEntry> visibleEntries() {
        List<CodexEntry> out = new java.util.ArrayList<>();
        for (CodexEntry entry : Codex.entries(category)) {
            // Secrets stay unlisted until discovered.
            if (entry.secret && ClientCodex.level(entry.id) <= 0) continue;
            out.add(entry);
        }
        return out;
    }

    // ----- drawing -----------------------------------------------------------------------

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_280273_(g); // dim the world
        int l = left(), t = top();

        // Binding: dark cover inside a brass rim.
        g.m_280509_(l - 6, t - 6, l + W + 6, t + H + 6, COVER_EDGE);
        // Each rim is a fill plus an outline drawn 2 pixels apart, giving a dark outer band and a
        // bright inner one.
        g.m_280509_(l - 4, t - 4, l + W + 4, t + H + 4, COVER);
        g.m_280637_(l - 4, t - 4, W + 8, H + 8, BRASS_DARK);
        g.m_280637_(l - 2, t - 2, W + 4, H + 4, BRASS);

        // Two pages with a dark spine and a fold shadow on each.
        g.m_280509_(l + 4, t + 4, l + W / 2 - 3, t + H - 4, PAGE);
        g.m_280509_(l + W / 2 + 3, t + 4, l + W - 4, t + H - 4, PAGE);
        g.m_280509_(l + W / 2 - 3, t + 4, l + W / 2 + 3, t + H - 4, SPINE);
        g.m_280509_(l + W / 2 - 12, t + 4, l + W / 2 - 3, t + H - 4, PAGE_SHADE);
        g.m_280509_(l + W / 2 + 3, t + 4, l + W / 2 + 12, t + H - 4, PAGE_SHADE);

        // Corner studs.
        for (int cx : new int[] { l - 4, l + W + 1 })
        for (int cy : new int[] { t - 4, t + H + 1 }) {
            g.m_280509_(cx, cy, cx + 3, cy + 3, BRASS);
        }

        // Tooltips come after the pages so they draw on top; the superclass call comes last.
        drawTabs(g, mouseX, mouseY);
        drawList(g, mouseX, mouseY);
        drawEntry(g);
        drawTooltips(g, mouseX, mouseY);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    private void drawTabs(GuiGraphics g, int mx, int my) {
        // Tabs are 16 by 18 pixels in one row; drawTooltips and the click handler repeat this same
        // geometry, so all three must change together.
        int x = leftPageX() - 2, y = top() + 10;
        for (CodexCategory c : CodexCategory.values()) {
            boolean active = c == category;
            g.m_280509_(x, y, x + 16, y + 18, active ? 0x60D0A84C : 0x20000000);
            if (active) g.m_280509_(x, y + 17, x + 16, y + 18, BRASS_DARK);
            g.m_280480_(c.icon(), x, y + 1);
            x += 16;
        }
        int separatorY = top() + 31;
        g.m_280509_(leftPageX(), separatorY, leftPageX() + pageW(), separatorY + 1, BRASS_DARK);
        Component title = Component.m_237115_(category.titleKey());
        g.m_280614_(f_96547_, title, leftPageX(), top() + 33, INK_ACCENT, false);
    }

    private void drawList(GuiGraphics g, int mx, int my) {
        List<CodexEntry> entries = visibleEntries();
        int rows = visibleRows();
        // The scroll is bounded by 0 and max(0, size - rows): 12 entries with 8 rows allow 0 to 4,
        // and 5 entries force 0.
        listScroll = Mth.m_14045_(listScroll, 0, Math.max(0, entries.size() - rows));

        int x = leftPageX(), y0 = listTop() + 8;
        // Stops at eight rows or at the end of the list, whichever comes first.
        for (int i = 0; i < rows && listScroll + i < entries.size(); i++) {
            CodexEntry e = entries.get(listScroll + i);
            int y = y0 + i * ROW_H;
            int level = ClientCodex.level(e.id);
            boolean hover = mx >= x && mx < x + pageW() && my >= y && my < y + ROW_H;
            // The selection tint wins over the hover tint on the same row.
            if (e.id.equals(selected)) g.m_280509_(x - 2, y - 1, x + pageW(), y + ROW_H - 1, SELECT);
            else if (hover) g.m_280509_(x - 2, y - 1, x + pageW(), y + ROW_H - 1, 0x18000000);

            if (level > 0) {
                g.m_280480_(e.icon.get(), x, y);
            } else {
                g.m_280056_(f_96547_, "?", x + 5, y + 4, INK_FAINT, false);
            }
            Component name = level > 0 ? Component.m_237115_(e.titleKey())
                    : Component.m_237115_("gui.galmenex.codex.unknown");
            // The name gets pageW() - 26 pixels of width, leaving room for the 20-pixel icon
            // column and the marker on the right.
            String text = f_96547_.m_92834_(name.getString(), pageW() - 26);
            g.m_280056_(f_96547_, text, x + 20, y + 4, level > 0 ? INK : INK_FAINT, false);
            // The dot marks a partly read entry: with 3 levels, levels 1 and 2 show it and level 3
            // does not.
            if (level > 0 && level < e.levels) {
                g.m_280056_(f_96547_, "·", x + pageW() - 6, y + 2, INK_ACCENT, false);
            }
        }
        if (entries.isEmpty()) {
            g.m_280614_(f_96547_, Component.m_237115_("gui.galmenex.codex.empty"),
                    x, y0 + 4, INK_FAINT, false);
        }
        // The arrows show only when rows are hidden above or below the current window.
        if (listScroll > 0) {
            g.m_280056_(f_96547_, "▲", leftPageX() + pageW() - 8, listTop() - 3, INK_ACCENT, false);
        }
        // Place for the arrow showing rows hidden below.
        if (listScroll + rows < entries.size()) {
            g.m_280056_(f_96547_, "▼", leftPageX() + pageW() - 8, top() + H - 16, INK_ACCENT, false);
        }
        // Progress line under the list.
        g.m_280614_(f_96547_, Component.m_237110_("gui.galmenex.codex.progress",
                        ClientCodex.discovered(), Codex.entries().size()),
                leftPageX(), top() + H - 14, INK_FAINT, false);
    }

    private void drawEntry(GuiGraphics g) {
        int x = rightPageX(), y = top() + 12, w = pageW();
        // An id the codex cannot find falls through to the intro page, the same as no selection.
        CodexEntry entry = selected == null ? null : Codex.get(selected);
        if (entry == null) {
            // Intro blurb when nothing is chosen.
            g.m_280653_(f_96547_, Component.m_237115_("gui.galmenex.codex.title"),
                    x + w / 2, y + 6, INK_ACCENT);
            g.m_280509_(x + 12, y + 20, x + w - 12, y + 21, BRASS_DARK);
            List<FormattedCharSequence> intro = f_96547_.m_92923_(
                    Component.m_237115_("gui.galmenex.codex.intro"), w);
            // The intro is capped at 14 lines of 10 pixels, whatever the wrapped length.
            for (int i = 0; i < intro.size() && i < 14; i++) {
                g.m_280649_(f_96547_, intro.get(i), x, y + 30 + i * 10, INK, false);
            }
            return;
        }

        int level = ClientCodex.level(entry.id);
        // Icon at 2x in the header.
        if (level > 0) {
            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_(x, y, 0);
            g.m_280168_().m_85841_(2f, 2f, 1f);
            g.m_280480_(entry.icon.get(), 0, 0);
            g.m_280168_().m_85849_();
        } else {
            g.m_280056_(f_96547_, "?", x + 12, y + 8, INK_FAINT, false);
        }
        Component title = level > 0 ? Component.m_237115_(entry.titleKey())
                : Component.m_237115_("gui.galmenex.codex.unknown");
        List<FormattedCharSequence> titleLines = f_96547_.m_92923_(title, w - 40);
        // The title wraps to w - 40 and shows at most two lines of 11 pixels.
        for (int i = 0; i < titleLines.size() && i < 2; i++) {
            g.m_280649_(f_96547_, titleLines.get(i), x + 38, y + 4 + i * 11, INK_ACCENT, false);
        }
        g.m_280509_(x, y + 36, x + w, y + 37, BRASS_DARK);

        // Body text, scrolled.
        List<FormattedCharSequence> lines = bodyLines(entry, level, w);
        // With H = 196 this gives textTop = top + 54 and textBottom = top + 178, so fit = 124 / 10
        // = 12 lines.
        int textTop = y + 42, textBottom = top() + H - 18;
        int fit = (textBottom - textTop) / 10;
        // With 20 body lines and fit 12, textScroll is held between 0 and 8.
        textScroll = Mth.m_14045_(textScroll, 0, Math.max(0, lines.size() - fit));
        int color = level > 0 ? INK : INK_FAINT;
        for (int i = 0; i < fit && textScroll + i < lines.size(); i++) {
            g.m_280649_(f_96547_, lines.get(textScroll + i), x, textTop + i * 10, color, false);
        }
        if (textScroll > 0) g.m_280056_(f_96547_, "▲", x + w - 8, textTop - 8, INK_ACCENT, false);
        if (textScroll + fit < lines.size()) {
            g.m_280056_(f_96547_, "▼", x + w - 8, textBottom - 8, INK_ACCENT, false);
        }

        // "More to find" marker when not yet the full account.
        if (level > 0 && level < entry.levels) {
            g.m_280614_(f_96547_, Component.m_237115_("gui.galmenex.codex.more"),
                    x, top() + H - 14, INK_ACCENT, false);
        }
    }

    /** Body lines for the right page, recomputed only when entry, level or width change. */
    private List<FormattedCharSequence> bodyLines(CodexEntry entry, int level, int width) {
        // Width is in the key so a resize rewraps the text; level is in the key so an unlock
        // during viewing swaps it.
        String key = entry.id + "/" + level + "/" + width;
        if (key.equals(cachedKey)) return cachedLines;
        // Level 0 shows the hint, fullLevel or higher shows the full body, anything between shows
        // the summary: with fullLevel 3, levels 1 and 2 both get the summary.
        String textKey = level <= 0 ? entry.hintKey()
                : (level >= entry.fullLevel() ? entry.bodyKey() : entry.summaryKey());
        List<FormattedCharSequence> lines = new java.util.ArrayList<>();
        // Each newline-separated paragraph is wrapped on its own; an empty paragraph adds one
        // blank line, so blank lines in the translation survive.
        for (String paragraph : Component.m_237115_(textKey).getString().split("\n")) {
            if (paragraph.isEmpty()) lines.add(FormattedCharSequence.f_13691_);
            else lines.addAll(f_96547_.m_92923_(Component.m_237113_(paragraph), width));
        }
        cachedKey = key;
        cachedLines = lines;
        return lines;
    }

    private void drawTooltips(GuiGraphics g, int mx, int my) {
        // Tab hover names.
        int x = leftPageX() - 2, y = top() + 10;
        for (CodexCategory c : CodexCategory.values()) {
            // This hit box matches the tab rectangles drawn in drawTabs.
            if (mx >= x && mx < x + 16 && my >= y && my < y + 18) {
                g.m_280557_(f_96547_, Component.m_237115_(c.titleKey()), mx, my);
            }
            x += 16;
        }
    }

    // ----- input -------------------------------------------------------------------------

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // Category tabs.
        int x = leftPageX() - 2, y = top() + 10;
        for (CodexCategory c : CodexCategory.values()) {
            if (mx >= x && mx < x + 16 && my >= y && my < y + 18) {
                // Switching tabs resets the list, the selection and the text scroll, so the new
                // category opens on the intro page at the top.
                category = c;
                listScroll = 0;
                selected = null;
                textScroll = 0;
                return true;
            }
            x += 16;
        }
        // List selection.
        List<CodexEntry> entries = visibleEntries();
        int rx = leftPageX(), y0 = listTop() + 8;
        // The hit test uses the current listScroll and the same row geometry as drawList, so a
        // click maps to the row shown under the cursor.
        for (int i = 0; i < visibleRows() && listScroll + i < entries.size(); i++) {
            int ry = y0 + i * ROW_H;
            if (mx >= rx && mx < rx + pageW() && my >= ry && my < ry + ROW_H) {
                selected = entries.get(listScroll + i).id;
                textScroll = 0;
                return true;
            }
        }
        return super.m_6375_(mx, my, button);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // Any upward wheel movement scrolls back by one step and any downward movement forward.
        // The left half of the book moves the list one row per step; the right half moves the text
        // three lines per step.
        int step = delta > 0 ? -1 : 1;
        if (mx < left() + W / 2.0) listScroll += step;
        else textScroll += step * 3;
        return true;
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // Up/down and page keys scroll the entry text.
        if (key == 264) { textScroll += 2; return true; }   // down
        if (key == 265) { textScroll -= 2; return true; }   // up
        if (key == 267) { textScroll += 10; return true; }  // page down
        if (key == 266) { textScroll -= 10; return true; }  // page up
        if (key == 262 || key == 263) {                     // right / left — cycle categories
            CodexCategory[] all = CodexCategory.values();
            // floorMod wraps in both directions: from the first category, left goes to the last.
            int i = Math.floorMod(category.ordinal() + (key == 262 ? 1 : -1), all.length);
            category = all[i];
            listScroll = 0;
            // Unlike a tab click, the arrow keys leave textScroll as it is; the next draw pulls it
            // back into range.
            selected = null;
            return true;
        }
        // Whatever key is bound to the inventory also closes the book.
        if (Minecraft.m_91087_().f_91066_.f_92092_.m_90832_(key, scan)) {
            m_7379_(); // inventory key closes the book
            return true;
        }
        return super.m_7933_(key, scan, mods);
    }
}
