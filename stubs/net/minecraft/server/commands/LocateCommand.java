// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.server.commands;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * locate structure &lt;id|#tag&gt;: the nearest start of the structure (or of any structure in the tag)
 * within 100 chunks, through the level's structure placement (ServerLevel.locateStructure).
 */
public final class LocateCommand {
    private static final int RADIUS_CHUNKS = 100;

    private LocateCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Only locate structure is registered; vanilla also has locate biome and locate poi.
        dispatcher.register(Commands.literal("locate").requires(s -> s.hasPermission(2))
                .then(Commands.literal("structure")
                        .then(Commands.argument("structure", ResourceLocationArgument.idOrTag())
                                .executes(LocateCommand::locate))));
    }

    private static int locate(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ResourceLocationArgument.Id arg = ResourceLocationArgument.getIdOrTag(c, "structure");
        Registry<Structure> structures = BuiltInRegistries.registry(Registries.f_256944_);
        List<ResourceLocation> ids = new ArrayList<>();
        if (arg.tag()) {
            structures.m_254901_(TagKey.m_203882_(Registries.f_256944_, arg.id())).ifPresent(set ->
                    set.m_203614_().forEach(h -> h.m_203543_().ifPresent(k -> ids.add(k.m_135782_()))));
            if (ids.isEmpty()) throw new CommandSyntaxException("There is no structure type tag \"" + arg + "\"");
        } else {
            if (!structures.m_7804_(arg.id())) throw new CommandSyntaxException("There is no structure with type \"" + arg + "\"");
            ids.add(arg.id());
        }
        ServerLevel level = c.getSource().getLevel();
        BlockPos from = BlockPos.m_274446_(c.getSource().getPosition());
        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;
        for (ResourceLocation id : ids) {
            BlockPos at = level.locateStructure(id, from, RADIUS_CHUNKS);
            if (at == null) continue;
            double d = horizontal(from, at);
            if (d < bestDist) {
                bestDist = d;
                best = at;
            }
        }
        if (best == null) throw new CommandSyntaxException("Could not find a structure of type \"" + arg + "\" nearby");
        BlockPos found = best;
        int distance = (int) Math.floor(bestDist);
        c.getSource().sendSuccess(() -> CommandText.t("commands.locate.structure.success",
                "The nearest %s is at %s (%s blocks away)", arg.toString(),
                "[" + found.m_123341_() + ", ~, " + found.m_123343_() + "]", distance), false);
        return distance;
    }

    private static double horizontal(BlockPos a, BlockPos b) {
        double dx = b.m_123341_() - a.m_123341_(), dz = b.m_123343_() - a.m_123343_();
        return Math.sqrt(dx * dx + dz * dz);
    }
}
