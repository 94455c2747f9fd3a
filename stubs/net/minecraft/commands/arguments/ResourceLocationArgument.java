// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.resources.ResourceLocation;

/**
 * A namespaced id ({@code minecraft:} when no namespace is given). With tags allowed, a leading
 * {@code #} names a tag: the value is then the id prefixed with "#" as a String-keyed {@link Id}.
 */
public class ResourceLocationArgument implements ArgumentType<ResourceLocationArgument.Id> {
    /** A parsed id; tag is true for "#namespace:path". */
    public record Id(ResourceLocation id, boolean tag) {
        @Override
        public String toString() { return (tag ? "#" : "") + id; }
    }

    private final boolean tags;

    private ResourceLocationArgument(boolean tags) {
        this.tags = tags;
    }

    public static ResourceLocationArgument id() { return new ResourceLocationArgument(false); }

    /** An id or a #tag. */
    public static ResourceLocationArgument idOrTag() { return new ResourceLocationArgument(true); }

    public static ResourceLocation getId(CommandContext<?> ctx, String name) {
        return ctx.getArgument(name, Id.class).id();
    }

    public static Id getIdOrTag(CommandContext<?> ctx, String name) {
        return ctx.getArgument(name, Id.class);
    }

    /** Reads "ns:path" (or "path") at the cursor. */
    public static ResourceLocation read(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && isIdChar(reader.peek())) reader.skip();
        String text = reader.getString().substring(start, reader.getCursor());
        int colon = text.indexOf(':');
        String ns = colon < 0 ? "minecraft" : text.substring(0, colon);
        String path = colon < 0 ? text : text.substring(colon + 1);
        if (path.isEmpty() || ns.isEmpty() || path.indexOf(':') >= 0 || !ns.matches("[a-z0-9_.-]+")
                || !path.matches("[a-z0-9_./-]+")) {
            reader.setCursor(start);
            throw reader.error("Invalid ID");
        }
        return new ResourceLocation(ns, path);
    }

    private static boolean isIdChar(char c) {
        return c >= '0' && c <= '9' || c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c == '_' || c == ':'
                || c == '/' || c == '.' || c == '-';
    }

    @Override
    public Id parse(StringReader reader) throws CommandSyntaxException {
        boolean tag = false;
        if (reader.canRead() && reader.peek() == '#') {
            if (!tags) throw reader.error("Tags aren't allowed here, only actual ids");
            reader.skip();
            tag = true;
        }
        return new Id(read(reader), tag);
    }
}
