// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.item.alchemy;

/** A potion kind by its vanilla id. */
public class Potion {
    private final String name;

    public Potion(String name) {
        this.name = name;
    }

    /** The id, e.g. "minecraft:strong_healing". */
    public String id() { return "minecraft:" + name; }

    @Override
    public String toString() { return id(); }
}
