// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.commands.arguments;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.ShortTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

/** An SNBT compound, e.g. {@code {Health:5f,Tags:["a"],CustomName:'"x"'}}; also the SNBT reader. */
public class CompoundTagArgument implements ArgumentType<CompoundTag> {
    private static final Pattern INT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)");
    private static final Pattern DECIMAL = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?",
            Pattern.CASE_INSENSITIVE);

    public static CompoundTagArgument compoundTag() {
        return new CompoundTagArgument();
    }

    public static CompoundTag getCompoundTag(CommandContext<?> ctx, String name) {
        return ctx.getArgument(name, CompoundTag.class);
    }

    @Override
    public CompoundTag parse(StringReader reader) throws CommandSyntaxException {
        return readCompound(reader);
    }

    /** Reads one SNBT value. */
    public static Tag readValue(StringReader reader) throws CommandSyntaxException {
        skipSpace(reader);
        if (!reader.canRead()) throw reader.error("Expected value");
        char c = reader.peek();
        if (c == '{') return readCompound(reader);
        if (c == '[') return readList(reader);
        if (c == '"' || c == '\'') return StringTag.m_129297_(reader.readQuotedString());
        int start = reader.getCursor();
        String word = reader.readUnquotedString();
        if (word.isEmpty()) throw reader.error("Expected value");
        Tag t = typed(word);
        return t;
    }

    private static Tag typed(String s) {
        try {
            char last = Character.toLowerCase(s.charAt(s.length() - 1));
            String body = s.substring(0, s.length() - 1);
            switch (last) {
                case 'b' -> { if (INT.matcher(body).matches()) return ByteTag.valueOf(Byte.parseByte(body)); }
                case 's' -> { if (INT.matcher(body).matches()) return ShortTag.valueOf(Short.parseShort(body)); }
                case 'l' -> { if (INT.matcher(body).matches()) return LongTag.valueOf(Long.parseLong(body)); }
                case 'f' -> { if (DECIMAL.matcher(body).matches()) return FloatTag.m_128566_(Float.parseFloat(body)); }
                case 'd' -> { if (DECIMAL.matcher(body).matches()) return DoubleTag.m_128500_(Double.parseDouble(body)); }
                default -> { }
            }
            if (INT.matcher(s).matches()) return IntTag.valueOf(Integer.parseInt(s));
            if (DECIMAL.matcher(s).matches()) return DoubleTag.m_128500_(Double.parseDouble(s));
        } catch (NumberFormatException ignored) {
            // out of range: read as text
        }
        if (s.equalsIgnoreCase("true")) return ByteTag.valueOf((byte) 1);
        if (s.equalsIgnoreCase("false")) return ByteTag.valueOf((byte) 0);
        return StringTag.m_129297_(s);
    }

    public static CompoundTag readCompound(StringReader reader) throws CommandSyntaxException {
        expect(reader, '{');
        CompoundTag tag = new CompoundTag();
        skipSpace(reader);
        while (reader.canRead() && reader.peek() != '}') {
            int start = reader.getCursor();
            String key = reader.readString();
            if (key.isEmpty()) {
                reader.setCursor(start);
                throw reader.error("Expected key");
            }
            expect(reader, ':');
            tag.m_128365_(key, readValue(reader));
            if (!separator(reader)) break;
        }
        expect(reader, '}');
        return tag;
    }

    private static Tag readList(StringReader reader) throws CommandSyntaxException {
        expect(reader, '[');
        String s = reader.getString();
        int c = reader.getCursor();
        // Minecraft's SNBT reader makes a ByteArrayTag for [B;...] and a LongArrayTag for [L;...],
        // but this stub gives those a ListTag of ByteTag or LongTag, and only [I;...] becomes an
        // array tag.
        if (c + 1 < s.length() && s.charAt(c + 1) == ';' && "BIL".indexOf(s.charAt(c)) >= 0) {
            char kind = s.charAt(c);
            reader.setCursor(c + 2);
            List<Long> values = new ArrayList<>();
            skipSpace(reader);
            while (reader.canRead() && reader.peek() != ']') {
                Tag v = readValue(reader);
                // Any numeric element is taken here and narrowed to the array's kind through its
                // long value, whereas Minecraft rejects an element whose tag type differs from the
                // array's.
                if (!(v instanceof net.minecraft.nbt.NumericTag n)) throw reader.error("Invalid array element");
                values.add(n.m_7046_());
                if (!separator(reader)) break;
            }
            expect(reader, ']');
            if (kind == 'I') return new IntArrayTag(values.stream().mapToInt(Long::intValue).toArray());
            ListTag list = new ListTag();
            for (long v : values) list.add(kind == 'B' ? ByteTag.valueOf((byte) v) : LongTag.valueOf(v));
            return list;
        }
        ListTag list = new ListTag();
        skipSpace(reader);
        while (reader.canRead() && reader.peek() != ']') {
            int at = reader.getCursor();
            Tag v = readValue(reader);
            try {
                list.add(v);
            } catch (UnsupportedOperationException e) {
                reader.setCursor(at);
                throw reader.error("Can't insert " + v + " into list");
            }
            if (!separator(reader)) break;
        }
        expect(reader, ']');
        return list;
    }

    private static boolean separator(StringReader reader) {
        skipSpace(reader);
        if (reader.canRead() && reader.peek() == ',') {
            reader.skip();
            skipSpace(reader);
            return true;
        }
        return false;
    }

    private static void skipSpace(StringReader reader) {
        while (reader.canRead() && Character.isWhitespace(reader.peek())) reader.skip();
    }

    private static void expect(StringReader reader, char c) throws CommandSyntaxException {
        skipSpace(reader);
        if (!reader.canRead() || reader.peek() != c) throw reader.error("Expected '" + c + "'");
        reader.skip();
    }
}
