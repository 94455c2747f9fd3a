// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.MapColor;

/** The vanilla blocks the stand-in knows, registered in the block registry under minecraft ids. */
public class Blocks {
    /** AIR */
    public static final Block f_50016_ = reg("air", new Block(Properties.m_284310_().air()));
    /** STONE */
    public static final Block f_50069_ = reg("stone", new Block(stone(1.5F, 6.0F)));
    /** GRAVEL */
    public static final Block f_49994_ = reg("gravel", new Block(Properties.m_284310_().m_60978_(0.6F)));
    /** COARSE_DIRT */
    public static final Block f_50546_ = reg("coarse_dirt", new Block(Properties.m_284310_().m_60978_(0.5F)));
    /** DEEPSLATE */
    public static final Block f_152550_ = reg("deepslate", new Block(stone(3.0F, 6.0F)));
    /** POLISHED_DEEPSLATE */
    public static final Block f_152555_ = reg("polished_deepslate", new Block(stone(3.5F, 6.0F)));
    /** SMOOTH_BASALT */
    public static final Block f_152597_ = reg("smooth_basalt", new Block(stone(1.25F, 4.2F)));
    /** MAGMA_BLOCK */
    public static final Block f_50450_ = reg("magma_block",
            new Block(stone(0.5F, 0.5F).m_60953_(s -> 3)));
    /** LIGHTNING_ROD */
    public static final Block f_152587_ = reg("lightning_rod",
            new Block(Properties.m_284310_().m_60999_().m_60913_(3.0F, 6.0F).m_60955_()));
    /** CHEST */
    public static final Block f_50087_ = reg("chest", new ChestBlock(Properties.m_284310_().m_60978_(2.5F)));
    /** SPAWNER */
    public static final Block f_50085_ = reg("spawner",
            new SpawnerBlock(stone(5.0F, 5.0F).m_60955_()));
    /** FIRE */
    public static final Block f_50083_ = reg("fire",
            new BaseFireBlock(Properties.m_284310_().m_280170_().m_60910_().m_60953_(s -> 15)));

    /** GRASS_BLOCK */
    public static final Block f_50440_ = reg("grass_block", new Block(Properties.m_284310_().m_60978_(0.6F)));
    /** DIRT */
    public static final Block f_50493_ = reg("dirt", new Block(Properties.m_284310_().m_60978_(0.5F)));
    /** SAND */
    public static final Block f_49992_ = reg("sand", new Block(Properties.m_284310_().m_60978_(0.5F)));
    /** SNOW_BLOCK */
    public static final Block f_50127_ = reg("snow_block", new Block(Properties.m_284310_().m_60978_(0.2F)));
    /** BEDROCK */
    public static final Block f_50752_ = reg("bedrock", new Block(Properties.m_284310_().m_60913_(-1.0F, 3600000.0F)));
    /** WATER: a still water source, no collision, sky light dimmed by the fluid */
    public static final Block f_49990_ = reg("water", new Block(Properties.m_284310_().m_280170_().m_60910_().m_222994_()) {
        // Water is a plain Block with no level property here, whereas in Minecraft it is a liquid
        // block whose states carry a fluid level.
        @Override
        public net.minecraft.world.level.material.FluidState m_5888_(net.minecraft.world.level.block.state.BlockState state) {
            // Every state reports a still source, whereas Minecraft's water gives flowing fluid
            // for nonzero levels.
            return net.minecraft.world.level.material.FluidState.WATER;
        }
    });

    /**
     * All blocks built with this share the stone map colour, whereas Minecraft gives deepslate,
     * smooth basalt and magma their own.
     */
    private static Properties stone(float hardness, float resistance) {
        return Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60999_().m_60913_(hardness, resistance);
    }

    private static Block reg(String path, Block block) {
        BuiltInRegistries.f_256975_.register(new ResourceLocation("minecraft", path), block);
        return block;
    }
}
