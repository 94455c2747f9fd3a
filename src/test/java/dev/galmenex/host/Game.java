package dev.galmenex.host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.HudText;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.HostLoader;

/**
 * Shared test fixture: the dev client in one JVM. The mod is booted once (client dist, as the dev
 * client), a single-player superflat creative world is created with an integrated server and a
 * player, and the game is then ticked on demand (server tick, then client tick) without sleeping.
 * Every test class shares the one world; leave it roughly as found (kill what you summon).
 */
public final class Game {
    private static Game instance;

    private final Path runDir;
    private final Minecraft client;

    private Game(Path runDir) {
        boolean bootedBefore = HostLoader.booted();
        HostLoader.boot(Dist.CLIENT, runDir);
        if (bootedBefore) net.minecraft.data.DataLoad.loadAll(); // booted by another entry (e.g. the data run)
        this.runDir = HostLoader.runDir();
        client = new Minecraft(runDir.toFile(), 854, 480, 2);
        // The same request the dev harness makes: creative, commands allowed, superflat.
        // Natural spawning is off so tests count only the mobs they make; a test may turn it on.
        GameRules rules = new GameRules();
        rules.set("doMobSpawning", "false");
        LevelSettings settings = new LevelSettings("test", GameType.CREATIVE, false, Difficulty.NORMAL, true,
                rules, WorldDataConfiguration.f_244649_);
        client.m_231466_().m_233157_("test", settings, new WorldOptions(1337L, true, false),
                registries -> new WorldDimensions(true));
        tick(1);
        if (client.f_91074_ == null) throw new IllegalStateException("the world did not open");
    }

    /** The game, booted and in its world (made on first use, once per JVM). */
    public static synchronized Game get() {
        if (instance == null) {
            try {
                instance = new Game(Files.createTempDirectory("galmenex-game"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    /** Leaves the shared world as found: creative, healed, still, nothing else around, noon, codex reset. */
    public Game clean() {
        ServerPlayer p = player();
        p.m_143403_(net.minecraft.world.level.GameType.CREATIVE);
        p.m_21219_();
        p.m_21153_(20);
        p.m_20256_(net.minecraft.world.phys.Vec3.f_82478_);
        for (var e : level().entities()) if (!(e instanceof ServerPlayer)) e.m_146870_();
        level().m_8615_(6000);
        run("galmenex codex reset");
        return tick(1);
    }

    /** Runs n game ticks: each a server tick, then a client tick (ClientTickEvent START/END). */
    public Game tick(int n) {
        for (int i = 0; i < n; i++) client.runTick();
        return this;
    }

    /** The run folder (config/, saves/, shots/). */
    public Path runDir() { return runDir; }

    /** The client. */
    public Minecraft client() { return client; }

    /** The client's own player. */
    public LocalPlayer localPlayer() { return client.f_91074_; }

    /** The integrated server. */
    public MinecraftServer server() { return client.m_91092_(); }

    /** The player's server level. */
    public ServerLevel level() { return player().serverLevel(); }

    /** The player on the server (a new object after a respawn). */
    public ServerPlayer player() { return client.f_91074_.f_108617_.server().f_9743_; }

    /**
     * Runs a command (with or without its slash) as the player, at once on the server, and returns
     * its result (0 on failure). Feedback reaches the HUD lines after the next {@link #tick(int)}.
     */
    public int run(String command) {
        return server().getCommands().performPrefixedCommand(server().playerSource(player()), command);
    }

    /** Sends a command the way the dev harness does (through the connection) and ticks twice. */
    public Game send(String command) {
        client.f_91074_.f_108617_.m_246623_(command.startsWith("/") ? command.substring(1) : command);
        return tick(2);
    }

    /** Every HUD line printed so far ("[chat] ...", "[bar] ...", "[title] ...", ...). */
    public List<String> hud() { return HudText.lines(); }

    /** Forgets the HUD lines printed so far. */
    public Game clearHud() {
        HudText.clear();
        return this;
    }

    /** Whether a HUD line contains the text. */
    public boolean hudContains(String text) {
        return hud().stream().anyMatch(l -> l.contains(text));
    }
}
