// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.server.commands;

import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * tp &lt;pos&gt; [yaw pitch] | tp &lt;destination&gt; | tp &lt;targets&gt; &lt;pos&gt; [yaw pitch] |
 * tp &lt;targets&gt; &lt;destination&gt;; teleport is the same command.
 */
public final class TeleportCommand {
    private TeleportCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        for (String name : new String[]{"tp", "teleport"}) {
            // Unlike vanilla, the source-only location branch also takes yaw and pitch. Rotation
            // here is two plain floats, where vanilla uses a rotation argument that accepts ~
            // relative values. There is also no facing branch.
            dispatcher.register(Commands.literal(name).requires(s -> s.hasPermission(2))
                    .then(Commands.argument("location", Vec3Argument.vec3())
                            .executes(c -> toPos(c, List.of(c.getSource().getEntityOrException()), null))
                            .then(Commands.argument("yaw", FloatArgumentType.floatArg())
                                    .then(Commands.argument("pitch", FloatArgumentType.floatArg())
                                            .executes(c -> toPos(c, List.of(c.getSource().getEntityOrException()),
                                                    new float[]{FloatArgumentType.getFloat(c, "yaw"),
                                                            FloatArgumentType.getFloat(c, "pitch")})))))
                    .then(Commands.argument("destination", EntityArgument.entity())
                            .executes(c -> toEntity(c, List.of(c.getSource().getEntityOrException()))))
                    .then(Commands.argument("targets", EntityArgument.entities())
                            .then(Commands.argument("location", Vec3Argument.vec3())
                                    .executes(c -> toPos(c, EntityArgument.getEntities(c, "targets"), null))
                                    .then(Commands.argument("yaw", FloatArgumentType.floatArg())
                                            .then(Commands.argument("pitch", FloatArgumentType.floatArg())
                                                    .executes(c -> toPos(c, EntityArgument.getEntities(c, "targets"),
                                                            new float[]{FloatArgumentType.getFloat(c, "yaw"),
                                                                    FloatArgumentType.getFloat(c, "pitch")})))))
                            .then(Commands.argument("destination", EntityArgument.entity())
                                    .executes(c -> toEntity(c, EntityArgument.getEntities(c, "targets"))))));
        }
    }

    private static void move(Entity e, ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        if (e instanceof ServerPlayer p) {
            p.teleportTo(level, x, y, z, yaw, pitch);
        } else {
            if (level != null && e.m_9236_() != level) e.m_284535_(level);
            // Yaw and pitch pass through as given, whereas vanilla wraps both to degrees and
            // clamps a non-player's pitch to between -90 and 90.
            e.m_7678_(x, y, z, yaw, pitch);
            e.m_5616_(yaw);
        }
        // All motion is cleared here. Vanilla zeroes only the vertical part and keeps horizontal
        // speed, and it leaves a gliding living entity's motion untouched.
        e.m_20256_(Vec3.f_82478_);
    }

    private static int toPos(CommandContext<CommandSourceStack> c, Collection<? extends Entity> targets, float[] rot)
            throws CommandSyntaxException {
        Vec3 pos = Vec3Argument.getVec3(c, "location");
        ServerLevel level = c.getSource().getLevel();
        if (!net.minecraft.world.level.Level.inSpawnableBounds(net.minecraft.core.BlockPos.m_274446_(pos))) throw new CommandSyntaxException("Invalid position for teleport");
        for (Entity e : targets) {
            move(e, level, pos.f_82479_, pos.f_82480_, pos.f_82481_, rot == null ? e.m_146908_() : rot[0],
                    rot == null ? e.m_146909_() : rot[1]);
        }
        String x = CommandText.coord(pos.f_82479_), y = CommandText.coord(pos.f_82480_), z = CommandText.coord(pos.f_82481_);
        if (targets.size() == 1) {
            c.getSource().sendSuccess(() -> CommandText.t("commands.teleport.success.location.single",
                    "Teleported %s to %s, %s, %s", CommandText.name(targets.iterator().next()), x, y, z), true);
        } else {
            c.getSource().sendSuccess(() -> CommandText.t("commands.teleport.success.location.multiple",
                    "Teleported %s entities to %s, %s, %s", targets.size(), x, y, z), true);
        }
        return targets.size();
    }

    private static int toEntity(CommandContext<CommandSourceStack> c, Collection<? extends Entity> targets)
            throws CommandSyntaxException {
        Entity dest = EntityArgument.getEntity(c, "destination");
        ServerLevel level = dest.m_9236_() instanceof ServerLevel sl ? sl : c.getSource().getLevel();
        for (Entity e : targets) {
            move(e, level, dest.m_20185_(), dest.m_20186_(), dest.m_20189_(), dest.m_146908_(), dest.m_146909_());
        }
        if (targets.size() == 1) {
            c.getSource().sendSuccess(() -> CommandText.t("commands.teleport.success.entity.single",
                    "Teleported %s to %s", CommandText.name(targets.iterator().next()), CommandText.name(dest)), true);
        } else {
            c.getSource().sendSuccess(() -> CommandText.t("commands.teleport.success.entity.multiple",
                    "Teleported %s entities to %s", targets.size(), CommandText.name(dest)), true);
        }
        return targets.size();
    }
}
