// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

/**
 * Three coordinates as typed: world coordinates (each absolute, or relative to the source with
 * {@code ~}) or local ones ({@code ^left ^up ^forwards} along the source's facing). Mixing the two
 * kinds is an error.
 */
public final class Coordinates {
    private final boolean local;
    private final double[] values = new double[3];
    private final boolean[] relative = new boolean[3];
    /** Whether the axis was typed as a whole number (absolute x/z get centred in their block). */
    private final boolean[] whole = new boolean[3];

    private Coordinates(boolean local) {
        this.local = local;
    }

    /** Parses "x y z"; centre adds 0.5 to whole absolute x and z (a block's middle). */
    public static Coordinates parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        boolean local = reader.canRead() && reader.peek() == '^';
        Coordinates c = new Coordinates(local);
        for (int axis = 0; axis < 3; axis++) {
            if (axis > 0) {
                if (!reader.canRead() || reader.peek() != ' ') {
                    reader.setCursor(start);
                    throw reader.error("Incomplete (expected 3 coordinates)");
                }
                reader.skip();
            }
            c.readAxis(reader, axis);
        }
        return c;
    }

    private void readAxis(StringReader reader, int axis) throws CommandSyntaxException {
        if (!reader.canRead()) throw reader.error("Expected a coordinate");
        char first = reader.peek();
        if (local != (first == '^')) {
            throw reader.error("Cannot mix world & local coordinates (everything must either use ^ or not)");
        }
        if (first == '^' || first == '~') {
            reader.skip();
            relative[axis] = true;
        }
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        String number = reader.getString().substring(start, reader.getCursor());
        if (number.isEmpty()) {
            if (!relative[axis]) throw reader.error("Expected a coordinate");
            return;
        }
        try {
            values[axis] = Double.parseDouble(number);
        } catch (NumberFormatException e) {
            reader.setCursor(start);
            throw reader.error("Invalid double '" + number + "'");
        }
        whole[axis] = !number.contains(".");
    }

    /** The position for the source, optionally centring whole absolute x and z. */
    public Vec3 getPosition(CommandSourceStack source, boolean centre) {
        Vec3 at = source.getPosition();
        if (local) {
            double yaw = Math.toRadians(source.yRot());
            double pitch = Math.toRadians(source.xRot());
            double fx = -Math.sin(yaw) * Math.cos(pitch), fy = -Math.sin(pitch), fz = Math.cos(yaw) * Math.cos(pitch);
            double ux = -Math.sin(yaw) * Math.sin(pitch), uy = Math.cos(pitch), uz = Math.cos(yaw) * Math.sin(pitch);
            double lx = Math.cos(yaw), lz = Math.sin(yaw);
            double l = values[0], u = values[1], f = values[2];
            return new Vec3(at.f_82479_ + lx * l + ux * u + fx * f, at.f_82480_ + uy * u + fy * f,
                    at.f_82481_ + lz * l + uz * u + fz * f);
        }
        double[] base = {at.f_82479_, at.f_82480_, at.f_82481_};
        double[] out = new double[3];
        for (int axis = 0; axis < 3; axis++) {
            out[axis] = relative[axis] ? base[axis] + values[axis]
                    : values[axis] + (centre && axis != 1 && whole[axis] ? 0.5 : 0.0);
        }
        return new Vec3(out[0], out[1], out[2]);
    }

    /** The block containing the position. */
    public BlockPos getBlockPos(CommandSourceStack source) {
        return BlockPos.m_274446_(getPosition(source, false));
    }
}
