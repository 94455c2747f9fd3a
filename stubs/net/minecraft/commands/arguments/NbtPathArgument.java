// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.commands.arguments;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

/** An NBT path: keys (bare or quoted) joined by dots, and list indexes {@code [n]} (negative from the end). */
public class NbtPathArgument implements ArgumentType<NbtPathArgument.NbtPath> {
    /** A parsed path; {@link #get} follows it. */
    public record NbtPath(String text, List<Object> steps) {
        /** The tag at the path; an error when nothing is there. */
        public Tag get(Tag root) throws CommandSyntaxException {
            // Minecraft's path returns a list of every matching tag; this stub follows one branch
            // and returns a single tag.
            Tag at = root;
            for (Object step : steps) {
                Tag next = null;
                if (step instanceof String key && at instanceof CompoundTag c) {
                    next = c.m_128423_(key);
                } else if (step instanceof Integer i && at instanceof ListTag l) {
                    int idx = i < 0 ? l.size() + i : i;
                    if (idx >= 0 && idx < l.size()) next = l.get(idx);
                } else if (step instanceof Integer i && at instanceof IntArrayTag a) {
                    int[] values = a.m_128648_();
                    int idx = i < 0 ? values.length + i : i;
                    if (idx >= 0 && idx < values.length) next = net.minecraft.nbt.IntTag.valueOf(values[idx]);
                }
                if (next == null) throw new CommandSyntaxException("Found no elements matching " + text);
                at = next;
            }
            return at;
        }

        @Override
        public String toString() { return text; }
    }

    public static NbtPathArgument nbtPath() {
        return new NbtPathArgument();
    }

    @Override
    public NbtPath parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        List<Object> steps = new ArrayList<>();
        boolean first = true;
        while (reader.canRead() && reader.peek() != ' ') {
            char c = reader.peek();
            // Minecraft also accepts [] for all elements and {...} compound filters; here a
            // bracket must hold an integer.
            if (c == '[') {
                reader.skip();
                int at = reader.getCursor();
                int index = reader.readInt();
                if (!reader.canRead() || reader.peek() != ']') {
                    reader.setCursor(at);
                    throw reader.error("Invalid NBT path element");
                }
                reader.skip();
                steps.add(index);
            } else {
                if (!first) {
                    if (c != '.') throw reader.error("Invalid NBT path element");
                    reader.skip();
                }
                int at = reader.getCursor();
                String key;
                if (reader.canRead() && (reader.peek() == '"' || reader.peek() == '\'')) {
                    key = reader.readQuotedString();
                } else {
                    while (reader.canRead() && " .[]{}\"'".indexOf(reader.peek()) < 0) reader.skip();
                    key = reader.getString().substring(at, reader.getCursor());
                }
                if (key.isEmpty()) {
                    reader.setCursor(at);
                    throw reader.error("Invalid NBT path element");
                }
                steps.add(key);
            }
            first = false;
        }
        if (steps.isEmpty()) throw reader.error("Invalid NBT path element");
        return new NbtPath(reader.getString().substring(start, reader.getCursor()), steps);
    }
}
