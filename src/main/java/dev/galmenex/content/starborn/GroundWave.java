package dev.galmenex.content.starborn;

/**
 * A wave that travels along the ground, advanced once per server tick until it
 * reports completion.
 */
public interface GroundWave {

    /** Advance, animate and strike once. Returns {@code true} when finished. */
    boolean tick();
}
