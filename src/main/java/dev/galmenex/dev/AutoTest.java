package dev.galmenex.dev;

import dev.galmenex.Galmenex;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Dev-only client self-test. Runs a command script, or commands read live from a directory, in
 * the dev client: creates a creative world (superflat when the script starts with {@code flat}),
 * moves the player and camera, and saves screenshots to the {@code galmenex.shots} directory.
 */
public final class AutoTest {

    /**
     * Moves TITLE to LOADING to RUN; DONE is ignored by the tick switch, so nothing runs after the
     * game is told to close.
     */
    private enum State { TITLE, LOADING, RUN, DONE }

    private final Deque<String> script = new ArrayDeque<>();
    private final Path shots;
    private State state = State.TITLE;
    /**
     * Ticks left before the next command runs.
     */
    private int wait;
    /**
     * Client ticks since the last state change; reset on each change.
     */
    private int ticks;

    // world config, settable by leading script commands
    private long seed = 1337L;
    private boolean flat;

    // live-mode state: a command file the game tails, a log it writes answers to, and an idle
    // guard.
    private Path live;
    /**
     * Complete lines of commands.txt already queued. The file is read as append-only: if it
     * shrinks, nothing new is read until it again holds more complete lines than this count.
     */
    private int liveConsumed;
    private long lastCommandMs = System.currentTimeMillis();
    /**
     * 15 minutes = 900,000 ms; overridden in minutes by galmenex.live.idle.
     */
    private long idleMs = 15 * 60 * 1000;

    // key holding: heldTicks = 0 means nothing is held
    private net.minecraft.client.KeyMapping heldKey;
    private int heldTicks;

    private AutoTest(List<String> lines, Path shots) {
        script.addAll(lines);
        this.shots = shots;
    }

    /** Builds and registers the self-test; logs an error when the script cannot be read. */
    public static void init(String scriptPath) {
        try {
            // Blank lines and '#' lines are dropped here, so they never cost a tick.
            List<String> lines = Files.readAllLines(Path.of(scriptPath)).stream()
                    .map(String::trim).filter(l -> !l.isEmpty() && !l.startsWith("#")).toList();
            // A relative path resolves against the game's working directory.
            Path shots = Path.of(System.getProperty("galmenex.shots", "shots"));
            Files.createDirectories(shots);
            MinecraftForge.EVENT_BUS.register(new AutoTest(lines, shots));
            Galmenex.LOGGER.info("[AutoTest] loaded {} commands from {}", lines.size(), scriptPath);
        } catch (IOException e) {
            Galmenex.LOGGER.error("[AutoTest] cannot read script {}", scriptPath, e);
        }
    }

    /** Registers the self-test in live-drive mode, watching {@code dir} for commands. */
    public static void initLive(String dir) {
        try {
            Path live = Path.of(dir);
            Files.createDirectories(live);
            Path shots = Path.of(System.getProperty("galmenex.shots", "shots"));
            Files.createDirectories(shots);
            AutoTest test = new AutoTest(List.of(), shots);
            test.live = live;
            String idle = System.getProperty("galmenex.live.idle");
            // "30" gives 1,800,000 ms. A non-number throws and is caught below, so live mode is
            // not registered at all.
            if (idle != null) test.idleMs = Long.parseLong(idle.trim()) * 60_000;
            MinecraftForge.EVENT_BUS.register(test);
            Galmenex.LOGGER.info("[AutoTest] live mode, following {}", live.resolve("commands.txt"));
        } catch (IOException | RuntimeException e) {
            Galmenex.LOGGER.error("[AutoTest] cannot start live mode in {}", dir, e);
        }
    }

