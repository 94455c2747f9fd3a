// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** A named sound (sounds.json entry). */
public class SoundEvent {
    private final ResourceLocation location;

    protected SoundEvent(ResourceLocation location) {
        this.location = location;
    }

    /** createVariableRangeEvent(id) */
    public static SoundEvent m_262824_(ResourceLocation id) { return new SoundEvent(id); }

    /** getLocation() */
    public ResourceLocation m_11660_() { return location; }

    @Override
    public String toString() { return "SoundEvent[" + location + "]"; }
}
