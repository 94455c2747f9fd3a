// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.block;

/** The sounds of a block, by material name, with volume and pitch. */
public class SoundType {
    /** STONE */
    public static final SoundType f_56742_ = new SoundType("stone", 1.0F, 1.0F);
    /** METAL */
    public static final SoundType f_56725_ = new SoundType("metal", 1.0F, 1.5F);
    /** BASALT */
    public static final SoundType f_56718_ = new SoundType("basalt", 1.0F, 1.0F);
    /** NETHER_BRICKS */
    public static final SoundType f_56721_ = new SoundType("nether_bricks", 1.0F, 1.0F);
    /** AMETHYST */
    public static final SoundType f_154654_ = new SoundType("amethyst", 1.0F, 1.0F);
    /** AMETHYST_CLUSTER */
    public static final SoundType f_154655_ = new SoundType("amethyst_cluster", 1.0F, 1.0F);
    /** COPPER */
    public static final SoundType f_154663_ = new SoundType("copper", 1.0F, 1.0F);
    /** POLISHED_DEEPSLATE */
    public static final SoundType f_154678_ = new SoundType("polished_deepslate", 1.0F, 1.0F);
    /** DEEPSLATE_TILES */
    public static final SoundType f_154679_ = new SoundType("deepslate_tiles", 1.0F, 1.0F);
    /** DEEPSLATE_BRICKS */
    public static final SoundType f_154677_ = new SoundType("deepslate_bricks", 1.0F, 1.0F);
    public static final SoundType DEEPSLATE_BRICKS = f_154677_;

    /** Material name: the sounds are block.NAME.break, .step, .place, .hit, .fall */
    public final String name;
    /** volume */
    public final float f_56731_;
    /** pitch */
    public final float f_56732_;

    public SoundType(String name, float volume, float pitch) {
        this.name = name;
        this.f_56731_ = volume;
        this.f_56732_ = pitch;
    }

}
