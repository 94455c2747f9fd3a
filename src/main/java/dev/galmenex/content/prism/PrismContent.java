package dev.galmenex.content.prism;

/**
 * Content bootstrap for the Prism dimension.
 */
public final class PrismContent {
    private PrismContent() {}

    /**
     * Has no body; calling it only loads and initializes this class.
     */
    public static void init() {}
}
