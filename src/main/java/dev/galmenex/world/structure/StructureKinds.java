/*
 * Process-wide, thread-safe map from id to structure kind: registration rejects a second kind with
 * an existing id, lookup returns null for unknown ids.
 */
package dev.galmenex.world.structure;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Registry of structure kinds by id; each id may be registered only once. */
public final class StructureKinds {
    private static final Map<String, StructureKind> KINDS = new ConcurrentHashMap<>();

    private StructureKinds() {}

    public static void register(StructureKind kind) {
        // putIfAbsent checks and inserts in one atomic step, so concurrent duplicates still fail.
        if (KINDS.putIfAbsent(kind.id(), kind) != null) {
            throw new IllegalStateException("Duplicate structure kind " + kind.id());
        }
    }

    public static StructureKind get(String id) {
        return KINDS.get(id);
    }

    public static Iterable<String> ids() {
        // A read-only view that still reflects later registrations.
        return Collections.unmodifiableSet(KINDS.keySet());
    }
}
