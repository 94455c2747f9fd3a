// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.sounds.SoundSource;

/** The client options and key bindings. */
public class Options {
    /** Mouse buttons as negative key codes: left and right. */
    public static final int MOUSE_LEFT = -1, MOUSE_RIGHT = -2;

    /** pauseOnLostFocus */
    public boolean f_92126_ = true;
    /** A start-up notice flag the harness switches on (skipMultiplayerWarning). */
    public boolean f_92083_;
    /** onboardAccessibility: the first-start accessibility screen. */
    public boolean f_263744_ = true;
    /** hideGui */
    public boolean f_92062_;

    /** keyInventory */
    public final KeyMapping f_92092_ = new KeyMapping("key.inventory", 69, "key.categories.inventory");
    /** keyUse */
    public final KeyMapping f_92095_ = new KeyMapping("key.use", MOUSE_RIGHT, "key.categories.gameplay");
    /** keyAttack */
    public final KeyMapping f_92096_ = new KeyMapping("key.attack", MOUSE_LEFT, "key.categories.gameplay");

    private final Map<SoundSource, OptionInstance<Double>> volumes = new HashMap<>();
    private CameraType cameraType = CameraType.FIRST_PERSON;

    /** getSoundSourceOptionInstance(source): that source's volume, 0..1. */
    public OptionInstance<Double> m_246669_(SoundSource source) {
        return volumes.computeIfAbsent(source, s -> new OptionInstance<>(1.0));
    }

    /** getCameraType() */
    public CameraType m_92176_() {
        return cameraType;
    }

    /** setCameraType(type) */
    public void m_92157_(CameraType type) {
        this.cameraType = type;
    }
}
