// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client;

/** Where the camera sits relative to the player. */
public enum CameraType {
    FIRST_PERSON(true, false),
    THIRD_PERSON_BACK(false, false),
    THIRD_PERSON_FRONT(false, true);

    private final boolean firstPerson;
    private final boolean mirrored;

    CameraType(boolean firstPerson, boolean mirrored) {
        this.firstPerson = firstPerson;
        this.mirrored = mirrored;
    }

    /** isFirstPerson() */
    public boolean m_90612_() {
        return firstPerson;
    }

    /** isMirrored(): looking back at the player. */
    public boolean m_90613_() {
        return mirrored;
    }
}
