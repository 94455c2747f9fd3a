// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package com.mojang.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** A rotation axis that turns angles into quaternions. */
@FunctionalInterface
public interface Axis {
    /** XP: the positive X axis. */
    Axis f_252529_ = of(1, 0, 0);
    /** YP: the positive Y axis. */
    Axis f_252436_ = of(0, 1, 0);
    /** ZP: the positive Z axis. */
    Axis f_252403_ = of(0, 0, 1);

    /** rotation(radians) */
    Quaternionf m_252961_(float radians);

    /** rotationDegrees(degrees) */
    default Quaternionf m_252977_(float degrees) {
        return m_252961_((float) Math.toRadians(degrees));
    }

    /** An axis along the given unit vector. */
    static Axis of(float x, float y, float z) {
        Vector3f v = new Vector3f(x, y, z);
        return rad -> new Quaternionf().rotationAxis(rad, v);
    }
}
