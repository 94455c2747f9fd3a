package dev.galmenex.registry;

import dev.galmenex.datagen.lang.Names;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "galmenex");

    /**
     * This keeps registration order and does not check for duplicates. Registering a name twice
     * lists it twice.
     */
    private static final List<String> NAMES = new ArrayList<>();

    private ModEffects() {}

    /** Registers an effect with its English and Spanish names under {@code effect.galmenex.<name>}. */
    public static <T extends MobEffect> RegistryObject<T> reg(String name, String nameEn, String nameEs, Supplier<T> factory) {
        // The lang key is built from the registry name. For example, name "glow" gives
        // "effect.galmenex.glow".
        Names.key("effect.galmenex." + name, nameEn, nameEs);
        NAMES.add(name);
        return EFFECTS.register(name, factory);
    }

    /**
     * This is a read-only view that reflects later reg() calls.
     */
    public static List<String> names() { return Collections.unmodifiableList(NAMES); }

    public static void register(IEventBus bus) {
        EFFECTS.register(bus);
    }
}
