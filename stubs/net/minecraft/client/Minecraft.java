// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client;

import java.io.File;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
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
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.gui.components.HudText;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.simple.SimpleChannel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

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
    private float frameTime;
    private volatile boolean running = true;

    private static final Logger LOGGER = LoggerFactory.getLogger("Minecraft");
    /** The integrated server of the open world, or null. */
    @Nullable
    private IntegratedServer singleplayerServer;
    /** Client copies of the server's entities, by server entity. */
    private final Map<Entity, Entity> mirror = new IdentityHashMap<>();
    @Nullable
    private ServerPlayer mirroredPlayer;
    private float syncedYaw, syncedPitch;
    private int syncedSlot;
    private int rightClickDelay;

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

    /** reloadResourcePacks(): the stand-in reads resources from the classpath when asked, so nothing to reload. */
    public CompletableFuture<Void> m_91391_() {
        return CompletableFuture.completedFuture(null);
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

    // ---- the game loop (host) ----

    /** getSingleplayerServer() */
    @Nullable
    public IntegratedServer m_91092_() {
        return singleplayerServer;
    }

    /** getConnection() */
    @Nullable
    public ClientPacketListener m_91403_() {
        return f_91074_ == null ? null : f_91074_.f_108617_;
    }

    /** One game tick: a requested world is opened, then the server ticks, then the client. */
    public void runTick() {
        if (pendingWorld != null) {
            WorldOpenFlows.Request request = pendingWorld;
            pendingWorld = null;
            openWorld(request);
        }
        if (singleplayerServer != null && singleplayerServer.isRunning()) singleplayerServer.tickServer(() -> false);
        m_91398_();
    }

    /**
     * Creates the single-player world: an integrated server with its overworld, the player joined
     * to it, and the client's level and player mirroring them.
     */
    public void openWorld(WorldOpenFlows.Request request) {
        LOGGER.info("Creating world {}", request.levelId());
        RegistryAccess registries = IntegratedServer.createRegistries();
        IntegratedServer server = new IntegratedServer(registries, request.settings(), request.options(),
                request.dimensions().apply(registries));
        server.startServer();
        singleplayerServer = server;
        ServerPlayer sp = server.joinPlayer(IntegratedServer.devProfile());
        f_91073_ = new ClientLevel(sp.serverLevel(), registries);
        mirror.clear();
        ClientPacketListener connection = new ClientPacketListener(sp.f_8906_);
        bindPlayer(sp, connection);
        m_91152_(null);
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.ClientPlayerNetworkEvent.LoggingIn(f_91074_));
        // The creative inventory's tabs are filled for the world, each shown with its count.
        for (CreativeModeTab tab : BuiltInRegistries.registry(Registries.f_279569_)) {
            tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(request.settings().allowCommands()));
            HudText.print("creative", tab.getDisplayName().getString() + ": " + tab.m_260957_().size() + " items");
        }
    }

    /** Leaves the world (ClientPlayerNetworkEvent.LoggingOut) and stops its integrated server. */
    public void disconnect() {
        if (f_91074_ == null) return;
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.ClientPlayerNetworkEvent.LoggingOut(f_91074_));
        if (singleplayerServer != null) singleplayerServer.m_7570_(false);
        singleplayerServer = null;
        mirror.clear();
        mirroredPlayer = null;
        f_91074_ = null;
        f_91073_ = null;
    }

    /** Makes the client player for the server player (at join and after a respawn). */
    private void bindPlayer(ServerPlayer sp, ClientPacketListener connection) {
        if (f_91074_ != null) {
            mirror.values().remove(f_91074_);
            f_91074_.m_142687_(Entity.RemovalReason.DISCARDED);
            f_91073_.pruneRemoved();
        }
        LocalPlayer player = new LocalPlayer(f_91073_, sp.m_36316_(), connection);
        player.m_20234_(sp.m_19879_());
        player.m_7678_(sp.m_20185_(), sp.m_20186_(), sp.m_20189_(), sp.m_146908_(), sp.m_146909_());
        player.f_19854_ = player.m_20185_();
        player.f_19855_ = player.m_20186_();
        player.f_19856_ = player.m_20189_();
        player.m_143403_(sp.gameMode());
        f_91073_.m_7967_(player);
        mirror.put(sp, player);
        mirroredPlayer = sp;
        f_91074_ = player;
        syncedYaw = sp.m_146908_();
        syncedPitch = sp.m_146909_();
        syncedSlot = sp.m_150109_().f_35977_;
        player.m_150109_().f_35977_ = syncedSlot;
    }

    /**
     * tick(): ClientTickEvent START; the server's packets and mod packets; the client copies
     * brought in step with the server; held keys; client entity ticks; the screen; END. The
     * player's look and hotbar slot go to the server after.
     */
    public void m_91398_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        ClientPacketListener connection = m_91403_();
        if (connection != null) {
            connection.handlePackets();
            SimpleChannel.processInbox(true);
            syncFromServer(connection);
            handleKeybinds(connection);
            for (Entity e : f_91073_.entities()) {
                if (!e.m_213877_()) e.m_8119_();
            }
            f_91073_.pruneRemoved();
        }
        if (f_91080_ != null) f_91080_.m_86600_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        connection = m_91403_();
        if (connection != null) sendPlayerState(connection);
    }

    /** Brings the client copies in step with the server's entities. */
    private void syncFromServer(ClientPacketListener connection) {
        ServerGamePacketListenerImpl link = connection.server();
        ServerPlayer sp = link.f_9743_;
        if (sp != mirroredPlayer) bindPlayer(sp, connection);
        ServerLevel level = sp.serverLevel();
        for (Entity e : level.entities()) {
            Entity copy = mirror.get(e);
            if (copy == null) {
                copy = e.m_6095_().m_20615_(f_91073_);
                if (copy == null) continue;
                copy.m_20234_(e.m_19879_());
                copy.m_20084_(e.m_20148_());
                copy.m_7678_(e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146908_(), e.m_146909_());
                copy.f_19804_.m_135356_(e.f_19804_.m_252804_());
                f_91073_.m_7967_(copy);
                mirror.put(e, copy);
                if (e != sp) e.m_6457_(sp); // startSeenByPlayer: the player now tracks it
            } else {
                java.util.List<net.minecraft.network.syncher.SynchedEntityData.Item<?>> dirty = e.f_19804_.m_135378_();
                if (dirty != null) copy.f_19804_.m_135356_(dirty);
            }
            follow(copy, e);
        }
        LocalPlayer player = f_91074_;
        if (player.m_146908_() == syncedYaw && sp.m_146908_() != syncedYaw) player.m_146922_(syncedYaw = sp.m_146908_());
        if (player.m_146909_() == syncedPitch && sp.m_146909_() != syncedPitch) player.m_146926_(syncedPitch = sp.m_146909_());
        if (player.m_150109_().f_35977_ == syncedSlot && sp.m_150109_().f_35977_ != syncedSlot) {
            player.m_150109_().f_35977_ = syncedSlot = sp.m_150109_().f_35977_;
        }
        copyInventory(sp.m_150109_(), player.m_150109_());
        player.m_143403_(sp.gameMode());
        player.m_150110_().f_35935_ = sp.m_150110_().f_35935_;
        player.m_150110_().f_35936_ = sp.m_150110_().f_35936_;
        player.m_150110_().f_35934_ = sp.m_150110_().f_35934_;
        player.m_150110_().f_35937_ = sp.m_150110_().f_35937_;
        copyAttributes(sp, player);
        if (sp.m_6117_() && !player.m_6117_()) player.m_6672_(sp.m_7655_());
        else if (!sp.m_6117_() && player.m_6117_()) player.m_5810_();

        for (Level.EntityEvent ev : new java.util.ArrayList<>(level.entityEvents)) {
            Entity copy = mirror.get(ev.entity());
            if (copy != null) copy.m_7822_(ev.id());
        }
        level.entityEvents.clear();

        for (Iterator<Map.Entry<Entity, Entity>> it = mirror.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Entity, Entity> m = it.next();
            Entity server = m.getKey();
            if (server.m_213877_() || server.m_9236_() != level) {
                if (server != sp) server.m_6452_(sp); // stopSeenByPlayer
                if (m.getValue() != f_91074_) {
                    Entity.RemovalReason why = server.m_146911_();
                    m.getValue().m_142687_(why == null ? Entity.RemovalReason.DISCARDED : why);
                }
                it.remove();
            }
        }
        f_91073_.pruneRemoved();
    }

    /** Moves a client copy to its server entity's place, keeping the previous place for interpolation. */
    private static void follow(Entity copy, Entity e) {
        copy.f_19854_ = copy.m_20185_();
        copy.f_19855_ = copy.m_20186_();
        copy.f_19856_ = copy.m_20189_();
        copy.m_6034_(e.m_20185_(), e.m_20186_(), e.m_20189_());
        copy.m_20256_(e.m_20184_());
        copy.m_6853_(e.m_20096_());
        copy.m_20331_(e.m_20147_());
        copy.m_7311_(e.m_20094_());
        copy.m_6842_(e.m_20145_());
        copy.m_6593_(e.m_7770_());
        if (!(copy instanceof LocalPlayer)) {
            copy.f_19859_ = copy.m_146908_();
            copy.f_19860_ = copy.m_146909_();
            copy.m_146922_(e.m_146908_());
            copy.m_146926_(e.m_146909_());
        }
        if (copy instanceof LivingEntity c && e instanceof LivingEntity s) {
            c.f_20884_ = c.f_20883_;
            c.f_20886_ = c.f_20885_;
            c.f_20883_ = s.f_20883_;
            c.f_20885_ = s.f_20885_;
            c.f_20916_ = s.f_20916_;
            c.f_20917_ = s.f_20917_;
            c.f_20919_ = s.f_20919_;
            c.m_7911_(s.m_6103_());
            for (net.minecraft.world.entity.EquipmentSlot slot : net.minecraft.world.entity.EquipmentSlot.values()) {
                if (c instanceof net.minecraft.world.entity.player.Player) break;
                ItemStack want = s.m_6844_(slot), have = c.m_6844_(slot);
                if (!sameStack(want, have)) c.m_8061_(slot, want.m_41777_());
            }
        }
    }

    /** The player's attributes as the server has them: base values and modifiers (reach, speed...). */
    private static void copyAttributes(ServerPlayer from, LocalPlayer to) {
        for (net.minecraft.world.entity.ai.attributes.AttributeInstance s : from.m_21204_().instances()) {
            net.minecraft.world.entity.ai.attributes.AttributeInstance c = to.m_21051_(s.m_22099_());
            if (c == null) continue;
            if (c.m_22115_() != s.m_22115_()) c.m_22100_(s.m_22115_());
            for (net.minecraft.world.entity.ai.attributes.AttributeModifier m : new java.util.ArrayList<>(c.m_22122_())) {
                if (s.m_22111_(m.m_22209_()) != m) c.m_22120_(m.m_22209_());
            }
            for (net.minecraft.world.entity.ai.attributes.AttributeModifier m : s.m_22122_()) {
                if (c.m_22111_(m.m_22209_()) == null) c.m_22118_(m);
            }
        }
    }

    private static void copyInventory(Inventory from, Inventory to) {
        copyList(from.items, to.items);
        copyList(from.armor, to.armor);
        copyList(from.offhand, to.offhand);
    }

    private static void copyList(java.util.List<ItemStack> from, java.util.List<ItemStack> to) {
        for (int i = 0; i < from.size() && i < to.size(); i++) {
            if (!sameStack(from.get(i), to.get(i))) to.set(i, from.get(i).m_41777_());
        }
    }

    private static boolean sameStack(ItemStack a, ItemStack b) {
        if (a.m_41619_() || b.m_41619_()) return a.m_41619_() == b.m_41619_();
        return a.m_41613_() == b.m_41613_() && a.m_41773_() == b.m_41773_() && ItemStack.isSameItemSameTags(a, b);
    }

    /** The player's look and hotbar slot, when the client changed them, go to the server. */
    private void sendPlayerState(ClientPacketListener connection) {
        LocalPlayer player = f_91074_;
        float yaw = player.m_146908_(), pitch = player.m_146909_();
        int slot = player.m_150109_().f_35977_;
        if (yaw != syncedYaw || pitch != syncedPitch) {
            syncedYaw = yaw;
            syncedPitch = pitch;
            connection.sendRequest(() -> {
                ServerPlayer sp = connection.server().f_9743_;
                sp.m_146922_(yaw);
                sp.m_146926_(pitch);
                sp.m_5616_(yaw);
            });
        }
        if (slot != syncedSlot) {
            syncedSlot = slot;
            connection.sendRequest(() -> connection.server().f_9743_.m_150109_().f_35977_ = slot);
        }
    }

    /**
     * handleKeybinds(): each attack press hits the entity under the crosshair (or just swings), and
     * the attack key held on a block mines it;
     * use held starts using the held item (again every 4 ticks while nothing is being used), and
     * letting go releases an item in use.
     */
    private void handleKeybinds(ClientPacketListener connection) {
        if (rightClickDelay > 0) rightClickDelay--;
        if (f_91080_ != null) return;
        LocalPlayer player = f_91074_;
        while (f_91066_.f_92096_.m_90859_()) {
            Entity target = pickEntity(player, reach(player));
            Entity serverTarget = serverEntity(target);
            player.m_6674_(InteractionHand.MAIN_HAND);
            player.m_36334_(); // the client's own swing; the server runs the attack
            connection.sendRequest(() -> connection.server().handleAttack(serverTarget));
        }
        if (f_91066_.f_92096_.m_90857_() && pickEntity(player, reach(player)) == null) {
            // The attack key held on a block (no entity in the way) mines it, a tick at a time.
            net.minecraft.world.phys.BlockHitResult mined = pickBlock(player, 4.5);
            if (mined != null) {
                net.minecraft.core.BlockPos pos = mined.m_82425_();
                connection.sendRequest(() -> connection.server().handleMineBlock(pos));
            }
        }
        while (f_91066_.f_92095_.m_90859_()) { }
        if (player.m_6117_() || connection.server().f_9743_.m_6117_()) {
            if (!f_91066_.f_92095_.m_90857_()) {
                connection.sendRequest(() -> connection.server().handleReleaseUsingItem());
                player.hostRelease();
            }
        } else if (f_91066_.f_92095_.m_90857_() && rightClickDelay == 0) {
            rightClickDelay = 4;
            // A block under the crosshair is used first; only when it does nothing is the item used.
            net.minecraft.world.phys.BlockHitResult block = pickBlock(player, 4.5);
            if (block != null) {
                connection.sendRequest(() -> connection.server().handleUseItemOn(InteractionHand.MAIN_HAND, block));
                if (f_91073_.m_8055_(block.m_82425_()).m_60664_(f_91073_, player, InteractionHand.MAIN_HAND, block).m_19077_()) return;
            }
            connection.sendRequest(() -> connection.server().handleUseItem(InteractionHand.MAIN_HAND));
            player.hostUse(InteractionHand.MAIN_HAND);
        }
    }

    private static double reach(LocalPlayer player) {
        net.minecraft.world.entity.ai.attributes.AttributeInstance r =
                player.m_21051_(net.minecraftforge.common.ForgeMod.ENTITY_REACH.get());
        return r == null ? 3.0 : r.m_22135_();
    }

    /** The nearest entity whose box the look ray meets within reach, or null (blocks stop the ray). */
    @Nullable
    public Entity pickEntity(LocalPlayer player, double reach) {
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20252_(1.0F);
        Vec3 end = eye.m_82549_(look.m_82490_(reach));
        Entity best = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : f_91073_.entities()) {
            if (e == player || !e.m_6087_() || e.m_5833_()) continue;
            AABB box = e.m_20191_().m_82400_(e.m_6143_());
            java.util.Optional<Vec3> hit = box.m_82390_(eye) ? java.util.Optional.of(eye) : box.m_82371_(eye, end);
            if (hit.isEmpty()) continue;
            double d = eye.m_82557_(hit.get());
            if (d < bestDist && blockFreeBetween(eye, hit.get())) {
                best = e;
                bestDist = d;
            }
        }
        return best;
    }

    /** The first block whose outline shape the look ray meets within reach, or null. */
    @Nullable
    public net.minecraft.world.phys.BlockHitResult pickBlock(LocalPlayer player, double reach) {
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20252_(1.0F);
        int steps = (int) Math.ceil(reach / 0.05);
        for (int i = 1; i <= steps; i++) {
            Vec3 p = eye.m_82549_(look.m_82490_(reach * i / steps));
            net.minecraft.core.BlockPos pos = net.minecraft.core.BlockPos.m_274446_(p);
            net.minecraft.world.level.block.state.BlockState state = f_91073_.m_8055_(pos);
            if (!state.m_60795_() && state.m_60808_(f_91073_, pos).m_83299_().stream().anyMatch(b -> b.m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).m_82390_(p))) {
                return new net.minecraft.world.phys.BlockHitResult(p, net.minecraft.core.Direction.m_122372_((float) -look.f_82479_, (float) -look.f_82480_, (float) -look.f_82481_), pos, false);
            }
        }
        return null;
    }

    /** Whether no solid block lies on the segment (sampled every 0.1 block). */
    private boolean blockFreeBetween(Vec3 from, Vec3 to) {
        double len = Math.sqrt(from.m_82557_(to));
        int steps = (int) Math.ceil(len / 0.1);
        for (int i = 1; i < steps; i++) {
            Vec3 p = from.m_82549_(to.m_82546_(from).m_82490_(i / (double) steps));
            net.minecraft.core.BlockPos pos = net.minecraft.core.BlockPos.m_274446_(p);
            if (!f_91073_.m_8055_(pos).m_60812_(f_91073_, pos).m_83281_()) return false;
        }
        return true;
    }

    /** The server entity a client copy mirrors, or null. */
    @Nullable
    public Entity serverEntity(@Nullable Entity copy) {
        if (copy == null) return null;
        for (Map.Entry<Entity, Entity> m : mirror.entrySet()) if (m.getValue() == copy) return m.getKey();
        return null;
    }

}
