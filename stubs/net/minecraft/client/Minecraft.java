// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.Nullable;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;

/** The client: options, the open screen, the client world and player, and the frame. */
public class Minecraft {
    private static Minecraft instance;

    /** options */
    public final Options f_91066_ = new Options();
    /** mouseHandler */
    public final MouseHandler f_91067_ = new MouseHandler();
    /** gameDirectory */
    public final File f_91069_;
    /** level: the client world, null outside a world. */
    @Nullable
    public ClientLevel f_91073_;
    /** player: the local player, null outside a world. */
    @Nullable
    public LocalPlayer f_91074_;
    /** screen: the open screen, or null in game. */
    @Nullable
    public Screen f_91080_;
    /** font */
    public final Font f_91062_ = new Font();
    /** A world asked for through {@link WorldOpenFlows}, not yet opened. */
    @Nullable
    public WorldOpenFlows.Request pendingWorld;

    private final int guiScale;
    private final RenderTarget mainRenderTarget;
    private final ToastComponent toasts = new ToastComponent();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final List<Runnable> reloadListeners = new ArrayList<>();
    private float frameTime;
    private volatile boolean running = true;

    public Minecraft(File gameDirectory, int width, int height, int guiScale) {
        instance = this;
        this.f_91069_ = gameDirectory;
        this.guiScale = guiScale;
        this.mainRenderTarget = new RenderTarget(width, height);
    }

    /** getInstance() */
    public static Minecraft m_91087_() {
        return instance;
    }

    /** setScreen(screen): null closes it (back to the title screen outside a world). */
    public void m_91152_(@Nullable Screen screen) {
        if (screen == null && f_91073_ == null) screen = new TitleScreen();
        if (f_91080_ != null && f_91080_ != screen) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, guiWidth(), guiHeight());
    }

    /** isPaused(): a pausing screen is open over the single-player world. */
    public boolean m_91104_() {
        return f_91073_ != null && f_91080_ != null && f_91080_.m_7043_();
    }

    /** getMainRenderTarget() */
    public RenderTarget m_91385_() {
        return mainRenderTarget;
    }

    /** reloadResourcePacks(): runs every reload listener. */
    public CompletableFuture<Void> m_91391_() {
        for (Runnable r : reloadListeners) r.run();
        return CompletableFuture.completedFuture(null);
    }

    /** Adds something {@link #m_91391_()} reloads. */
    public void addReloadListener(Runnable listener) {
        reloadListeners.add(listener);
    }

    /** stop(): the main loop ends after this frame. */
    public void m_91395_() {
        running = false;
    }

    /** Whether stop() has not been called yet. */
    public boolean isRunning() {
        return running;
    }

    /** getBlockRenderer() */
    public BlockRenderDispatcher m_91289_() {
        return blockRenderer;
    }

    /** getToasts() */
    public ToastComponent m_91300_() {
        return toasts;
    }

    /** getFrameTime(): the partial tick of the frame being drawn. */
    public float m_91296_() {
        return frameTime;
    }

    /** Sets the partial tick for the next frame. */
    public void setFrameTime(float partialTick) {
        this.frameTime = partialTick;
    }

    /** createWorldOpenFlows() */
    public WorldOpenFlows m_231466_() {
        return new WorldOpenFlows(this);
    }

    /** The GUI size in scaled pixels. */
    public int guiWidth() {
        return mainRenderTarget.f_83915_ / guiScale;
    }

    public int guiHeight() {
        return mainRenderTarget.f_83916_ / guiScale;
    }

    public int guiScale() {
        return guiScale;
    }
}
