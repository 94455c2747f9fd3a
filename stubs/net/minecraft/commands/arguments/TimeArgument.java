// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A duration in ticks: a number with an optional unit, t (ticks), s (seconds, 20 t) or d (days, 24000 t). */
public class TimeArgument implements ArgumentType<Integer> {
    public static TimeArgument time() {
        return new TimeArgument();
    }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && (Character.isDigit(reader.peek()) || reader.peek() == '.' || reader.peek() == '-')) {
            reader.skip();
        }
        String number = reader.getString().substring(start, reader.getCursor());
        float value;
        try {
            value = Float.parseFloat(number);
        } catch (NumberFormatException e) {
            reader.setCursor(start);
            throw reader.error("Expected float");
        }
        int scale = 1;
        if (reader.canRead() && reader.peek() != ' ') {
            char unit = reader.read();
            scale = switch (unit) {
                case 't' -> 1;
                case 's' -> 20;
                case 'd' -> 24000;
                default -> {
                    reader.setCursor(reader.getCursor() - 1);
                    throw reader.error("Invalid unit");
                }
            };
        }
        int ticks = Math.round(value * scale);
        if (ticks < 0) {
            reader.setCursor(start);
            throw reader.error("Tick count must not be less than 0, found " + ticks);
        }
        return ticks;
    }
}
