/*
 * Writes blockstate, block model and item model files for every block definition under the
 * galmenex namespace, then lets each datagen module add its own. For each definition, the model
 * kind picks a provider helper. Textures come from the block's own name or, for slab, stairs, wall
 * and pane shapes, from the name of its base block. Every kind also gets an item model: it parents
 * the block model, or a separate inventory model for walls, or a flat generated model for panes.
 */
package dev.galmenex.datagen.models;

import dev.galmenex.datagen.DatagenModule;
import dev.galmenex.datagen.DatagenModules;
import dev.galmenex.registry.ModBlocks;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

/** Blockstates and models generated from the block definitions. */
public final class ModBlockStateProvider extends BlockStateProvider {
    public ModBlockStateProvider(PackOutput output, ExistingFileHelper helper) {
        super(output, "galmenex", helper);
    }

    /**
     * The path is resolved in this mod's namespace: tex("basalt") is galmenex:block/basalt.
     */
    private ResourceLocation tex(String name) {
        return modLoc("block/" + name);
    }

    @Override
    protected void registerStatesAndModels() {
        for (ModBlocks.BlockDef def : ModBlocks.defs()) {
            Block block = def.block().get();
            String n = def.name();
            // The casts in the pillar, slab, stairs, wall and pane cases throw ClassCastException
            // if a definition's block is not of the matching class.
            switch (def.model()) {
                case CUBE_ALL -> simpleBlockWithItem(block, models().cubeAll(n, tex(n)));
                case CUBE_COLUMN -> simpleBlockWithItem(block,
                        models().cubeColumn(n, tex(n), tex(n + "_top")));
                case PILLAR -> {
                    // A pillar named log uses block/log for its sides and block/log_top for its
                    // ends.
                    axisBlock((RotatedPillarBlock) block, tex(n), tex(n + "_top"));
                    blockItem(n);
                }
                case SLAB -> {
                    slabBlock((SlabBlock) block, tex(def.base()), tex(def.base()));
                    blockItem(n);
                }
                case STAIRS -> {
                    stairsBlock((StairBlock) block, tex(def.base()));
                    blockItem(n);
                }
                case WALL -> {
                    wallBlock((WallBlock) block, tex(def.base()));
                    // The item parents this separately written inventory model; for example, a
                    // wall named brick_wall uses block/brick_wall_inventory.
                    models().wallInventory(n + "_inventory", tex(def.base()));
                    itemModels().withExistingParent(n, modLoc("block/" + n + "_inventory"));
                }
                case GLASS -> simpleBlockWithItem(block,
                        models().cubeAll(n, tex(n)).renderType("cutout"));
                case PANE -> {
                    paneBlockWithRenderType((IronBarsBlock) block, tex(def.base()), tex(def.base()), "cutout");
                    itemModels().withExistingParent(n, mcLoc("item/generated"))
                            .texture("layer0", tex(def.base()));
                }
            }
        }
        for (DatagenModule module : DatagenModules.ALL) {
            module.blockStates(this);
        }
    }

    private void blockItem(String name) {
        itemModels().withExistingParent(name, modLoc("block/" + name));
    }
}
