/*
 * Registers items through one deferred register and keeps a list of ItemDef records pairing each
 * name and RegistryObject with a model kind, plus a set of names marked hidden. Every registration
 * goes through reg, which queues the supplier and then appends the def, so defs() lists items in
 * registration order. The static item fields run during class initialization in source order,
 * filling DEFS and HIDDEN the first time the class is used, and other classes such as ModEntities
 * add entries later through reg.
 */
package dev.galmenex.registry;

import dev.galmenex.datagen.lang.Names;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Items. */
public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "galmenex");

    /** Kind of model an item uses. */
    public enum Model { GENERATED, HANDHELD, BLOCK, SPAWN_EGG, CUSTOM }

    public record ItemDef(String name, RegistryObject<? extends Item> item, Model model) {}

    /**
     * Must stay above the item fields: static initializers run top to bottom, and an item field
     * calling simple before this list exists would hit a null list.
     */
    private static final List<ItemDef> DEFS = new ArrayList<>();

    /** Names of items marked hidden. */
    private static final Set<String> HIDDEN = new HashSet<>();

    public static List<ItemDef> defs() {
        return Collections.unmodifiableList(DEFS);
    }

    /** Registers an item and records its def. */
    public static <T extends Item> RegistryObject<T> reg(String name, Supplier<T> item, Model model) {
        // The def is added only after this call returns, so if the register throws for this name,
        // no def is recorded.
        RegistryObject<T> ro = ITEMS.register(name, item);
        DEFS.add(new ItemDef(name, ro, model));
        return ro;
    }

    private static RegistryObject<Item> simple(String name) {
        return reg(name, () -> new Item(new Item.Properties()), Model.GENERATED);
    }

    private static RegistryObject<Item> simple(String name, Rarity rarity) {
        return reg(name, () -> new Item(new Item.Properties().m_41497_(rarity)), Model.GENERATED);
    }

    public static final RegistryObject<Item> STAR_FRAGMENT = simple("star_fragment");
    public static final RegistryObject<Item> CINDER_DUST = simple("cinder_dust");
    public static final RegistryObject<Item> BRASS_COG = simple("brass_cog");
    public static final RegistryObject<Item> VERDIGRIS_INGOT = simple("verdigris_ingot");
    public static final RegistryObject<Item> STARMETAL_INGOT = simple("starmetal_ingot", Rarity.UNCOMMON);

    public static final RegistryObject<Item> LENS_CRYSTAL = simple("lens_crystal");
    public static final RegistryObject<Item> UMBRAL_SHARD = simple("umbral_shard");
    public static final RegistryObject<Item> UMBRAL_INGOT = simple("umbral_ingot", Rarity.RARE);
    public static final RegistryObject<Item> DUSK_CLOTH = simple("dusk_cloth");
    public static final RegistryObject<Item> EMBER_CORE = simple("ember_core", Rarity.RARE);
    public static final RegistryObject<Item> GEAR_CORE = simple("gear_core", Rarity.UNCOMMON);
    public static final RegistryObject<Item> ARCHON_HEART = simple("archon_heart", Rarity.EPIC);

    /** Hidden item. */
    public static final RegistryObject<Item> STAR_MOTE = hidden("star_mote");

    /**
     * Adds the name to HIDDEN before registering, which works only because HIDDEN is declared and
     * initialized above STAR_MOTE.
     */
    private static RegistryObject<Item> hidden(String name) {
        HIDDEN.add(name);
        return simple(name);
    }

    /** Whether an item name is marked hidden. */
    public static boolean isHidden(String itemId) {
        // Exact string match against names given to hidden or hide, so "star_mote" matches and any
        // other spelling of it does not.
        return HIDDEN.contains(itemId);
    }

    /** Marks an item hidden after it was registered. */
    public static void hide(String itemId) {
        // Does not check that the name was registered, and adding the same name twice has no
        // further effect.
        HIDDEN.add(itemId);
    }

    /** Variants that also record the en/es names. */
    public static RegistryObject<Item> simple(String name, String en, String es, Rarity rarity) {
        Names.n(name, en, es);
        return simple(name, rarity);
    }

    public static <T extends Item> RegistryObject<T> reg(String name, String en, String es, Supplier<T> item, Model model) {
        Names.n(name, en, es);
        return reg(name, item, model);
    }

    private ModItems() {
    }

    /** Forwards the deferred register to the mod event bus. */
    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}
