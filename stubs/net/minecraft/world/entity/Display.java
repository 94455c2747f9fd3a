// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

/** A display entity: shows something with a transformation, interpolated over time. */
public class Display extends Entity {
    /** transformation: left_rotation, right_rotation, scale, translation. */
    protected CompoundTag transformation = new CompoundTag();
    protected int interpolationDuration;
    protected int startInterpolation;
    /** brightness override (sky, block), or null for the world's light. */
    protected CompoundTag brightness;
    protected float viewRange = 1.0F;
    protected float width;
    protected float height;

    public Display(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    /** The transformation compound. */
    public CompoundTag transformation() { return transformation; }

    /** Ticks over which the latest transformation is blended in. */
    public int interpolationDuration() { return interpolationDuration; }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("transformation")) transformation = tag.m_128469_("transformation");
        if (tag.m_128441_("interpolation_duration")) interpolationDuration = tag.m_128451_("interpolation_duration");
        if (tag.m_128441_("start_interpolation")) startInterpolation = tag.m_128451_("start_interpolation");
        if (tag.m_128441_("brightness")) brightness = tag.m_128469_("brightness");
        if (tag.m_128441_("view_range")) viewRange = tag.m_128457_("view_range");
        if (tag.m_128441_("width")) width = tag.m_128457_("width");
        if (tag.m_128441_("height")) height = tag.m_128457_("height");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128365_("transformation", transformation);
        tag.m_128405_("interpolation_duration", interpolationDuration);
        tag.m_128405_("start_interpolation", startInterpolation);
        if (brightness != null) tag.m_128365_("brightness", brightness);
        tag.m_128350_("view_range", viewRange);
        tag.m_128350_("width", width);
        tag.m_128350_("height", height);
    }

    /** A display of an item stack. */
    public static class ItemDisplay extends Display {
        /** The displayed item as saved ("id", "Count", "tag"). */
        private CompoundTag item = new CompoundTag();
        private String itemDisplay = "none";

        public ItemDisplay(EntityType<?> type, Level level) {
            super(type, level);
        }

        /** The displayed item's saved form. */
        public CompoundTag itemTag() { return item; }

        /** The item display context ("none", "ground", "head", ...). */
        public String itemDisplay() { return itemDisplay; }

        @Override
        protected void m_7378_(CompoundTag tag) {
            super.m_7378_(tag);
            if (tag.m_128441_("item")) item = tag.m_128469_("item");
            if (tag.m_128441_("item_display")) itemDisplay = tag.m_128461_("item_display");
        }

        @Override
        protected void m_7380_(CompoundTag tag) {
            super.m_7380_(tag);
            tag.m_128365_("item", item);
            tag.m_128359_("item_display", itemDisplay);
        }
    }
}
