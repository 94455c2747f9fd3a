/*
 * Supplies the boss content's generated data: biome, block, item and entity tags, the Observatory
 * and Galmenex structures with their ring placements, lit, gate and Core block-state models,
 * telegraph item models, boss and chest loot tables, and English and Spanish messages. Each
 * override is a DatagenModule hook that receives a provider, a bootstrap context or a loot
 * consumer and only adds entries to it. The class keeps no fields, so hooks share nothing at
 * runtime. The structure sets still depend on structures(), because they look the structures up by
 * the same BossContent keys.
 */
package dev.galmenex.datagen.boss;

import dev.galmenex.Galmenex;
import dev.galmenex.content.boss.GalmenexCoreBlock;
import dev.galmenex.content.boss.BossContent;
import dev.galmenex.content.boss.GateBlock;
import dev.galmenex.content.boss.LitBlock;
import dev.galmenex.content.gear.GearContent;
import dev.galmenex.datagen.DatagenModule;
import dev.galmenex.datagen.lang.Names;
import dev.galmenex.datagen.loot.ChestLoot;
import dev.galmenex.datagen.loot.EntityLoot;
import dev.galmenex.datagen.tags.ModTagProviders;
import dev.galmenex.registry.ModBlocks;
import dev.galmenex.registry.ModItems;
import dev.galmenex.registry.ModTags;
import dev.galmenex.world.structure.GalmenexStructure;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.core.Direction;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.StructureSpawnOverride;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;
import net.minecraft.world.level.levelgen.structure.placement.ConcentricRingsStructurePlacement;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.TagEntry;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.functions.SetPotionFunction;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.client.model.generators.BlockModelBuilder;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.client.model.generators.ConfiguredModel;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.client.model.generators.ModelFile;

public final class BossDatagen implements DatagenModule {

    @Override
    public void biomeTags(ModTagProviders.BiomeTags tags) {
        // Both structure biome tags get the same vanilla biome tag, so the two structures may
        // generate in the same biomes, and structures() reads these tags rather than a fixed biome
        // list.
        tags.m_206424_(ModTags.Biomes.HAS_OBSERVATORY).m_206428_(BiomeTags.f_215817_);
        tags.m_206424_(ModTags.Biomes.HAS_GALMENEX).m_206428_(BiomeTags.f_215817_);
    }

    @Override
    public void structures(BootstapContext<Structure> context) {
        HolderGetter<Biome> biomes = context.m_255420_(Registries.f_256952_);
        // The Observatory builds at the surface step with an empty override map, so mob spawning
        // around it is left unchanged.
        context.m_255272_(BossContent.OBSERVATORY_KEY, new GalmenexStructure(
                new Structure.StructureSettings(
                        biomes.m_254956_(ModTags.Biomes.HAS_OBSERVATORY),
                        Map.of(),
                        GenerationStep.Decoration.SURFACE_STRUCTURES,
                        TerrainAdjustment.NONE),
                "zenith_observatory"));

        // No natural spawns of these categories inside the Hall's pieces.
        Map<MobCategory, StructureSpawnOverride> silence = new EnumMap<>(MobCategory.class);
        // Categories not listed here, such as WATER_CREATURE, WATER_AMBIENT and MISC, keep their
        // normal spawning inside the Hall.
        for (MobCategory category : new MobCategory[] {
                MobCategory.MONSTER, MobCategory.CREATURE, MobCategory.AMBIENT,
                MobCategory.UNDERGROUND_WATER_CREATURE, MobCategory.AXOLOTLS}) {
            // The empty weighted list is what gives a category nothing to spawn, and PIECE limits
            // the override to the volumes of the pieces rather than the whole structure box.
            silence.put(category, new StructureSpawnOverride(
                    StructureSpawnOverride.BoundingBoxType.PIECE, WeightedRandomList.m_146332_()));
        }
        // The Galmenex uses the same structure type as the Observatory but builds at the
        // underground step and carries the spawn overrides built above.
        context.m_255272_(BossContent.GALMENEX_KEY, new GalmenexStructure(
                new Structure.StructureSettings(
                        biomes.m_254956_(ModTags.Biomes.HAS_GALMENEX),
                        silence,
                        GenerationStep.Decoration.UNDERGROUND_STRUCTURES,
                        TerrainAdjustment.NONE),
                "hollow_galmenex"));
    }

