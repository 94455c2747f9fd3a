// Stand-in for Minecraft: not the real host. The dev client's entry point.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.HostLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The dev client: boots the mod (client dist, development), shows the title screen and runs the
 * game loop at 20 ticks a second in real time (server tick, then client tick) until the game is
 * told to stop. The dev harness ({@code -Dgalmenex.autotest=<script>} or
 * {@code -Dgalmenex.live=<dir>}) opens a world and drives it; without a harness, a creative world is
 * opened and each line typed on standard input is sent as a chat message, or run as a command when
 * it starts with '/'; the end of input closes the game.
 * Arguments: {@code --gameDir <dir>} (default: the working directory).
 */
public final class Main {
    private static final long TICK_NANOS = TimeUnit.MILLISECONDS.toNanos(50);

    private Main() { }

    public static void main(String[] args) {
        // slf4j-simple writes to standard output, like the game's log.
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        Logger log = LoggerFactory.getLogger("Minecraft");
        Path runDir = Path.of("");
        for (int i = 0; i + 1 < args.length; i++) if (args[i].equals("--gameDir")) runDir = Path.of(args[i + 1]);
        runDir = runDir.toAbsolutePath();

        HostLoader.boot(Dist.CLIENT, runDir);
        Minecraft mc = new Minecraft(runDir.toFile(), 854, 480, 2);
        mc.m_91152_(new TitleScreen());
        log.info("Title screen");

        boolean harness = System.getProperty("galmenex.autotest") != null || System.getProperty("galmenex.live") != null;
        Queue<String> typed = new ConcurrentLinkedQueue<>();
        if (!harness) {
            openConsoleWorld(mc);
            startConsole(typed, log);
        }

        long next = System.nanoTime();
        int closing = -1;
        try {
            while (mc.isRunning()) {
                // Typed lines wait until the first tick has opened the world.
                for (String line; mc.m_91403_() != null && (line = typed.poll()) != null; ) {
                    if (line.equals(END_OF_INPUT)) closing = 20; // a second for the last answers
                    else send(mc, line, log);
                }
                if (closing >= 0 && closing-- == 0) mc.m_91395_();
                mc.runTick();
                next += TICK_NANOS;
                long sleep = next - System.nanoTime();
                if (sleep > 0) {
                    TimeUnit.NANOSECONDS.sleep(sleep);
                } else if (sleep < -20 * TICK_NANOS) {
                    next = System.nanoTime(); // far behind: skip ahead rather than race
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException | Error e) {
            log.error("Unreported exception thrown!", e);
            System.exit(1);
        }
        mc.disconnect();
        log.info("Stopping!");
        System.exit(0);
    }

    /** Queued when standard input ends: the game closes a second later. */
    private static final String END_OF_INPUT = "\u0000end";

    /** Without a harness: a creative world (seed 1337, commands allowed) for the typed lines. */
    private static void openConsoleWorld(Minecraft mc) {
        LevelSettings settings = new LevelSettings("console", GameType.CREATIVE, false, Difficulty.NORMAL, true,
                new GameRules(), WorldDataConfiguration.f_244649_);
        mc.m_231466_().m_233157_("console", settings, new WorldOptions(1337L, true, false),
                WorldPresets::m_246552_);
    }

    /** Reads standard input on its own thread; end of input closes the game. */
    private static void startConsole(Queue<String> typed, Logger log) {
        Thread t = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.isBlank()) typed.add(line.trim());
                }
            } catch (IOException e) {
                log.warn("Console closed", e);
            }
            typed.add(END_OF_INPUT);
        }, "Console");
        t.setDaemon(true);
        t.start();
    }

    /** A typed line: a command when it starts with '/', chat otherwise. */
    private static void send(Minecraft mc, String line, Logger log) {
        ClientPacketListener connection = mc.m_91403_();
        if (connection == null) {
            log.info("No world is open; ignored: {}", line);
        } else if (line.startsWith("/")) {
            connection.m_246623_(line.substring(1));
        } else {
            connection.m_246175_(line);
        }
    }
}
