// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.server.commands;

import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.TimeArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameType;

/**
 * time set &lt;day|noon|night|midnight|time&gt;, weather &lt;clear|rain|thunder&gt; [duration],
 * gamemode &lt;mode&gt; [target], difficulty [level].
 */
public final class WorldCommands {
    private WorldCommands() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> set = Commands.literal("set");
        for (String[] named : new String[][]{{"day", "1000"}, {"noon", "6000"}, {"night", "13000"}, {"midnight", "18000"}}) {
            int ticks = Integer.parseInt(named[1]);
            set.then(Commands.literal(named[0]).executes(c -> setTime(c, ticks)));
        }
        set.then(Commands.argument("time", TimeArgument.time()).executes(c -> setTime(c, c.getArgument("time", Integer.class))));
        // Only the set branch is registered, whereas vanilla's time command also has add and
        // query.
        dispatcher.register(Commands.literal("time").requires(s -> s.hasPermission(2)).then(set));

        LiteralArgumentBuilder<CommandSourceStack> weather = Commands.literal("weather").requires(s -> s.hasPermission(2));
        for (String kind : new String[]{"clear", "rain", "thunder"}) {
            weather.then(Commands.literal(kind).executes(c -> setWeather(c, kind, -1))
                    .then(Commands.argument("duration", TimeArgument.time())
                            .executes(c -> setWeather(c, kind, c.getArgument("duration", Integer.class)))));
        }
        dispatcher.register(weather);

        LiteralArgumentBuilder<CommandSourceStack> gamemode = Commands.literal("gamemode").requires(s -> s.hasPermission(2));
        for (GameType mode : GameType.values()) {
            gamemode.then(Commands.literal(mode.getName())
                    .executes(c -> setMode(c, List.of(c.getSource().getPlayerOrException()), mode))
                    .then(Commands.argument("target", EntityArgument.players())
                            .executes(c -> setMode(c, EntityArgument.getPlayers(c, "target"), mode))));
        }
        dispatcher.register(gamemode);

        // The root carries no permission check, so anyone may query the difficulty and only the
        // setting literals need level 2. Vanilla puts the level 2 requirement on the root, so the
        // query needs it too.
        LiteralArgumentBuilder<CommandSourceStack> difficulty = Commands.literal("difficulty")
                .executes(c -> {
                    Difficulty d = c.getSource().getLevel().m_46791_();
                    c.getSource().sendSuccess(() -> CommandText.t("commands.difficulty.query", "The difficulty is %s",
                            difficultyName(d)), false);
                    return d.m_19028_();
                });
        for (Difficulty d : Difficulty.values()) {
            difficulty.then(Commands.literal(d.m_19048_()).requires(s -> s.hasPermission(2))
                    .executes(c -> setDifficulty(c, d)));
        }
        dispatcher.register(difficulty);
    }

    private static Iterable<ServerLevel> levels(CommandSourceStack source) {
        // Without a server, only the source's level is changed, while vanilla always applies time
        // and difficulty to every loaded level.
        return source.getServer() != null ? source.getServer().m_129785_() : List.of(source.getLevel());
    }

    private static int setTime(CommandContext<CommandSourceStack> c, int ticks) {
        for (ServerLevel level : levels(c.getSource())) level.m_8615_(ticks);
        c.getSource().sendSuccess(() -> CommandText.t("commands.time.set", "Set the time to %s", ticks), true);
        return ticks % 24000;
    }

    private static int setWeather(CommandContext<CommandSourceStack> c, String kind, int duration) {
        ServerLevel level = c.getSource().getLevel();
        int ticks = duration >= 0 ? duration : 6000 + level.m_213780_().m_188503_(kind.equals("clear") ? 174000 : 6000);
        switch (kind) {
            case "clear" -> level.m_8606_(ticks, 0, false, false);
            case "rain" -> level.m_8606_(0, ticks, true, false);
            default -> level.m_8606_(0, ticks, true, true);
        }
        String text = switch (kind) {
            case "clear" -> "Set the weather to clear";
            case "rain" -> "Set the weather to rain";
            default -> "Set the weather to rain & thunder";
        };
        c.getSource().sendSuccess(() -> CommandText.t("commands.weather.set." + kind, text), true);
        return ticks;
    }

    static Component modeName(GameType mode) {
        String name = mode.getName();
        return CommandText.t("gameMode." + name, Character.toUpperCase(name.charAt(0)) + name.substring(1) + " Mode");
    }

    private static int setMode(CommandContext<CommandSourceStack> c, Collection<ServerPlayer> targets, GameType mode) {
        int changed = 0;
        for (ServerPlayer p : targets) {
            if (!p.m_143403_(mode)) continue;
            changed++;
            if (p == c.getSource().getEntity()) {
                c.getSource().sendSuccess(() -> CommandText.t("commands.gamemode.success.self", "Set own game mode to %s",
                        modeName(mode)), true);
            } else {
                // The target is always told of the change here, while vanilla sends this message
                // only when the sendCommandFeedback game rule is on.
                p.m_213846_(CommandText.t("gameMode.changed", "Your game mode has been updated to %s", modeName(mode)));
                c.getSource().sendSuccess(() -> CommandText.t("commands.gamemode.success.other", "Set %s's game mode to %s",
                        CommandText.name(p), modeName(mode)), true);
            }
        }
        return changed;
    }

    static Component difficultyName(Difficulty d) {
        String key = d.m_19048_();
        return CommandText.t("options.difficulty." + key, Character.toUpperCase(key.charAt(0)) + key.substring(1));
    }

    private static int setDifficulty(CommandContext<CommandSourceStack> c, Difficulty d) throws CommandSyntaxException {
        if (c.getSource().getLevel().m_46791_() == d) {
            throw new CommandSyntaxException("The difficulty did not change; it is already set to "
                    + difficultyName(d).getString());
        }
        for (ServerLevel level : levels(c.getSource())) level.setDifficulty(d);
        c.getSource().sendSuccess(() -> CommandText.t("commands.difficulty.success", "The difficulty has been set to %s",
                difficultyName(d)), true);
        return d.m_19028_();
    }
}
