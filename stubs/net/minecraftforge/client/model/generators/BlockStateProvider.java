// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * Blockstates with their block and item models. Each block gets either a variant builder (one
 * model choice per state) or a vanilla shape ({@link ShapeState}: its kind and named models).
 */
public abstract class BlockStateProvider implements DataProvider {
    protected final PackOutput output;
    protected final String modid;
    protected final ExistingFileHelper existingFileHelper;
    private final BlockModelProvider blockModels;
    private final ItemModelProvider itemModels;
    private final Map<Block, Object> registeredBlocks = new LinkedHashMap<>();

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
        this.existingFileHelper = existingFileHelper;
        this.blockModels = new BlockModelProvider(output, modid, existingFileHelper) {
            @Override
            protected void registerModels() {
            }
        };
        this.itemModels = new ItemModelProvider(output, modid, existingFileHelper) {
            @Override
            protected void registerModels() {
            }
        };
    }

    protected abstract void registerStatesAndModels();

    /** A vanilla blockstate shape: kind (axis, slab, stairs, wall, pane, horizontal) and its models by role. */
    public record ShapeState(String kind, Map<String, ModelFile> models) {
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        blockModels.getGeneratedModels().clear();
        itemModels.getGeneratedModels().clear();
        registeredBlocks.clear();
        registerStatesAndModels();
        java.nio.file.Path assets = output.getOutputFolder(PackOutput.Target.RESOURCE_PACK);
        java.util.List<CompletableFuture<?>> writes = new java.util.ArrayList<>();
        registeredBlocks.forEach((block, state) -> {
            ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(block);
            writes.add(DataProvider.saveStable(cache, BlockStateJson.toJson(block, state),
                    assets.resolve(id.getNamespace()).resolve("blockstates").resolve(id.getPath() + ".json")));
        });
        writes.add(blockModels.writeModels(cache));
        writes.add(itemModels.writeModels(cache));
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() {
        return "Block States: " + modid;
    }

    public BlockModelProvider models() {
        return blockModels;
    }

    public ItemModelProvider itemModels() {
        return itemModels;
    }

    public ResourceLocation modLoc(String name) {
        return new ResourceLocation(modid, name);
    }

    public ResourceLocation mcLoc(String name) {
        return new ResourceLocation("minecraft", name);
    }

    /** The block's registry path. */
    protected String name(Block block) {
        return BuiltInRegistries.f_256975_.m_7981_(block).getPath();
    }

    private void register(Block block, Object state) {
        if (registeredBlocks.containsKey(block)) throw new IllegalArgumentException("Block state already registered for " + block);
        registeredBlocks.put(block, state);
    }

    private void shape(Block block, String kind, Object... roleModels) {
        Map<String, ModelFile> models = new LinkedHashMap<>();
        for (int i = 0; i < roleModels.length; i += 2) models.put((String) roleModels[i], (ModelFile) roleModels[i + 1]);
        register(block, new ShapeState(kind, models));
    }

    public VariantBlockStateBuilder getVariantBuilder(Block block) {
        Object existing = registeredBlocks.get(block);
        // In Forge, the axis, slab, stairs and horizontal shapes are kept as variant builders, so
        // getVariantBuilder returns them later, and a non-variant entry fails with
        // IllegalStateException. Here any ShapeState entry reaches register, which throws
        // IllegalArgumentException.
        if (existing instanceof VariantBlockStateBuilder v) return v;
        VariantBlockStateBuilder v = new VariantBlockStateBuilder(block);
        register(block, v);
        return v;
    }

    public void simpleBlock(Block block, ModelFile model) {
        getVariantBuilder(block).forAllStates(state -> ConfiguredModel.builder().modelFile(model).build());
    }

    public void simpleBlockItem(Block block, ModelFile model) {
        itemModels.getBuilder(name(block)).parent(model);
    }

    public void simpleBlockWithItem(Block block, ModelFile model) {
        simpleBlock(block, model);
        simpleBlockItem(block, model);
    }

    /** Pillar: a column model along Y and a horizontal one along X and Z. */
    public void axisBlock(RotatedPillarBlock block, ResourceLocation side, ResourceLocation end) {
        String n = name(block);
        shape(block, "axis",
                "vertical", blockModels.cubeColumn(n, side, end),
                "horizontal", blockModels.withExistingParent(n + "_horizontal", mcLoc("block/cube_column_horizontal"))
                        .texture("side", side).texture("end", end));
    }

    /** Slab: bottom, top and the given double-slab model. */
    public void slabBlock(SlabBlock block, ResourceLocation doubleslab, ResourceLocation texture) {
        String n = name(block);
        // The double-slab model is taken unchecked. Forge looks it up as an existing file through
        // the ExistingFileHelper and fails when that file is absent.
        shape(block, "slab",
                "bottom", sided(n, "block/slab", texture),
                "top", sided(n + "_top", "block/slab_top", texture),
                "double", new ModelFile.UncheckedModelFile(doubleslab));
    }

    /** Stairs: straight, inner and outer models. */
    public void stairsBlock(StairBlock block, ResourceLocation texture) {
        String n = name(block);
        shape(block, "stairs",
                "straight", sided(n, "block/stairs", texture),
                "inner", sided(n + "_inner", "block/inner_stairs", texture),
                "outer", sided(n + "_outer", "block/outer_stairs", texture));
    }

    private BlockModelBuilder sided(String name, String parent, ResourceLocation texture) {
        return blockModels.withExistingParent(name, mcLoc(parent))
                .texture("side", texture).texture("bottom", texture).texture("top", texture);
    }

    /** Wall: post, side and tall side models (multipart). */
    public void wallBlock(WallBlock block, ResourceLocation texture) {
        String n = name(block);
        shape(block, "wall",
                "post", blockModels.withExistingParent(n + "_post", mcLoc("block/template_wall_post")).texture("wall", texture),
                "side", blockModels.withExistingParent(n + "_side", mcLoc("block/template_wall_side")).texture("wall", texture),
                "side_tall", blockModels.withExistingParent(n + "_side_tall", mcLoc("block/template_wall_side_tall"))
                        .texture("wall", texture));
    }

    /** Pane: post, sides and no-side models (multipart), all with the render type. */
    public void paneBlockWithRenderType(IronBarsBlock block, ResourceLocation pane, ResourceLocation edge, String renderType) {
        String n = name(block);
        shape(block, "pane",
                "post", pane(n + "_post", "block/template_glass_pane_post", pane, edge, renderType),
                "side", pane(n + "_side", "block/template_glass_pane_side", pane, edge, renderType),
                "side_alt", pane(n + "_side_alt", "block/template_glass_pane_side_alt", pane, edge, renderType),
                "noside", pane(n + "_noside", "block/template_glass_pane_noside", pane, null, renderType),
                "noside_alt", pane(n + "_noside_alt", "block/template_glass_pane_noside_alt", pane, null, renderType));
    }

    private BlockModelBuilder pane(String name, String parent, ResourceLocation pane, ResourceLocation edge, String renderType) {
        BlockModelBuilder b = blockModels.withExistingParent(name, mcLoc(parent)).texture("pane", pane);
        if (edge != null) b.texture("edge", edge);
        return b.renderType(renderType);
    }

    /** Horizontal facing: one model turned by the block's facing (north is unrotated). */
    public void horizontalBlock(Block block, ModelFile model) {
        shape(block, "horizontal", "model", model);
    }
}
