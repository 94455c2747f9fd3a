// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.core.particles;

/**
 * The particle types the mod shows. Ids are the vanilla ones where known; the other types are named after
 * their field, which is enough: the stand-in draws no particles.
 */
public final class ParticleTypes {
    /** BLOCK: a block-textured particle */
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>("minecraft:block");
    /** DUST */
    public static final ParticleType<DustParticleOptions> DUST = new ParticleType<>("minecraft:dust");
    /** flame */
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("minecraft:flame");
    /** f_123745_ */
    public static final SimpleParticleType f_123745_ = new SimpleParticleType("minecraft:f_123745_");
    /** f_123747_ */
    public static final SimpleParticleType f_123747_ = new SimpleParticleType("minecraft:f_123747_");
    /** f_123748_ */
    public static final SimpleParticleType f_123748_ = new SimpleParticleType("minecraft:f_123748_");
    /** f_123755_ */
    public static final SimpleParticleType f_123755_ = new SimpleParticleType("minecraft:f_123755_");
    /** f_123756_ */
    public static final SimpleParticleType f_123756_ = new SimpleParticleType("minecraft:f_123756_");
    /** f_123759_ */
    public static final SimpleParticleType f_123759_ = new SimpleParticleType("minecraft:f_123759_");
    /** f_123760_ */
    public static final SimpleParticleType f_123760_ = new SimpleParticleType("minecraft:f_123760_");
    /** smoke */
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("minecraft:smoke");
    /** f_123765_ */
    public static final SimpleParticleType f_123765_ = new SimpleParticleType("minecraft:f_123765_");
    /** f_123766_ */
    public static final SimpleParticleType f_123766_ = new SimpleParticleType("minecraft:f_123766_");
    /** f_123767_ */
    public static final SimpleParticleType f_123767_ = new SimpleParticleType("minecraft:f_123767_");
    /** f_123777_ */
    public static final SimpleParticleType f_123777_ = new SimpleParticleType("minecraft:f_123777_");
    /** f_123789_ */
    public static final SimpleParticleType f_123789_ = new SimpleParticleType("minecraft:f_123789_");
    /** f_123796_ */
    public static final SimpleParticleType f_123796_ = new SimpleParticleType("minecraft:f_123796_");
    /** f_123797_ */
    public static final SimpleParticleType f_123797_ = new SimpleParticleType("minecraft:f_123797_");
    /** f_123800_ */
    public static final SimpleParticleType f_123800_ = new SimpleParticleType("minecraft:f_123800_");
    /** enchanted_hit */
    public static final SimpleParticleType f_123808_ = new SimpleParticleType("minecraft:enchanted_hit");
    /** enchant */
    public static final SimpleParticleType f_123809_ = new SimpleParticleType("minecraft:enchant");
    /** end_rod */
    public static final SimpleParticleType f_123810_ = new SimpleParticleType("minecraft:end_rod");
    /** f_123812_ */
    public static final SimpleParticleType f_123812_ = new SimpleParticleType("minecraft:f_123812_");
    /** f_123813_ */
    public static final SimpleParticleType f_123813_ = new SimpleParticleType("minecraft:f_123813_");
    /** f_175830_ */
    public static final SimpleParticleType f_175830_ = new SimpleParticleType("minecraft:f_175830_");
    /** f_175834_ */
    public static final SimpleParticleType f_175834_ = new SimpleParticleType("minecraft:f_175834_");
    public static final SimpleParticleType END_ROD = f_123810_;
    public static final SimpleParticleType ENCHANT = f_123809_;

    private ParticleTypes() {
    }
}