    @SubscribeEvent
    public void onClientTick(net.minecraftforge.event.TickEvent.ClientTickEvent event) {
        // The event fires at START and END of each tick; filtering to END runs the test once per
        // tick.
        if (event.phase != net.minecraftforge.event.TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        ticks++;
        switch (state) {
            case TITLE -> {
                preSettings(mc);
                // Waits 60 ticks, 3 s at 20 ticks/s, on the title screen before creating the
                // world.
                if (mc.f_91080_ instanceof TitleScreen && ticks > 60) {
                    // A single poll here, so world-config lines must already be in the file when
                    // the world is created.
                    if (live != null) pollLive(); // absorb world-defining commands too
                    // Consume the leading world-config commands, then create the world.
                    while (!script.isEmpty()
                            && (script.peek().startsWith("seed ") || script.peek().equals("flat"))) {
                        String cmd = script.poll();
                        // "seed 42" gives 42. Only leading config lines count: a later seed or
                        // flat line reaches runScript and is reported as an unknown command.
                        if (cmd.startsWith("seed ")) {
                            try {
                                seed = Long.parseLong(cmd.substring(5).trim());
                            } catch (NumberFormatException e) {
                                out("ERROR bad seed line: " + cmd + " (" + e + ")");
                            }
                        } else flat = true; // "flat"
                    }
                    createWorld(mc);
                    state = State.LOADING;
                    ticks = 0;
                }
            }
            case LOADING -> {
                // Requires a level, a player, no open screen, and 100 more ticks (5 s) so the
                // world can settle.
                if (mc.f_91073_ != null && mc.f_91074_ != null && mc.f_91080_ == null && ticks > 100) {
                    state = State.RUN;
                    ticks = 0;
                    out("world ready");
                }
            }
            case RUN -> runScript(mc);
            default -> { }
        }
    }

    /** Forwards chat and action-bar messages into the live log. */
    @SubscribeEvent
    public void onChat(net.minecraftforge.client.event.ClientChatReceivedEvent event) {
        if (live == null) return;
        // Only System messages can be overlays; they are the action-bar text.
        boolean bar = event instanceof net.minecraftforge.client.event.ClientChatReceivedEvent.System s
                && s.isOverlay();
        out((bar ? "[bar] " : "[chat] ") + event.getMessage().getString().replace('\n', ' '));
    }

    /** Applies fixed client options before the world is created; master volume is muted. */
    private static void preSettings(Minecraft mc) {
        // Called every tick in TITLE, so these options are reapplied until the world is created.
        mc.f_91066_.f_92126_ = false;
        mc.f_91066_.f_92083_ = true;
        mc.f_91066_.f_263744_ = false;
        mc.f_91066_.m_246669_(net.minecraft.sounds.SoundSource.MASTER).m_231514_(0.0);
    }

    private void createWorld(Minecraft mc) {
        // Each run starts from a fresh "autotest" save.
        Path saves = mc.f_91069_.toPath().resolve("saves").resolve("autotest");
        if (Files.exists(saves)) {
            try (var walk = Files.walk(saves)) {
                // Reverse order deletes children before their parents, so each directory is empty
                // when its turn comes.
                walk.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            } catch (IOException e) {
                Galmenex.LOGGER.warn("[AutoTest] could not clear old world", e);
            }
        }
        // Creative, not hardcore, commands allowed. Cmd, orbit and fly depend on creative mode and
        // on commands being allowed.
        net.minecraft.world.level.LevelSettings settings = new net.minecraft.world.level.LevelSettings(
                "autotest", net.minecraft.world.level.GameType.CREATIVE, false,
                net.minecraft.world.Difficulty.NORMAL, true, new net.minecraft.world.level.GameRules(),
                net.minecraft.world.level.WorldDataConfiguration.f_244649_);
        // Structures on, bonus chest off.
        net.minecraft.world.level.levelgen.WorldOptions options =
                new net.minecraft.world.level.levelgen.WorldOptions(seed, true, false);
        mc.m_231466_().m_233157_("autotest", settings, options, registries -> flat
                ? registries.m_175515_(net.minecraft.core.registries.Registries.f_256729_)
                        .m_246971_(net.minecraft.world.level.levelgen.presets.WorldPresets.f_226438_).m_203334_().m_247748_()
                : net.minecraft.world.level.levelgen.presets.WorldPresets.m_246552_(registries));
    }

    /** Logs a line to the dev log, and to the live answer log in live mode. */
    private void out(String line) {
        Galmenex.LOGGER.info("[AutoTest] {}", line);
        if (live == null) return;
        try {
            Files.writeString(live.resolve("log.txt"), line + System.lineSeparator(),
                    java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
        } catch (IOException ignored) {
            // Logging is best-effort.
        }
    }

    /**
     * Tails the live command file, appending only lines that were complete when read.
     */
    private void pollLive() {
        try {
            Path file = live.resolve("commands.txt");
            if (!Files.exists(file)) return;
            String text = Files.readString(file);
            // Only text up to the last newline counts, so a half-written last line waits for the
            // next poll. For example, "a\nb\nc" queues a and b, and c waits.
            int end = text.lastIndexOf('\n');
            if (end < 0) return; // no completed line yet
            if (end > 0 && text.charAt(end - 1) == '\r') end--;
            // \R also splits \r\n. The -1 limit keeps empty lines, so indices match file lines and
            // liveConsumed stays aligned.
            String[] lines = text.substring(0, end).split("\\R", -1);
            if (lines.length <= liveConsumed) return;
            for (int i = liveConsumed; i < lines.length; i++) {
                String l = lines[i].trim();
                if (!l.isEmpty() && !l.startsWith("#")) script.add(l);
            }
            liveConsumed = lines.length;
            // The idle timer restarts when new lines arrive, even blank or comment ones, not when
            // commands run.
            lastCommandMs = System.currentTimeMillis();
        } catch (IOException e) {
            Galmenex.LOGGER.warn("[AutoTest] cannot read the live command file", e);
        }
    }

    /** Live housekeeping: keeps up with new commands, the heartbeat, and the idle guard. */
    private void liveHousekeeping(Minecraft mc) {
        // Polls every 10 ticks (0.5 s); the heartbeat writes epoch millis every 40 ticks (2 s).
        if (ticks % 10 == 0) pollLive();
        if (ticks % 40 == 0) { // heartbeat
            try {
                Files.writeString(live.resolve("alive.txt"), Long.toString(System.currentTimeMillis()));
            } catch (IOException ignored) {
                // The heartbeat is best-effort.
            }
        }
        // Idles out only with an empty queue, so a long script never times out mid-run.
        if (script.isEmpty() && System.currentTimeMillis() - lastCommandMs > idleMs) {
            out("idle timeout, closing the game");
            state = State.DONE;
            mc.m_91395_();
        }
    }

    private void runScript(Minecraft mc) {
        // Close any pause menu so the test never sits paused.
        if (mc.f_91080_ instanceof net.minecraft.client.gui.screens.PauseScreen) {
            mc.m_91152_(null);
        }

        mc.f_91067_.m_91602_();

        net.minecraft.client.KeyMapping.m_90847_();

        // Keep the held key down until heldTicks runs out.
        if (heldTicks > 0) {
            // The key is pressed again every tick and released on the tick the count reaches zero.
            // This runs before the wait check, so holds continue through waits.
            if (--heldTicks == 0 && heldKey != null) {
                heldKey.m_7249_(false);
            } else if (heldKey != null) {
                heldKey.m_7249_(true);
            }
        }
        // Runs before the wait return, so polling and the heartbeat continue during waits.
        if (live != null) liveHousekeeping(mc); // also after the script, to idle out
        if (wait > 0) { wait--; return; }
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;
        if (script.isEmpty()) {
            if (live != null) return; // live mode: idle out via liveHousekeeping, not close
            Galmenex.LOGGER.info("[AutoTest] script finished");
            state = State.DONE;
            mc.m_91395_(); // graceful close
            return;
        }
        // Variables are resolved before the echo, so the log shows the final values.
        String line = script.poll();
        try {
            line = substitute(line);
            String[] parts = line.split("\\s+", 2);
            String arg = parts.length > 1 ? parts[1] : "";
            out("> " + line); // echo each command before running it
            switch (parts[0]) {
                case "wait" -> wait = Integer.parseInt(arg.trim());
                case "cmd" -> mc.f_91074_.f_108617_.m_246623_(arg);
                case "look" -> {
                    // Set the view angles directly.
                    String[] a = arg.trim().split("\\s+");
                    mc.f_91074_.m_146922_(Float.parseFloat(a[0]));
                    mc.f_91074_.m_146926_(Float.parseFloat(a[1]));
                    // Keep the render interpolation in sync so the snap is not tweened.
                    mc.f_91074_.f_19859_ = mc.f_91074_.m_146908_();
                    mc.f_91074_.f_19860_ = mc.f_91074_.m_146909_();
                }
                case "ground" -> {
                    // ground <name> <x> <z> — record the surface height at a block column, e.g. to
                    // place something at $name+N above it. Uses the WORLD_SURFACE heightmap, so it reads
                    // the actual top block (trees and leaves included) rather than the terrain height.
                    String[] a = arg.trim().split("\\s+");
                    int gx = Integer.parseInt(a[1]);
                    int gz = Integer.parseInt(a[2]);
                    int top = mc.f_91073_.m_6924_(net.minecraft.world.level.levelgen.Heightmap.Types.WORLD_SURFACE, gx, gz);
                    // Redefining a name overwrites its earlier value.
                    vars.put(a[0], top);
                    out("ground " + a[0] + " = " + top);
                }
                case "set" -> {
                    // set <name> <value> — a named variable.
                    String[] a = arg.trim().split("\\s+");
                    vars.put(a[0], Integer.parseInt(a[1]));
                }
                case "orbit" -> {
                    // orbit <tx> <ty> <tz> <dist> <yaw> <pitch>
                    // One instant `tp` that puts the eye `dist` blocks back from the target along the
                    // view ray, facing it.
                    String[] a = arg.trim().split("\\s+");
                    double tx = Double.parseDouble(a[0]), ty = Double.parseDouble(a[1]), tz = Double.parseDouble(a[2]);
                    double dist = Double.parseDouble(a[3]);
                    float yaw = Float.parseFloat(a[4]), pitch = Float.parseFloat(a[5]);
                    // Minecraft angles: yaw 0 faces +Z, yaw 90 faces -X, and positive pitch looks
                    // down.
                    double cy = Math.cos(Math.toRadians(yaw)), sy = Math.sin(Math.toRadians(yaw));
                    double cp = Math.cos(Math.toRadians(pitch)), sp = Math.sin(Math.toRadians(pitch));
                    // Forward direction for the given yaw and pitch.
                    double dx = -sy * cp, dy = -sp, dz = cy * cp;
                    // The eye sits 1.62 above the feet, so subtract it to put the eye on the ray.
                    mc.f_91074_.f_108617_.m_246623_(String.format(java.util.Locale.ROOT,
                            "tp @s %.2f %.2f %.2f %.2f %.2f",
                            tx - dx * dist, ty - dy * dist - 1.62, tz - dz * dist, yaw, pitch));
                }
                case "slot" -> mc.f_91074_.m_150109_().f_35977_ = Integer.parseInt(arg.trim());
                case "hold" -> {
                    // hold <key> <ticks> — "attack" holds one key, any other name the other one
                    String[] a = arg.trim().split("\\s+");
                    heldKey = a[0].equals("attack") ? mc.f_91066_.f_92096_ : mc.f_91066_.f_92095_;
                    heldTicks = Integer.parseInt(a[1]);
                    heldKey.m_7249_(true);
                }
                case "shot" -> shot(mc, arg.trim());
                // Only "off" hides the HUD; any other argument shows it.
                case "hud" -> mc.f_91066_.f_92062_ = arg.trim().equals("off");
                // "1" and "2" pick the third-person views; anything else falls back to first
                // person.
                case "camera" -> mc.f_91066_.m_92157_(switch (arg.trim()) {
                    case "1" -> net.minecraft.client.CameraType.THIRD_PERSON_BACK;
                    case "2" -> net.minecraft.client.CameraType.THIRD_PERSON_FRONT;
                    default -> net.minecraft.client.CameraType.FIRST_PERSON;
                });
                case "screen" -> openScreen(mc, arg.trim());
                case "log" -> out(arg);
                case "pos" -> out(String.format(java.util.Locale.ROOT, "pos %s = %.1f %.1f %.1f yaw %.0f pitch %.0f",
                        arg.trim(), mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_(),
                        mc.f_91074_.m_146908_(), mc.f_91074_.m_146909_()));
                case "reload" -> mc.m_91391_(); // reload resource packs
                // Respawns only when dead, then closes any open screen either way.
                case "respawn" -> { if (mc.f_91074_.m_21224_()) mc.f_91074_.m_7583_(); mc.m_91152_(null); }
                case "fly" -> {
                    // Flight on/off; only fly while allowed to fly.
                    mc.f_91074_.m_150110_().f_35935_ = arg.trim().equals("on") && mc.f_91074_.m_150110_().f_35936_;
                    mc.f_91074_.m_6885_();
                }
                case "mark" -> out("MARK " + arg.trim()); // a boundary marker to split the log
                case "quit" -> { out("quit"); state = State.DONE; mc.m_91395_(); }
                default -> out("unknown command '" + parts[0] + "'");
            }
        } catch (RuntimeException e) {
            Galmenex.LOGGER.error("[AutoTest] command failed: {}", line, e);
            out("ERROR command failed: " + line + " (" + e + ")");
        }
    }

    // --- variables: `ground` and `set` define them; $name and $name+N/-N substitute in any command ---

    private final java.util.Map<String, Integer> vars = new java.util.HashMap<>();
    /**
     * N is digits only; "$y+2" and "$y-3" match, but "$y*2" leaves "*2" as plain text.
     */
    private static final java.util.regex.Pattern VAR = java.util.regex.Pattern.compile("\\$(\\w+)(?:([+-])(\\d+))?");

    /** Replaces every {@code $name} or {@code $name+N}/{@code $name-N} with its value. */
    private String substitute(String line) {
        java.util.regex.Matcher m = VAR.matcher(line);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Integer v = vars.get(m.group(1));
            if (v == null) throw new IllegalStateException("[AutoTest] unknown variable $" + m.group(1));
            int value = v;
            if (m.group(2) != null) {
                // With y = 70, "$y+2" becomes 72 and "$y-3" becomes 67.
                value += (m.group(2).equals("+") ? 1 : -1) * Integer.parseInt(m.group(3));
            }
            // Replacements are only digits and a minus sign, so no $ or \ needs escaping.
            m.appendReplacement(sb, Integer.toString(value));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private void shot(Minecraft mc, String name) {
        // try-with-resources frees the native image even when writing fails.
        try (com.mojang.blaze3d.platform.NativeImage image = net.minecraft.client.Screenshot.m_92279_(mc.m_91385_())) {
            Path file = shots.resolve(name + ".png");
            image.m_85066_(file);
            out("screenshot " + file);
        } catch (IOException e) {
            Galmenex.LOGGER.error("[AutoTest] screenshot failed", e);
            out("ERROR screenshot failed: " + e);
        }
    }

    private void openScreen(Minecraft mc, String name) {
        switch (name) {
            case "codex" -> mc.m_91152_(new dev.galmenex.client.codex.CodexScreen());
            case "close" -> mc.m_91152_(null);
            default -> out("screen '" + name + "' is not known");
        }
    }
}