    @Override
    public void structureSets(BootstapContext<StructureSet> context) {
        // Structures are reached by key, so OBSERVATORY_KEY and GALMENEX_KEY must be registered by
        // structures() for these sets to resolve.
        HolderGetter<Structure> structures = context.m_255420_(Registries.f_256944_);
        HolderGetter<Biome> biomes = context.m_255420_(Registries.f_256952_);
        // One preferred-biome set is shared by both placements, which use it to steer where each
        // ring position lands.
        HolderSet.Named<Biome> preferred = biomes.m_254956_(ModTags.Biomes.UNIQUE_PREFERRED);

        // A single placement per structure in a ring at the given distance.
        context.m_255272_(BossContent.OBSERVATORY_SET_KEY, new StructureSet(
                structures.m_255043_(BossContent.OBSERVATORY_KEY),
                new ConcentricRingsStructurePlacement(28, 1, 1, preferred)));
        // With 48 instead of 28 as the ring distance, the Galmenex sits farther from the world
        // origin than the Observatory.
        context.m_255272_(BossContent.GALMENEX_SET_KEY, new StructureSet(
                structures.m_255043_(BossContent.GALMENEX_KEY),
                new ConcentricRingsStructurePlacement(48, 1, 1, preferred)));
    }

    @Override
    public void blockTags(ModTagProviders.Blocks tags) {
        // Each of these nine blocks goes into the same two vanilla block tags; the list omits
        // ARMILLARY_BEAD, which gets models below but no tags here.
        for (Block block : new Block[] {
                BossContent.SEALED_VESPER.get(), BossContent.SEALED_TILES.get(),
                BossContent.SEALED_POLISHED.get(), BossContent.HOUR_PILLAR.get(),
                BossContent.HOUR_STONE.get(), BossContent.DOME_STAR.get(),
                BossContent.HOUR_GATE.get(), BossContent.SEAL_GATE.get(),
                BossContent.GALMENEX_CORE.get()}) {
            tags.m_206424_(BlockTags.f_13070_).m_255245_(block);
            tags.m_206424_(BlockTags.f_13069_).m_255245_(block);
        }
    }

    @Override
    public void blockStates(BlockStateProvider p) {
        // The boolean picks the item icon for lit cubes and transparency for gates, so hour_stone
        // shows unlit while dome_star and armillary_bead show lit.
        litCube(p, BossContent.HOUR_STONE.get(), "hour_stone", false);
        litCube(p, BossContent.DOME_STAR.get(), "dome_star", true);
        litCube(p, BossContent.ARMILLARY_BEAD.get(), "armillary_bead", true);
        gate(p, BossContent.HOUR_GATE.get(), "hour_gate", false);
        gate(p, BossContent.SEAL_GATE.get(), "seal_gate", true);
        core(p);
    }

    /** A cube with unlit and lit models; the item uses the lit one when itemShowsLit is set. */
    private static void litCube(BlockStateProvider p, Block block, String name, boolean itemShowsLit) {
        // Model names and texture paths are tied to the name, so block/<name> and block/<name>_lit
        // textures must exist for each call.
        ModelFile off = p.models().cubeAll(name, p.modLoc("block/" + name));
        ModelFile on = p.models().cubeAll(name + "_lit", p.modLoc("block/" + name + "_lit"));
        // Only LIT decides the model; any other property the block has maps every one of its
        // values to the same model.
        p.getVariantBuilder(block).forAllStates(state -> ConfiguredModel.builder()
                .modelFile(state.m_61143_(LitBlock.LIT) ? on : off).build());
        // For example, dome_star's item points at block/dome_star_lit, while hour_stone's points
        // at block/hour_stone.
        p.itemModels().withExistingParent(name,
                p.modLoc("block/" + (itemShowsLit ? name + "_lit" : name)));
    }

    /** Closed, locked and open gate models; a see-through gate is cutout and reuses the closed model when locked. */
    private static void gate(BlockStateProvider p, Block block, String name, boolean seeThrough) {
        // The closed model and the open model's particle share this one texture, so breaking an
        // open gate still shows its closed texture.
        ResourceLocation tex = p.modLoc("block/" + name);
        BlockModelBuilder closed = p.models().cubeAll(name, tex);
        // The cutout render type is set only on the see-through gate's closed model, which is also
        // its locked model.
        if (seeThrough) closed.renderType("cutout");
        // A solid gate needs a separate block/<name>_lock texture; hour_gate uses it, seal_gate
        // does not.
        ModelFile lock = seeThrough ? closed
                : p.models().cubeAll(name + "_lock", p.modLoc("block/" + name + "_lock"));
        // The open model has no parent and no elements, so an open gate draws nothing and keeps
        // only a particle texture.
        ModelFile open = p.models().getBuilder(name + "_open").texture("particle", tex);
        // OPEN is checked before LOCK, so a state that is both open and locked still shows the
        // empty open model.
        p.getVariantBuilder(block).forAllStates(state -> ConfiguredModel.builder()
                .modelFile(state.m_61143_(GateBlock.OPEN) ? open
                        : state.m_61143_(GateBlock.LOCK) ? lock : closed).build());
        // the icon matches the closed gate
        p.itemModels().withExistingParent(name, p.modLoc("block/" + name));
    }

