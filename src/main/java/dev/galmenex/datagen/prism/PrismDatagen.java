/*
 * Overrides no DatagenModule hook, so every hook keeps the interface's default.
 */
package dev.galmenex.datagen.prism;

import dev.galmenex.datagen.DatagenModule;

public final class PrismDatagen implements DatagenModule {
}
