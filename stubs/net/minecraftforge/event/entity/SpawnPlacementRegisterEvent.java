// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.event.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

/** Mod bus: collects spawn placement rules per entity type. */
public class SpawnPlacementRegisterEvent extends Event {
    /** How a rule combines with one already registered for the type. */
    public enum Operation { OR, AND, REPLACE }

    /** One registered rule. */
    public record Entry<T extends Entity>(EntityType<T> type, SpawnPlacements.Type placement,
                                          Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate,
                                          Operation operation) {}

    private final List<Entry<?>> entries = new ArrayList<>();

    public <T extends Entity> void register(EntityType<T> type, SpawnPlacements.Type placement,
                                            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate,
                                            Operation operation) {
        entries.add(new Entry<>(type, placement, heightmap, predicate, operation));
    }

    /** The rules in registration order, for the host to apply. */
    public List<Entry<?>> getEntries() {
        return Collections.unmodifiableList(entries);
    }
}
