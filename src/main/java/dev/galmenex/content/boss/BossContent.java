/*
 * Declares the boss content as static fields whose initializers register keys, blocks, a block
 * entity type, a hidden item, two entities, four structure piece types and two structure kinds.
 * Nothing happens until the class is loaded, and init() exists to force that load. Java runs the
 * field initializers and both static blocks in textual order, so anything a later initializer
 * refers to must be declared above it. CORE_BE after GALMENEX_CORE and the kind registration after
 * the piece types follow this rule. Only keys, ids and RegistryObject handles are stored here;
 * blocks and items are built by the suppliers passed in.
 */
package dev.galmenex.content.boss;

import dev.galmenex.Galmenex;
import dev.galmenex.registry.ModBlockEntities;
import dev.galmenex.registry.ModBlocks;
import dev.galmenex.registry.ModEntities;
import dev.galmenex.registry.ModItems;
import dev.galmenex.registry.ModStructures;
import dev.galmenex.world.WorldgenKeys;
import dev.galmenex.world.structure.StructureKinds;
import dev.galmenex.world.structure.kinds.boss.HollowGalmenexKind;
import dev.galmenex.world.structure.kinds.boss.MonolithKind;
import dev.galmenex.world.structure.pieces.boss.GalmenexArenaPiece;
import dev.galmenex.world.structure.pieces.boss.GalmenexDescentPiece;
import dev.galmenex.world.structure.pieces.boss.GalmenexGatePiece;
import dev.galmenex.world.structure.pieces.boss.MonolithPiece;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.RegistryObject;

/**
 * Content hub for the boss structures and the Archon encounter: structure
 * keys, loot tables, sealed blocks, the core block entity, entities,
 * structure piece types and structure kinds.
 */
public final class BossContent {

    /**
     * No instances; the class only carries static registrations.
     */
    private BossContent() {}

    /**
     * Calling it triggers class initialization, which creates every handle below and runs the hide
     * call and the StructureKinds registration; a second call does nothing more, since a class
     * initializes only once.
     */
    public static void init() {} // class-load hook only

    // --- structure keys ---

    public static final ResourceKey<Structure> OBSERVATORY_KEY =
            WorldgenKeys.structure("zenith_observatory");
    /**
     * The structure and its set share the id zenith_observatory, the same string MonolithKind
     * receives in the static block at the end, so renaming one means renaming all three.
     */
    public static final ResourceKey<StructureSet> OBSERVATORY_SET_KEY =
            WorldgenKeys.set("zenith_observatory");

    /**
     * The hollow_galmenex pair plays the same role for HollowGalmenexKind, which is constructed
     * without an id argument.
     */
    public static final ResourceKey<Structure> GALMENEX_KEY =
            WorldgenKeys.structure("hollow_galmenex");
    public static final ResourceKey<StructureSet> GALMENEX_SET_KEY =
            WorldgenKeys.set("hollow_galmenex");

    // --- loot tables ---

    public static final ResourceLocation REWARD_LOOT = Galmenex.id("chests/archon_reward");
    public static final ResourceLocation FIRST_REWARD_LOOT = Galmenex.id("chests/archon_first_reward");

    // --- sealed stonework ---

