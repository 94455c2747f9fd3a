// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.renderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import org.joml.Matrix4f;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;

/**
 * Draws one frame into the main render target: a plain backdrop, the world pass (each client
 * entity's registered renderer, called with a pose from the camera, its quads drawn as projected
 * edges), then the open screen through {@link GuiGraphics}. A frame is drawn after each client
 * tick (see {@link #install()}).
 */
public class GameRenderer {
    private static final float FOV = 70F;
    private static GameRenderer instance;

    private final Minecraft mc;
    private final Camera camera = new Camera();
    private WireframeBuffers lastWorld;
    private GuiGraphics lastGui;
    private int frames;

    public GameRenderer(Minecraft mc) {
        this.mc = mc;
    }

    private static boolean installed;

    /**
     * Makes the client draw a frame after each client tick: a listener on the Forge bus, after every
     * other END listener of the tick, renders the frame of the current client. Done once, when the
     * loader makes the client's renderer registration.
     */
    public static synchronized void install() {
        if (installed) return;
        installed = true;
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, TickEvent.ClientTickEvent.class, e -> {
            Minecraft mc = Minecraft.m_91087_();
            if (e.phase != TickEvent.Phase.END || mc == null) return;
            // Drawn at the end of the tick: the state the tick left.
            mc.setFrameTime(1.0F);
            get(mc).render(1.0F);
        });
    }

    /** The renderer of this client (made on first use). */
    public static GameRenderer get(Minecraft mc) {
        if (instance == null || instance.mc != mc) instance = new GameRenderer(mc);
        return instance;
    }

    /** getMainCamera(): the camera of the last frame, angles as the viewport event left them. */
    public Camera m_109153_() {
        return camera;
    }

    /** The world pass of the last frame (its quads by render type), or null before any world frame. */
    public WireframeBuffers lastWorld() {
        return lastWorld;
    }

    /** The GUI pass of the last frame (what the screen drew), or null when no screen was open. */
    public GuiGraphics lastGui() {
        return lastGui;
    }

    /** Frames drawn so far. */
    public int frames() {
        return frames;
    }

    /** Draws one frame. */
    public void render(float partialTick) {
        BufferedImage image = mc.m_91385_().image;
        int w = image.getWidth(), h = image.getHeight();
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x20, 0x26, 0x3A));
        g.fillRect(0, 0, w, h);
        frames++;
        Entity viewer = mc.f_91074_;
        if (mc.f_91073_ != null && viewer != null) {
            boolean detached = !mc.f_91066_.m_92176_().m_90612_();
            camera.setup(viewer, detached, mc.f_91066_.m_92176_().m_90613_(), partialTick);
            ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(
                    partialTick, camera.yaw(), camera.pitch(), camera.roll());
            MinecraftForge.EVENT_BUS.post(angles);
            camera.setAngles(angles.getYaw(), angles.getPitch(), angles.getRoll());
            lastWorld = renderLevel(g, w, h, viewer, detached, partialTick);
        }
        g.dispose();
        lastGui = null;
        if (mc.f_91080_ != null) {
            lastGui = new GuiGraphics(image, mc.guiScale());
            // No pointer: the mouse rests at the corner, hovering nothing.
            mc.f_91080_.m_88315_(lastGui, 0, 0, partialTick);
        }
    }

    /** The world pass: every client entity with a renderer that wants to be drawn. */
    private WireframeBuffers renderLevel(Graphics2D g, int w, int h, Entity viewer, boolean detached,
                                         float partialTick) {
        Matrix4f projection = new Matrix4f().perspective((float) Math.toRadians(FOV), (float) w / h, 0.05F, 512F);
        PoseStack view = new PoseStack();
        view.m_252781_(Axis.f_252403_.m_252977_(camera.roll()));
        view.m_252781_(Axis.f_252529_.m_252977_(camera.pitch()));
        view.m_252781_(Axis.f_252436_.m_252977_(camera.yaw() + 180F));
        Frustum frustum = new Frustum(new Matrix4f(view.m_85850_().m_252922_()), projection);
        double cx = camera.x(), cy = camera.y(), cz = camera.z();
        frustum.m_113002_(cx, cy, cz);
        WireframeBuffers buffers = new WireframeBuffers(g, projection, w, h);
        EntityRenderDispatcher dispatcher = EntityRenderDispatcher.instance();
        if (dispatcher == null) return buffers;
        for (Entity e : mc.f_91073_.entities()) {
            if (e == viewer && !detached) continue;
            if (e.m_213877_() || !dispatcher.m_114397_(e, frustum, cx, cy, cz)) continue;
            renderEntity(dispatcher, e, cx, cy, cz, partialTick, view, buffers);
        }
        return buffers;
    }

    private static <E extends Entity> void renderEntity(EntityRenderDispatcher dispatcher, E e, double cx, double cy,
                                                        double cz, float partialTick, PoseStack pose,
                                                        WireframeBuffers buffers) {
        EntityRenderer<? super E> r = dispatcher.m_114382_(e);
        double x = Mth.m_14139_(partialTick, e.f_19854_, e.m_20185_()) - cx;
        double y = Mth.m_14139_(partialTick, e.f_19855_, e.m_20186_()) - cy;
        double z = Mth.m_14139_(partialTick, e.f_19856_, e.m_20189_()) - cz;
        float yaw = Mth.m_14179_(partialTick, e.f_19859_, e.m_146908_());
        dispatcher.m_114384_(e, x, y, z, yaw, partialTick, pose, buffers, r.m_114505_(e, partialTick));
    }
}