    /** The Core: a tiered base, a rotated gem spindle and four gem shards, one model per state. */
    private static void core(BlockStateProvider p) {
        // The order of these names must match the values of GalmenexCoreBlock.STATE, since the
        // state value is used as the index into models.
        String[] names = {"dormant", "awake", "spent"};
        ModelFile[] models = new ModelFile[names.length];
        ResourceLocation base = p.modLoc("block/galmenex_core_base");
        for (int i = 0; i < names.length; i++) {
            ResourceLocation gem = p.modLoc("block/galmenex_core_" + names[i]);
            BlockModelBuilder m = p.models().getBuilder("galmenex_core_" + names[i])
                    .texture("particle", base)
                    .texture("base", base)
                    .texture("gem", gem);
            // The base steps inward: a full 16x3x16 slab, then 12x3x12 at heights 3 to 6, then
            // 6x3x6 at heights 6 to 9, each centred on the block.
            m.element().from(0, 0, 0).to(16, 3, 16).allFaces((d, f) -> f.texture("#base")).end();
            m.element().from(2, 3, 2).to(14, 6, 14).allFaces((d, f) -> f.texture("#base")).end();
            m.element().from(5, 6, 5).to(11, 9, 11).allFaces((d, f) -> f.texture("#base")).end();
            // Each row is {min x and z, min y, max x and z, max y}; the three gem boxes narrow
            // from 7 to 5 to 3 wide and stack from height 9 up to 27, above the block's own top.
            float[][] spindle = {{4.5F, 9, 11.5F, 16}, {5.5F, 16, 10.5F, 22}, {6.5F, 22, 9.5F, 27}};
            for (float[] s : spindle) {
                // Each spindle box turns 45 degrees about Y through the block centre at its own
                // mid-height; for the first box the origin is (8, (9+16)/2 = 12.5, 8).
                m.element().from(s[0], s[1], s[0]).to(s[2], s[3], s[2])
                        .rotation().origin(8, (s[1] + s[3]) / 2F, 8)
                        .axis(Direction.Axis.Y).angle(45).end()
                        .allFaces((d, f) -> f.texture("#gem")).end();
            }
            // Each row is {x, base y, z} of a 2x4x2 shard: two at z 7 near the west and east
            // edges, two at x 7 near the north and south edges, at heights 13, 17, 15 and 19.
            float[][] shards = {{1.5F, 13, 7}, {13.5F, 17, 7}, {7, 15, 1.5F}, {7, 19, 13.5F}};
            for (float[] s : shards) {
                // For {1.5, 13, 7} the box runs x 0.5 to 2.5, y 13 to 17, z 6 to 8, and turns 45
                // degrees about its own centre (1.5, 15, 7).
                m.element().from(s[0] - 1, s[1], s[2] - 1).to(s[0] + 1, s[1] + 4, s[2] + 1)
                        .rotation().origin(s[0], s[1] + 2, s[2])
                        .axis(Direction.Axis.Y).angle(45).end()
                        .allFaces((d, f) -> f.texture("#gem")).end();
            }
            models[i] = m;
        }
        // A STATE value outside 0 to 2 would index past the three models and throw while
        // generating.
        p.getVariantBuilder(BossContent.GALMENEX_CORE.get()).forAllStates(state -> ConfiguredModel.builder()
                .modelFile(models[state.m_61143_(GalmenexCoreBlock.STATE)]).build());
        // The Core item always shows the dormant model, whatever state a placed Core is in.
        p.itemModels().withExistingParent("galmenex_core", p.modLoc("block/galmenex_core_dormant"));
    }

