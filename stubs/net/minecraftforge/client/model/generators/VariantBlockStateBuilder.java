// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.client.model.generators;

import java.util.function.Function;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** A blockstate given as one model choice per block state. */
public class VariantBlockStateBuilder {
    private final Block owner;
    private Function<BlockState, ConfiguredModel[]> mapper;

    public VariantBlockStateBuilder(Block owner) {
        this.owner = owner;
    }

    /** The mapper from state to models, or null when none was given. */
    public Function<BlockState, ConfiguredModel[]> getMapper() { return mapper; }

    public VariantBlockStateBuilder forAllStates(Function<BlockState, ConfiguredModel[]> mapper) {
        this.mapper = mapper;
        return this;
    }
}
