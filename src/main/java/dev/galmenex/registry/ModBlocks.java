/*
 * Declares the Galmenex blocks through a fluent builder. Each static field builds a Reg, and
 * done() queues the block in the deferred register, queues a matching block item in ModItems, and
 * appends a BlockDef recording its model, loot, tool, tier and family base. stoneSet chains up to
 * four builders into a full block, stairs, slab and optional wall that share one property recipe.
 * All of this happens during class initialisation, in field order, and register(bus) then attaches
 * the queued blocks to the event bus.
 */
package dev.galmenex.registry;

import dev.galmenex.datagen.lang.Names;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Galmenex blocks + their BlockItems. */
public final class ModBlocks {
    /**
     * Must stay above every block field, because static initialisers run top to bottom and done()
     * uses BLOCKS while those fields are being built.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "galmenex");

    /** How the block's blockstate/model is generated. */
    public enum Model { CUBE_ALL, CUBE_COLUMN, PILLAR, SLAB, STAIRS, WALL, GLASS, PANE, CUSTOM }

    /** What the block drops. */
    public enum Loot { SELF, NONE, SLAB, SILK_ONLY, CUSTOM }

    /** Required tool for the block to drop (and its tag). */
    public enum Tool { PICKAXE, AXE, SHOVEL, NONE }

    /** Minimum tool tier. */
    public enum Need { NONE, STONE, IRON, DIAMOND }

    /**
     * base names the family's full block: it equals name for standalone blocks, while stairs,
     * slabs, walls and the starglass pane point it at another block.
     */
    public record BlockDef(String name, RegistryObject<Block> block, Model model, Loot loot, Tool tool, Need need,
                           String base) {}

    /**
     * Declared before the block fields for the same reason as BLOCKS; placed after them, done()
     * would add to a null list during class initialisation.
     */
    private static final List<BlockDef> DEFS = new ArrayList<>();

    /**
     * Returns a read-only view rather than a copy, so it shows every def added so far, in field
     * declaration order.
     */
    public static List<BlockDef> defs() { return Collections.unmodifiableList(DEFS); }

    private ModBlocks() {}

    public static void register(IEventBus bus) {
        // Calling this static method initialises the class first, so every block field has already
        // queued its entry before the register is attached to the bus.
        BLOCKS.register(bus);
    }

    /** Fluent builder: declarative props + model shape; supports stairs/slab/wall families via {@code base}. */
    public static final class Reg {
        private final String name;
        private final Supplier<Block> factory;
        /**
         * When a chain leaves out a setter, these defaults apply: a CUBE_ALL block that drops
         * itself, wants a pickaxe and needs no tier.
         */
        private Model model = Model.CUBE_ALL;
        private Loot loot = Loot.SELF;
        private Tool tool = Tool.PICKAXE;
        private Need need = Need.NONE;
        /**
         * Set to name in the constructor; only family members and the pane override it.
         */
        private String base;
        /**
         * Used only for the block item's properties, never for the block itself.
         */
        private Rarity rarity = Rarity.COMMON;

        private Reg(String name, Supplier<Block> factory) {
            this.name = name; this.factory = factory; this.base = name;
        }

        /**
         * Each setter overwrites the earlier value and returns the builder, so if the same setter
         * is called twice in a chain, the last call wins.
         */
        public Reg model(Model m) { this.model = m; return this; }
        public Reg loot(Loot l) { this.loot = l; return this; }
        public Reg tool(Tool t) { this.tool = t; return this; }
        public Reg need(Need n) { this.need = n; return this; }
        public Reg base(String b) { this.base = b; return this; }
        public Reg rarity(Rarity r) { this.rarity = r; return this; }