    private static BlockBehaviour.Properties sealed() {
        // Returns a new Properties object on every call, so the blocks that chain extra settings
        // onto it do not alter the others. The armillary rings change map color and sound this
        // way, and the lit blocks add a light function.
        return BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283908_)
                .m_60913_(-1f, 3_600_000f) // unbreakable, bedrock-tier blast resistance
                .m_60918_(SoundType.f_154679_)
                .m_222994_();
    }

    /**
     * Every block in this section is registered with Loot.NONE and Tool.NONE, in line with the
     * unbreakable strength set by sealed().
     */
    public static final RegistryObject<Block> SEALED_VESPER =
            ModBlocks.reg("sealed_vesper", "Sealed Vesper", "Vesper sellado",
                            () -> new SealedBlock(sealed()))
                    .loot(ModBlocks.Loot.NONE).tool(ModBlocks.Tool.NONE).done();

    public static final RegistryObject<Block> SEALED_TILES =
            ModBlocks.reg("sealed_tiles", "Sealed Tiles", "Baldosas selladas",
                            () -> new Block(sealed()))
                    .loot(ModBlocks.Loot.NONE).tool(ModBlocks.Tool.NONE).done();

    public static final RegistryObject<Block> SEALED_POLISHED =
            ModBlocks.reg("sealed_polished", "Sealed Polished Vesper", "Vesper pulido sellado",
                            () -> new Block(sealed()))
                    .loot(ModBlocks.Loot.NONE).tool(ModBlocks.Tool.NONE).done();

    /**
     * The only block here built as a RotatedPillarBlock and the only one given the PILLAR model.
     */
    public static final RegistryObject<Block> HOUR_PILLAR =
            ModBlocks.reg("hour_pillar", "Hour Pillar", "Pilar de las horas",
                            () -> new RotatedPillarBlock(sealed()))
                    .model(ModBlocks.Model.PILLAR)
                    .loot(ModBlocks.Loot.NONE).tool(ModBlocks.Tool.NONE).done();

    /**
     * The light function reads LitBlock.LIT for each state: 13 when lit, 0 otherwise, so an unlit
     * hour stone gives no light.
     */
    public static final RegistryObject<Block> HOUR_STONE =
            ModBlocks.reg("hour_stone", "Hour Stone", "Piedra horaria",
                            () -> new LitBlock(sealed()
                                    .m_60953_(s -> s.m_61143_(LitBlock.LIT) ? 13 : 0), false))
                    .model(ModBlocks.Model.CUSTOM)
                    .loot(ModBlocks.Loot.NONE).tool(ModBlocks.Tool.NONE).done();

    /**
     * Same light scheme at full strength, 15 when lit, and LitBlock gets true as its second
     * argument where HOUR_STONE passes false.
     */
    public static final RegistryObject<Block> DOME_STAR =
            ModBlocks.reg("dome_star", "Dome Star", "Estrella de la cúpula",
                            () -> new LitBlock(sealed()
                                    .m_60953_(s -> s.m_61143_(LitBlock.LIT) ? 15 : 0), true))
                    .model(ModBlocks.Model.CUSTOM)
                    .loot(ModBlocks.Loot.NONE).tool(ModBlocks.Tool.NONE).done();

    /** Armillary rings: brass and verdigris variants. */
    public static final RegistryObject<Block> ARMILLARY_BRASS =
            ModBlocks.reg("armillary_brass", "Armillary Ring", "Anillo armilar",
                            () -> new SealedBlock(sealed().m_284180_(MapColor.f_283757_)
                                    .m_60918_(SoundType.f_154663_)))
                    .loot(ModBlocks.Loot.NONE).tool(ModBlocks.Tool.NONE).done();
    /**
     * Like the brass ring, it replaces the map color and sound of sealed() while keeping its
     * unbreakable strength and resistance.
     */
    public static final RegistryObject<Block> ARMILLARY_VERDIGRIS =
            ModBlocks.reg("armillary_verdigris", "Verdigris Armillary Ring", "Anillo armilar de verdín",
                            () -> new SealedBlock(sealed().m_284180_(MapColor.f_283745_)
                                    .m_60918_(SoundType.f_154663_)))
                    .loot(ModBlocks.Loot.NONE).tool(ModBlocks.Tool.NONE).done();
    /** The armillary's lit bead. */
    public static final RegistryObject<Block> ARMILLARY_BEAD =
            ModBlocks.reg("armillary_bead", "Armillary Bead", "Cuenta armilar",
                            () -> new LitBlock(sealed().m_60918_(SoundType.f_154654_)
                                    .m_60953_(s -> s.m_61143_(LitBlock.LIT) ? 15 : 0), true))
                    .model(ModBlocks.Model.CUSTOM)
                    .loot(ModBlocks.Loot.NONE).tool(ModBlocks.Tool.NONE).done();

    /**
     * Both gates are GateBlock instances that differ only in the boolean argument: true here,
     * false for SEAL_GATE.
     */
    public static final RegistryObject<Block> HOUR_GATE =
            ModBlocks.reg("hour_gate", "Gate of Hours", "Puerta de las Horas",
                            () -> new GateBlock(sealed().m_60955_(), true))
                    .model(ModBlocks.Model.CUSTOM)
                    .loot(ModBlocks.Loot.NONE).tool(ModBlocks.Tool.NONE).done();

    public static final RegistryObject<Block> SEAL_GATE =
            ModBlocks.reg("seal_gate", "Seal of the Hour", "Sello de la Hora",
                            () -> new GateBlock(sealed().m_60955_(), false))
                    .model(ModBlocks.Model.CUSTOM)
                    .loot(ModBlocks.Loot.NONE).tool(ModBlocks.Tool.NONE).done();

    /**
     * Light comes from indexing {9, 15, 4} with STATE. Dormant 0 gives 9, active 1 gives 15 and
     * cooling 2 gives 4, so the core glows brightest while an encounter runs.
     */
    public static final RegistryObject<Block> GALMENEX_CORE =
            ModBlocks.reg("galmenex_core", "Galmenex Core", "Núcleo del Galmenex",
                            () -> new GalmenexCoreBlock(sealed().m_60955_()
                                    .m_60953_(s -> (new int[] {9, 15, 4})[s.m_61143_(GalmenexCoreBlock.STATE)])))
                    .model(ModBlocks.Model.CUSTOM)
                    .loot(ModBlocks.Loot.NONE).tool(ModBlocks.Tool.NONE).done();

    /**
     * This comes after GALMENEX_CORE so the supplier refers to an already declared block. It is
     * resolved lazily.
     */
    public static final RegistryObject<BlockEntityType<GalmenexCoreBlockEntity>> CORE_BE =
            ModBlockEntities.reg("galmenex_core", GalmenexCoreBlockEntity::new, GALMENEX_CORE::get);

    /** Hidden item used as the Archon's attack warning mark. */
    public static final RegistryObject<Item> TELEGRAPH;
    static {
        // Registration and hiding sit in one static block, so hide("telegraph") runs right after
        // the item with that same id is registered; the two ids must stay equal.
        TELEGRAPH = ModItems.reg("telegraph", "Court Warning Mark", "Marca de aviso de la Corte",
                () -> new Item(new Item.Properties()), ModItems.Model.CUSTOM);
        ModItems.hide("telegraph");
    }

    // --- entities ---

    public static final RegistryObject<EntityType<ArchonEntity>> ARCHON = ModEntities.mob(
            "archon", "Archon of the Twelfth Hour", "Arconte de la Duodécima Hora",
            ArchonEntity::new, MobCategory.MONSTER, 2.0f, 4.6f, 16, true,
            ArchonEntity::createAttributes, 0xD9B34A, 0x15152B, null);

    public static final RegistryObject<EntityType<AnchorStar>> ANCHOR_STAR = ModEntities.mob(
            "anchor_star", "Anchor Star", "Estrella de anclaje",
            AnchorStar::new, MobCategory.MISC, 0.9f, 0.9f, 16, true,
            AnchorStar::createAttributes, 0xFFF1B8, 0xE6A92E, null);

    // --- structure piece types ---

    public static final RegistryObject<StructurePieceType> ARENA_PIECE =
            ModStructures.piece("galmenex_arena", GalmenexArenaPiece::new);
    /**
     * Each piece type pairs an id with a constructor reference, and the ids need not match
     * structure names, as the monolith piece shows.
     */
    public static final RegistryObject<StructurePieceType> DESCENT_PIECE =
            ModStructures.piece("galmenex_descent", GalmenexDescentPiece::new);
    public static final RegistryObject<StructurePieceType> GATE_PIECE =
            ModStructures.piece("galmenex_gate", GalmenexGatePiece::new);
    public static final RegistryObject<StructurePieceType> MONOLITH_PIECE =
            ModStructures.piece("monolith", MonolithPiece::new);

    static {
        // This block is last in the class, so when the kinds are built every key, block and piece
        // type handle above is already assigned.
        StructureKinds.register(new MonolithKind("zenith_observatory"));
        StructureKinds.register(new HollowGalmenexKind());
    }
}
