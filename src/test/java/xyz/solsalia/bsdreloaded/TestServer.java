package xyz.solsalia.bsdreloaded;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;

/** Starts the stand-in server as its main() does, with a config.yml or none, and types at its console. */
final class TestServer {

    static final Path CONFIG = Paths.get("plugins/BetterShutdown/config.yml");
    static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    static CraftServer server;

    static void start(String config) throws Exception {
        // Deleted first so start(null) gets the default config and no file lingers from an earlier
        // test.
        Files.deleteIfExists(CONFIG);
        if (config != null) {
            Files.createDirectories(CONFIG.getParent());
            Files.write(CONFIG, config.getBytes(StandardCharsets.UTF_8));
        }
        // Auto-flushing, so output the server prints is already in OUT when type returns.
        System.setOut(new PrintStream(OUT, true, "UTF-8"));
        server = CraftServer.start();
    }

    /** Types a console line and returns what the server printed for it. */
    static String type(String line) throws Exception {
        // Cleared so only the output for this line is returned; consoleLine blocks until the line
        // has run.
        OUT.reset();
        server.consoleLine(line);
        return OUT.toString("UTF-8");
    }

    static String config() throws Exception {
        return read(CONFIG);
    }

    static String read(Path file) throws Exception {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }
}