        /**
         * Every call registers name again, so each builder should end with exactly one done().
         */
        public RegistryObject<Block> done() {
            RegistryObject<Block> b = BLOCKS.register(name, factory);
            // The item supplier calls b.get() only when items register, which happens after
            // blocks, so the block exists by then; the item takes the builder's rarity and is
            // tagged Model.BLOCK, which is what the Building tab filters on.
            ModItems.reg(name, () -> new BlockItem(b.get(), new Item.Properties().m_41497_(rarity)), ModItems.Model.BLOCK);
            // The def is appended after both registrations, so defs() order matches registration
            // order.
            DEFS.add(new BlockDef(name, b, model, loot, tool, need, base));
            return b;
        }
    }

    /**
     * This two-argument form starts a builder without recording any names through Names; every
     * block field in this class uses it.
     */
    private static Reg reg(String name, Supplier<Block> factory) { return new Reg(name, factory); }

    /** Registers the block's English and Spanish names, then starts its builder. */
    public static Reg reg(String name, String nameEn, String nameEs, Supplier<Block> factory) {
        // Names are recorded before the builder exists, so they are kept even if done() is never
        // called.
        Names.n(name, nameEn, nameEs);
        return new Reg(name, factory);
    }

    /** Structural family: full block + stairs + slab (+ wall). */
    public record StoneSet(RegistryObject<Block> block, RegistryObject<Block> stairs,
                           RegistryObject<Block> slab, RegistryObject<Block> wall) {}

    private static StoneSet stoneSet(String name, Supplier<BlockBehaviour.Properties> props, Need need, boolean wall) {
        // The full block is registered first so that the stairs factory below can read a state
        // from it.
        var block = reg(name, () -> new Block(props.get())).need(need).done();
        // base stem strips the trailing "s" ("vesper_bricks" -> "vesper_brick")
        String stem = name.endsWith("s") ? name.substring(0, name.length() - 1) : name;
        // block.get() sits inside the stair supplier, so it is read only when the stairs are
        // built, after the full block. For example, vesper_bricks yields vesper_brick_stairs with
        // base vesper_bricks.
        var stairs = reg(stem + "_stairs", () -> new StairBlock(() -> block.get().m_49966_(), props.get()))
                .model(Model.STAIRS).base(name).need(need).done();
        // Slabs record Loot.SLAB instead of SELF; polished_vesper does not end in s, so it keeps
        // its full stem and yields polished_vesper_slab.
        var slab = reg(stem + "_slab", () -> new SlabBlock(props.get()))
                .model(Model.SLAB).loot(Loot.SLAB).base(name).need(need).done();
        // When wall is false this slot is null, so callers must check StoneSet.wall() before using
        // it.
        RegistryObject<Block> walls = wall
                ? reg(stem + "_wall", () -> new WallBlock(props.get().m_280606_())).model(Model.WALL).base(name).need(need).done()
                : null;
        return new StoneSet(block, stairs, slab, walls);
    }

