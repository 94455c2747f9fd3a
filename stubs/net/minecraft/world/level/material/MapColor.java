// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.material;

/** The colour a block shows on maps: an id and an RGB value. */
public class MapColor {
    /** NONE */
    public static final MapColor NONE = new MapColor(0, 0x000000);
    /** STONE */
    public static final MapColor f_283947_ = new MapColor(11, 0x707070);
    /** COLOR_ORANGE: warm brass */
    public static final MapColor f_283757_ = new MapColor(15, 0xD87F33);
    /** COLOR_LIGHT_BLUE: starlight blue */
    public static final MapColor f_283869_ = new MapColor(17, 0x6699D8);
    /** COLOR_CYAN: verdigris */
    public static final MapColor f_283745_ = new MapColor(23, 0x4C7F99);
    /** COLOR_PURPLE: dusky stone */
    public static final MapColor f_283889_ = new MapColor(24, 0x7F3FB2);
    /** COLOR_BLUE: vesper stone */
    public static final MapColor f_283908_ = new MapColor(25, 0x334CB2);
    /** COLOR_RED: cinder and meteoric rock */
    public static final MapColor f_283927_ = new MapColor(28, 0x993333);
    /** COLOR_BLACK */
    public static final MapColor COLOR_BLACK = new MapColor(29, 0x191919);

    /** id */
    public final int f_283805_;
    /** col: RGB */
    public final int f_283871_;

    public MapColor(int id, int col) {
        this.f_283805_ = id;
        this.f_283871_ = col;
    }
}