    @Override
    public void entityLoot(EntityLoot loot) {
        // Each pool has one roll and one entry, so every kill drops all three items: 10 to 18 star
        // fragments, 3 to 6 starmetal ingots and 6 to 12 brass cogs.
        loot.table(BossContent.ARCHON.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(LootItem.m_79579_(ModItems.STAR_FRAGMENT.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(10, 18)))))
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(LootItem.m_79579_(ModItems.STARMETAL_INGOT.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(3, 6)))))
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(LootItem.m_79579_(ModItems.BRASS_COG.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(6, 12))))));
    }

    @Override
    public void chestLoot(BiConsumer<ResourceLocation, LootTable.Builder> out) {
        // Four single-roll pools: one Archon heart, one pool drawing on the GALMENEX_RELICS item
        // tag, 1 to 3 starmetal ingots and 4 to 8 star fragments.
        out.accept(BossContent.REWARD_LOOT, LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(LootItem.m_79579_(ModItems.ARCHON_HEART.get())))
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(TagEntry.m_205095_(ModTags.Items.GALMENEX_RELICS)))
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(LootItem.m_79579_(ModItems.STARMETAL_INGOT.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1, 3)))))
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(LootItem.m_79579_(ModItems.STAR_FRAGMENT.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(4, 8))))));
        // Both gear pieces are guaranteed, one pool each, with no count function, so each drops as
        // a single item.
        out.accept(BossContent.FIRST_REWARD_LOOT, LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(LootItem.m_79579_(GearContent.ECLIPSE_BLADE.get())))
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(LootItem.m_79579_(GearContent.CHRONOSTEP.get()))));
        // One pool rolls 4, 5 or 6 times and each roll picks one entry by weight, so the same
        // entry can come up more than once; the four potion entries use SetPotionFunction to fix
        // which potion they carry.
        out.accept(Galmenex.id("chests/galmenex_antechamber"), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_().m_165133_(UniformGenerator.m_165780_(4, 6))
                        .m_79076_(ChestLoot.item(Items.f_42580_, 14, 6, 12))
                        .m_79076_(ChestLoot.item(Items.f_42677_, 8, 4, 8))
                        .m_79076_(ChestLoot.item(Items.f_42436_, 6, 1, 2))
                        .m_79076_(ChestLoot.item(Items.f_42412_, 8, 16, 32))
                        .m_79076_(ChestLoot.item(ModBlocks.STAR_LAMP.get(), 10, 3, 6))
                        .m_79076_(ChestLoot.item(ModItems.STAR_FRAGMENT.get(), 8, 2, 5))
                        .m_79076_(ChestLoot.item(ModItems.BRASS_COG.get(), 5, 2, 4))
                        .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79707_(7)
                                .m_79078_(SetPotionFunction.m_193075_(Potions.f_43581_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79707_(5)
                                .m_79078_(SetPotionFunction.m_193075_(Potions.f_43613_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79707_(4)
                                .m_79078_(SetPotionFunction.m_193075_(Potions.f_43604_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42736_).m_79707_(3)
                                .m_79078_(SetPotionFunction.m_193075_(Potions.f_43589_)))));
    }

    @Override
    public void lang() {
        // Each key gets English then Spanish text, with accented Spanish letters written as
        // Unicode escapes; keys must match those the gate, Core and Archon code asks for.
        Names.key("message.galmenex.gate.sealed_by_hour", "The Hour is running. The way is sealed.",
                "La Hora corre. El camino est\u00e1 sellado.");
        Names.key("message.galmenex.gate.needs_key", "The star-shaped lock waits for a Meridian Key.",
                "La cerradura con forma de estrella espera una Llave del Meridiano.");
        Names.key("message.galmenex.core.cold", "The Core is cold. It ticks, very slowly.",
                "El N\u00facleo est\u00e1 fr\u00edo. Hace tic, muy despacio.");
        Names.key("message.galmenex.core.running", "The Hour is already running.",
                "La Hora ya est\u00e1 en marcha.");
        // The %s here is filled with a count of minutes, while in the awakened message it takes
        // the name of whoever woke the Core.
        Names.key("message.galmenex.core.cooling",
                "The Core is spent. It will take the Key again in about %s minute(s).",
                "El N\u00facleo est\u00e1 agotado. Volver\u00e1 a aceptar la Llave en unos %s minuto(s).");
        Names.key("message.galmenex.core.awakened", "%s has wound the Galmenex. The Twelfth Hour begins.",
                "%s ha dado cuerda al Galmenex. Comienza la Duod\u00e9cima Hora.");
        Names.key("message.galmenex.core.peaceful", "The Core stays cold: the Hour does not run in a world at peace.",
                "El N\u00facleo sigue fr\u00edo: la Hora no corre en un mundo en paz.");
        // Phase and hint keys are numbered 0 to 3, so each phase number has both a title and a
        // hint.
        Names.key("boss.galmenex.archon.phase.0", "First Hours", "Primeras Horas");
        Names.key("boss.galmenex.archon.phase.1", "Eclipse", "Eclipse");
        Names.key("boss.galmenex.archon.phase.2", "The Falling Star", "La Estrella que Cae");
        Names.key("boss.galmenex.archon.phase.3", "Last Light", "\u00daltima Luz");
        Names.key("boss.galmenex.archon.hint.0", "Strike when the hand recoils.", "Golpea cuando la manecilla retroceda.");
        Names.key("boss.galmenex.archon.hint.1", "Bring light. Break the Anchor Stars.",
                "Trae luz. Rompe las Estrellas de anclaje.");
        Names.key("boss.galmenex.archon.hint.2", "The sky comes down.", "El cielo cae.");
        Names.key("boss.galmenex.archon.hint.3", "When it goes white, stand behind a pillar.",
                "Cuando se vuelva blanca, ponte tras un pilar.");
        Names.key("message.galmenex.archon.supernova", "THE LIGHT GOES WHITE", "LA LUZ SE VUELVE BLANCA");
        // The %s receives the countdown shown before the supernova.
        Names.key("message.galmenex.archon.supernova_count", "Supernova in %s", "Supernova en %s");
        Names.key("message.galmenex.archon.victory", "The twelfth stroke rings. The Hall falls silent.",
                "Suena la duod\u00e9cima campanada. La Sala enmudece.");
        Names.key("message.galmenex.archon.reset", "The Hour runs out. The Core winds down.",
                "La Hora se agota. El N\u00facleo se detiene.");
    }

    @Override
    public void itemModels(ItemModelProvider p) {
        // One model per telegraph kind, picked by custom_model_data (1-based).
        String[] kinds = {"ring", "ring_hot", "sector", "disc", "strip"};
        // The base telegraph item is a flat generated sprite using the ring texture, shown when no
        // override matches.
        ItemModelBuilder base = p.getBuilder("telegraph")
                .parent(new ModelFile.UncheckedModelFile("minecraft:item/generated"))
                .texture("layer0", p.modLoc("item/telegraph_ring"));
        // The loop index fixes the custom_model_data value, so ring is 1, ring_hot 2, sector 3,
        // disc 4 and strip 5; reordering kinds renumbers them.
        for (int i = 0; i < kinds.length; i++) {
            String name = "telegraph_" + kinds[i];
            // Each kind needs its own item/telegraph_<kind> texture, which serves as both particle
            // and layer0.
            ResourceLocation tex = p.modLoc("item/" + name);
            // A flat horizontal plane, textured on its top and bottom faces.
            ItemModelBuilder flat = p.getBuilder(name)
                    .texture("particle", tex)
                    .texture("layer0", tex);
            // From y 8 to y 8 the element has no thickness, a 16x16 plane at mid height; the
            // bottom face reads its UV rows in reverse order from the top face.
            flat.element().from(0, 8, 0).to(16, 8, 16)
                    .face(Direction.UP).uvs(0, 0, 16, 16).texture("#layer0").end()
                    .face(Direction.DOWN).uvs(0, 16, 16, 0).texture("#layer0").end()
                    .end();
            // An override matches when custom_model_data is at least its value and the last match
            // wins, so with value 3 the entries for 1, 2 and 3 all match and sector is used; this
            // is why the overrides are written in rising order.
            base.override().predicate(new ResourceLocation("custom_model_data"), i + 1)
                    .model(flat)
                    .end();
        }
    }

    @Override
    public void itemTags(ModTagProviders.Items tags) {
        // Eight vanilla items form LIGHT_SOURCES; what counts as a light for the fight depends on
        // this list.
        tags.m_206424_(ModTags.Items.LIGHT_SOURCES).m_255179_(new Item[] {
                Items.f_42000_, Items.f_42053_, Items.f_42778_, Items.f_42779_,
                Items.f_42054_, Items.f_42251_, Items.f_42783_, Items.f_42001_
        });
    }

    @Override
    public void entityTags(ModTagProviders.EntityTypes tags) {
        // Only the Archon is tagged as a boss here.
        tags.m_206424_(ModTags.EntityTypes.BOSSES).m_255245_(BossContent.ARCHON.get());
    }
}
