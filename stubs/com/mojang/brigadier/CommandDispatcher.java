// Stand-in for Brigadier: not the real host. Only what Galmenex calls is declared here.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

/**
 * Holds the command tree. {@link #execute} parses the input word by word through the nodes the
 * source may use (literals first, then arguments), then runs the command of the last node.
 */
public class CommandDispatcher<S> {
    private record Parse<S>(Map<String, Object> arguments, Command<S> command, int cursor,
                            CommandSyntaxException error) {}

    /** The error for input no command (the source may use) starts or ends with. */
    public static final String UNKNOWN_COMMAND = "Unknown or incomplete command, see below for error";

    private final RootCommandNode<S> root = new RootCommandNode<>();

    /** Adds a top-level command; one of the same name is merged into. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Parses and runs a command (without the leading slash); returns its result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Parse<S> parse = parseNodes(root, reader, source, new LinkedHashMap<>());
        if (parse.cursor() < input.length()) {
            if (parse.error() != null) throw parse.error();
            throw new CommandSyntaxException(parse.cursor() == 0 ? UNKNOWN_COMMAND : "Incorrect argument for command",
                    input, parse.cursor());
        }
        if (parse.command() == null) {
            throw new CommandSyntaxException(UNKNOWN_COMMAND, input, parse.cursor());
        }
        return parse.command().run(new CommandContext<>(source, input, parse.arguments(), parse.command()));
    }

    private Parse<S> parseNodes(CommandNode<S> node, StringReader original, S source, Map<String, Object> args) {
        int cursor = original.getCursor();
        Parse<S> best = null;
        CommandSyntaxException error = null;
        for (CommandNode<S> child : node.getRelevantNodes(original)) {
            if (!child.canUse(source)) continue;
            StringReader reader = new StringReader(original.getString());
            reader.setCursor(cursor);
            Map<String, Object> childArgs = new LinkedHashMap<>(args);
            try {
                child.parse(reader, childArgs);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw reader.error("Expected whitespace to end one argument, but found trailing data");
                }
            } catch (CommandSyntaxException e) {
                if (error == null || e.getCursor() > error.getCursor()) error = e;
                continue;
            }
            Parse<S> result;
            if (reader.canRead()) {
                reader.skip();
                result = reader.canRead() ? parseNodes(child, reader, source, childArgs)
                        : new Parse<>(childArgs, null, reader.getCursor() - 1, null);
            } else {
                result = new Parse<>(childArgs, child.getCommand(), reader.getCursor(), null);
            }
            if (best == null || better(result, best, original.getString().length())) best = result;
        }
        return best != null ? best : new Parse<>(args, null, cursor, error);
    }

    private static boolean better(Parse<?> a, Parse<?> b, int length) {
        boolean aDone = a.cursor() == length && a.command() != null;
        boolean bDone = b.cursor() == length && b.command() != null;
        if (aDone != bDone) return aDone;
        if (a.cursor() != b.cursor()) return a.cursor() > b.cursor();
        return a.error() != null && b.error() == null; // at a tie the one that says what is wrong
    }
}
