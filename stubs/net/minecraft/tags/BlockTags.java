// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/** Vanilla block tags the mod names, plus Forge's create helper. */
public class BlockTags {
    /** MINEABLE_WITH_AXE */
    public static final TagKey<Block> f_144280_ = vanilla("mineable/axe");
    /** MINEABLE_WITH_PICKAXE */
    public static final TagKey<Block> f_144282_ = vanilla("mineable/pickaxe");
    /** MINEABLE_WITH_SHOVEL */
    public static final TagKey<Block> f_144283_ = vanilla("mineable/shovel");
    /** NEEDS_DIAMOND_TOOL */
    public static final TagKey<Block> f_144284_ = vanilla("needs_diamond_tool");
    /** NEEDS_IRON_TOOL */
    public static final TagKey<Block> f_144285_ = vanilla("needs_iron_tool");
    /** NEEDS_STONE_TOOL */
    public static final TagKey<Block> f_144286_ = vanilla("needs_stone_tool");
    /** STAIRS */
    public static final TagKey<Block> f_13030_ = vanilla("stairs");
    /** SLABS */
    public static final TagKey<Block> f_13031_ = vanilla("slabs");
    /** WALLS */
    public static final TagKey<Block> f_13032_ = vanilla("walls");
    /** DRAGON_IMMUNE */
    public static final TagKey<Block> f_13069_ = vanilla("dragon_immune");
    /** WITHER_IMMUNE */
    public static final TagKey<Block> f_13070_ = vanilla("wither_immune");

    private static TagKey<Block> vanilla(String path) {
        return create(new ResourceLocation("minecraft", path));
    }

    /** create(ResourceLocation): a block tag key (Forge helper). */
    public static TagKey<Block> create(ResourceLocation id) {
        return TagKey.m_203882_(Registries.f_256747_, id);
    }
}
