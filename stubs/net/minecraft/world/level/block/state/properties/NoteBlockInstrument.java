// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.block.state.properties;

/** The sound a note block plays on top of a block. */
public enum NoteBlockInstrument {
    HARP, BASEDRUM, IRON_XYLOPHONE
}
