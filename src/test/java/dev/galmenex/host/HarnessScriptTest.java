/*
 * Starts the dev client in a separate JVM, using this JVM's own java binary and class path, and
 * judges it only from outside: whether the process ends, its exit code, the text it writes and the
 * files it leaves behind. One test passes a script through the autotest property and waits for the
 * client to close by itself. The other points the live property at a folder, waits until the first
 * lines have been logged, then appends more lines ending in quit. Each test uses its own JUnit
 * temporary directory as the child's working directory, so relative paths such as s.txt and live
 * resolve there.
 */
package dev.galmenex.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 4: the dev client runs a harness script (variables, a command, an unknown one) and closes by itself, or follows a live command file. */
class HarnessScriptTest {

    @Test
    void devClientRunsAScriptAndClosesAtItsEnd(@TempDir Path dir) throws Exception {
        // The script reaches each path: a seed line that fails to parse, a variable used in
        // arithmetic, an undefined variable, a game command, an unknown verb and a screenshot.
        // With n set to 3, "$n+2 and $n-1" is expected to log as "value 5 and 2". The trailing
        // empty string makes the joined text end with a newline.
        Files.writeString(dir.resolve("s.txt"), String.join("\n",
                "seed x", "flat", "set n 3", "log value $n+2 and $n-1", "log $nope", "cmd time set night", "frobnicate 1",
                "shot s", ""));
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dgalmenex.autotest=s.txt", "-cp", System.getProperty("java.class.path"),
                "net.minecraft.client.main.Main")
                .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("log.txt").toFile()).start();
        // A hung child is killed so no stray process is left. The assertion below then fails with
        // the log, before exitValue is ever read.
        boolean ended = p.waitFor(90, TimeUnit.SECONDS);
        if (!ended) p.destroyForcibly();
        String log = Files.readString(dir.resolve("log.txt"), StandardCharsets.UTF_8);
        assertTrue(ended, "the game closes at the end of the script: " + log);
        assertEquals(0, p.exitValue(), log);
        // Each expected text only has to occur somewhere in the combined output; their order is
        // not checked.
        for (String s : List.of("Galmenex is waking up", "ERROR bad seed line: seed x", "world ready", "value 5 and 2",
                "ERROR command failed: log $nope", "[chat] Set the time to 13000",
                "unknown command 'frobnicate'", "script finished")) {
            assertTrue(log.contains(s), s + " in " + log);
        }
        // Files.size throws if the screenshot is missing, so this also checks that it exists. The
        // last check shows both config files were written into the run directory.
        assertTrue(Files.size(dir.resolve("shots/s.png")) > 0, "screenshot");
        assertTrue(Files.exists(dir.resolve("config/galmenex-common.toml")) && Files.exists(dir.resolve("config/galmenex-client.toml")));
    }

    @Test
    void liveModeRunsLinesAppendedToACommandFileWithWindowsLineEnds(@TempDir Path dir) throws Exception {
        Path commands = dir.resolve("live/commands.txt");
        Files.createDirectories(commands.getParent());
        // Lines end in CR LF, so the test checks that commands in such a file are still run.
        Files.writeString(commands, "flat\r\nlog one\r\n");
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dgalmenex.live=live", "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main")
                .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("out.txt").toFile()).start();
        Path log = dir.resolve("live/log.txt");
        // Polls every 100 ms, for up to 900 rounds (about 90 seconds), until the live log shows
        // the first command's output. Only then are more lines appended, so they come after lines
        // already read. If the wait runs out, the test carries on and the checks below fail.
        for (int i = 0; i < 900 && !(Files.exists(log) && Files.readString(log).contains("one")); i++) Thread.sleep(100);
        Files.writeString(commands, "log two\r\nquit\r\n", StandardOpenOption.APPEND);
        boolean ended = p.waitFor(60, TimeUnit.SECONDS);
        if (!ended) p.destroyForcibly();
        assertTrue(ended, "the game closes on quit: " + Files.readString(dir.resolve("out.txt")));
        // The check looks for the appended line echoed with a "> " prefix, which shows it was read
        // and run after startup.
        assertTrue(Files.readString(log).contains("> log two"), Files.readString(log));
    }
}
