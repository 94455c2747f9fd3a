/*
 * Holds the one list of datagen modules; providers that loop over it, such as ModRecipeProvider,
 * call each module's hooks in this order.
 */
package dev.galmenex.datagen;

import dev.galmenex.datagen.boss.BossDatagen;
import dev.galmenex.datagen.clockwork.ClockworkDatagen;
import dev.galmenex.datagen.core.CoreDatagen;
import dev.galmenex.datagen.gear.GearDatagen;
import dev.galmenex.datagen.nav.NavDatagen;
import dev.galmenex.datagen.prism.PrismDatagen;
import dev.galmenex.datagen.starborn.StarbornDatagen;
import dev.galmenex.datagen.umbral.UmbralDatagen;

import java.util.List;

/**
 * The single place where the {@link DatagenModule}s are listed; they are driven in
 * this order.
 */
public final class DatagenModules {

    /**
     * List.of builds an unmodifiable list, so a new module does nothing until it is added to this
     * call.
     */
    public static final List<DatagenModule> ALL = List.of(
            new CoreDatagen(),
            new StarbornDatagen(),
            new ClockworkDatagen(),
            new PrismDatagen(),
            new UmbralDatagen(),
            new GearDatagen(),
            new NavDatagen(),
            new BossDatagen());

    private DatagenModules() {
    }
}