    // shared property recipes by character
    private static BlockBehaviour.Properties vesper() {
        // Each block supplier calls its recipe method again, so the chain starts over for every
        // block, and callers such as UMBRAL_LAMP and FORGE_PLATING append their own call to the
        // result.
        return BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283908_).m_280658_(NoteBlockInstrument.BASEDRUM)
                .m_60999_().m_60913_(2.4F, 8.0F).m_60918_(SoundType.f_154678_);
    }
    private static BlockBehaviour.Properties brass() {
        // brass and verdigris share instrument and sound and differ only in map colour and the
        // second number given to m_60913_, 9.0 against 8.0.
        return BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283757_).m_280658_(NoteBlockInstrument.IRON_XYLOPHONE)
                .m_60999_().m_60913_(3.0F, 9.0F).m_60918_(SoundType.f_154663_);
    }
    private static BlockBehaviour.Properties verdigris() {
        return BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283745_).m_280658_(NoteBlockInstrument.IRON_XYLOPHONE)
                .m_60999_().m_60913_(3.0F, 8.0F).m_60918_(SoundType.f_154663_);
    }
    private static BlockBehaviour.Properties umbral() {
        // umbral and cinder use vesper's BASEDRUM instrument but each has its own map colour,
        // sound and numbers.
        return BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283889_).m_280658_(NoteBlockInstrument.BASEDRUM)
                .m_60999_().m_60913_(2.8F, 9.0F).m_60918_(SoundType.f_154679_);
    }
    private static BlockBehaviour.Properties cinder() {
        return BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_280658_(NoteBlockInstrument.BASEDRUM)
                .m_60999_().m_60913_(2.6F, 8.0F).m_60918_(SoundType.f_56721_);
    }

    // ── Vesper ─────────────────────────────────────────────────────────────────
    public static final RegistryObject<Block> VESPER_STONE = reg("vesper_stone", () -> new Block(vesper()))
            .need(Need.STONE).done();
    /**
     * Yields vesper_bricks, vesper_brick_stairs, vesper_brick_slab and vesper_brick_wall, all with
     * Need.STONE.
     */
    public static final StoneSet VESPER_BRICKS =
            stoneSet("vesper_bricks", ModBlocks::vesper, Need.STONE, true);
    /**
     * Standalone variants keep base equal to their own name, so their defs are not tied to the
     * brick family.
     */
    public static final RegistryObject<Block> CRACKED_VESPER_BRICKS =
            reg("cracked_vesper_bricks", () -> new Block(vesper())).need(Need.STONE).done();
    public static final RegistryObject<Block> WEATHERED_VESPER_BRICKS =
            reg("weathered_vesper_bricks", () -> new Block(vesper())).need(Need.STONE).done();
    /**
     * Passing false leaves POLISHED_VESPER.wall() null, so the set holds polished_vesper,
     * polished_vesper_stairs and polished_vesper_slab only.
     */
    public static final StoneSet POLISHED_VESPER =
            stoneSet("polished_vesper", ModBlocks::vesper, Need.STONE, false);
    public static final RegistryObject<Block> VESPER_TILES =
            reg("vesper_tiles", () -> new Block(vesper())).need(Need.STONE).done();
    public static final RegistryObject<Block> VESPER_MOSAIC =
            reg("vesper_mosaic", () -> new Block(vesper())).need(Need.STONE).done();
    /**
     * Still a plain Block like the tiles and mosaic; only its Model value, CUBE_COLUMN, sets it
     * apart.
     */
    public static final RegistryObject<Block> CHISELED_VESPER =
            reg("chiseled_vesper", () -> new Block(vesper())).model(Model.CUBE_COLUMN).need(Need.STONE).done();
    /**
     * The block class and the Model value are set separately, so a RotatedPillarBlock needs
     * Model.PILLAR written alongside it.
     */
    public static final RegistryObject<Block> VESPER_PILLAR =
            reg("vesper_pillar", () -> new RotatedPillarBlock(vesper())).model(Model.PILLAR).need(Need.STONE).done();

    // ── Brass ──────────────────────────────────────────────────────────────────
    public static final RegistryObject<Block> BRASS_PLATING =
            reg("brass_plating", () -> new Block(brass())).need(Need.IRON).done();
    /**
     * The brass blocks need Need.IRON, while the verdigris blocks below need only STONE.
     */
    public static final RegistryObject<Block> GEARWORK =
            reg("gearwork", () -> new Block(brass())).need(Need.IRON).done();
    public static final RegistryObject<Block> VERDIGRIS_BLOCK =
            reg("verdigris_block", () -> new Block(verdigris())).need(Need.STONE).done();
    public static final RegistryObject<Block> CUT_VERDIGRIS =
            reg("cut_verdigris", () -> new Block(verdigris())).need(Need.STONE).done();

    // ── Starglass / star rock ──────────────────────────────────────────────────
    public static final RegistryObject<Block> STARGLASS = reg("starglass",
            () -> new GlassBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283869_).m_60978_(0.4F)
                    .m_60918_(SoundType.f_154654_).m_60955_().m_60953_(s -> 3)
                    .m_60922_((s, g, p, e) -> false).m_60924_((s, g, p) -> false)
                    .m_60960_((s, g, p) -> false).m_60971_((s, g, p) -> false)))
            .model(Model.GLASS).loot(Loot.SILK_ONLY).tool(Tool.NONE).done();
    /**
     * base points at starglass, linking the pane to the glass block in its def; like starglass, it
     * drops only with silk touch and lists no tool.
     */
    public static final RegistryObject<Block> STARGLASS_PANE = reg("starglass_pane",
            () -> new IronBarsBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283869_).m_60978_(0.3F)
                    .m_60918_(SoundType.f_154654_).m_60955_().m_60953_(s -> 3)))
            .model(Model.PANE).loot(Loot.SILK_ONLY).tool(Tool.NONE).base("starglass").done();
    /**
     * Sets no tier, so need stays NONE, and its tool call repeats the builder's default.
     */
    public static final RegistryObject<Block> STAR_LAMP = reg("star_lamp",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283869_).m_60978_(0.8F)
                    .m_60918_(SoundType.f_154654_).m_60953_(s -> 15)))
            .tool(Tool.PICKAXE).done();
    public static final RegistryObject<Block> METEORIC_ROCK = reg("meteoric_rock",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_280658_(NoteBlockInstrument.BASEDRUM)
                    .m_60999_().m_60913_(3.0F, 6.0F).m_60918_(SoundType.f_56718_)))
            .need(Need.STONE).done();
    /**
     * The UniformInt from m_146622_(2, 5) is the experience argument of DropExperienceBlock; the
     * def records Loot.CUSTOM, and the item gets UNCOMMON rarity.
     */
    public static final RegistryObject<Block> STARFALL_ORE = reg("starfall_ore",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_)
                    .m_280658_(NoteBlockInstrument.BASEDRUM).m_60999_()
                    .m_60913_(3.5F, 5.0F).m_60918_(SoundType.f_154655_).m_60953_(s -> 6),
                    UniformInt.m_146622_(2, 5)))
            .need(Need.IRON).loot(Loot.CUSTOM).rarity(Rarity.UNCOMMON).done();
    /**
     * The only block in this class with Need.DIAMOND.
     */
    public static final RegistryObject<Block> STARMETAL_BLOCK = reg("starmetal_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283869_).m_60999_()
                    .m_60913_(5.0F, 10.0F).m_60918_(SoundType.f_56725_)))
            .need(Need.DIAMOND).rarity(Rarity.UNCOMMON).done();

    // ── Umbral ─────────────────────────────────────────────────────────────────
    public static final RegistryObject<Block> UMBRAL_BRICKS =
            reg("umbral_bricks", () -> new Block(umbral())).need(Need.IRON).done();
    public static final RegistryObject<Block> CRACKED_UMBRAL_BRICKS =
            reg("cracked_umbral_bricks", () -> new Block(umbral())).need(Need.IRON).done();
    /**
     * Every umbral block here needs Need.IRON.
     */
    public static final RegistryObject<Block> UMBRAL_PILLAR =
            reg("umbral_pillar", () -> new RotatedPillarBlock(umbral())).model(Model.PILLAR).need(Need.IRON).done();
    /**
     * m_60953_ is applied to this call's result from umbral(), so the change reaches only this
     * block.
     */
    public static final RegistryObject<Block> UMBRAL_LAMP =
            reg("umbral_lamp", () -> new Block(umbral().m_60953_(s -> 9))).need(Need.IRON).done();

    // ── Forge ──────────────────────────────────────────────────────────────────
    public static final RegistryObject<Block> CINDER_BRICKS =
            reg("cinder_bricks", () -> new Block(cinder())).need(Need.STONE).done();
    /**
     * Shares cinder's recipe with CINDER_BRICKS but adds m_60953_(s -> 7) and raises need to IRON.
     */
    public static final RegistryObject<Block> FORGE_PLATING =
            reg("forge_plating", () -> new Block(cinder().m_60953_(s -> 7))).need(Need.IRON).done();
}
