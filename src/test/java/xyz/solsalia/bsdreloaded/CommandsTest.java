/*
 * Types console commands at one server started with no config.yml and checks the replies and the
 * saved file. The tests share that server and file; only the default-config check is pinned first,
 * and the rest follow in an order JUnit chooses.
 */
package xyz.solsalia.bsdreloaded;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static xyz.solsalia.bsdreloaded.TestServer.config;
import static xyz.solsalia.bsdreloaded.TestServer.read;
import static xyz.solsalia.bsdreloaded.TestServer.type;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CommandsTest {

    @BeforeAll
    static void start() throws Exception {
        // null leaves no config.yml, so onEnable's saveDefaultConfig writes the bundled one.
        TestServer.start(null);
    }

    @Test
    @Order(1)
    void startWritesTheDefaultConfig() throws Exception {
        assertEquals(read(Paths.get("classes/config.yml")), config());
    }

    @Test
    void helpIsGeneralOrAboutOneCommand() throws Exception {
        // bs with no arguments runs the parent command itself, which prints the help list.
        assertTrue(type("bs").contains("- /bs reload- Reloads the configuration file."));
        assertTrue(type("bs help").startsWith("BetterShutdown Reloaded v1.0 help: \n- /bs addsv <server>"));
        assertTrue(type("bs help setwait").contains("<seconds> -> Must be an integer."));
        assertTrue(type("bs help nonsense").startsWith("You must provide a valid command"));
    }

    @Test
    void addsvAndRemovesvChangeTheListThatListShows() throws Exception {
        assertEquals("You've successfully added lobby to the list.\n", type("bs addsv lobby"));
        type("bs addsv hub");
        assertEquals("You've successfully removed hub from the list.\n", type("bs removesv hub"));
        // hub was added and then removed, so lobby alone should remain in the list and the file.
        assertTrue(type("bs list").contains("\n- lobby\n"));
        assertTrue(config().contains("lobby") && !config().contains("hub"));
    }

    @Test
    void setwaitSetsSecondsFromFiveUp() throws Exception {
        assertEquals("Waiting time was set to 10.\n", type("bs setwait 10"));
        // 3 is under the 5-second minimum and is refused, so the file keeps 10000.
        assertEquals("Time should be higher than or equal to 5 seconds.\n", type("bs setwait 3"));
        // setwait takes seconds and stores milliseconds: 10 becomes 10000.
        assertTrue(config().contains("sleep-time: 10000\n"));
    }

    @Test
    void setleaveStoresTheMessageAsTyped() throws Exception {
        assertEquals("You've successfully set the leave message to: \n See you soon\n", type("bs setleave &aSee you soon"));
        // Stored raw with its &a and a leading space; the echo above shows the code translated and
        // then stripped by the console.
        assertTrue(config().contains("leave-message: ' &aSee you soon'\n"));
    }

    @Test
    void setstopAtTheConsoleSetsTheMessageWithoutStopping() throws Exception {
        assertEquals("You've successfully set the stop message to: \n Restarting\n", type("bs setstop &cRestarting"));
        assertTrue(config().contains("server-restarting: ' &cRestarting'\n"));
        assertFalse(BetterShutdown.getInstance().isRestarting());
    }

    @Test
    void reloadReadsAConfigEditedByHand() throws Exception {
        // Edits the file directly; list reflects the change only after reload.
        Files.write(TestServer.CONFIG, "servers: [edited]\n".getBytes("UTF-8"));
        assertEquals("Config reloaded successfully.\n", type("bs reload"));
        assertEquals("Servers in the list:\n- edited\n", type("bs list"));
    }

    @Test
    void errorsTellTheUsageANumberOrTheSubCommands() throws Exception {
        // The label comes from command.getName(), so the alias bs shows as /bettershutdown.
        assertEquals("Too few arguments.\n/bettershutdown addsv [name] - The server to add\n", type("bs addsv"));
        assertEquals("Number expected, string received instead.\n", type("bs setwait ten"));
        // An unknown sub-command lists every registered alias, sorted, as the choices.
        assertTrue(type("bs foo").startsWith("Unknown sub-command: foo\n/bettershutdown <addserver|addsv|help|list|"));
    }

    @Test
    void aPlayerWithoutThePermissionIsRefused() throws Exception {
        type("join alice");
        Player alice = TestServer.server.getOnlinePlayers().iterator().next();
        TestServer.OUT.reset();
        TestServer.server.dispatchCommand(alice, "bs addsv forbidden");
        // The stub gives players no permissions, so the refusal goes to alice and nothing is
        // saved.
        assertEquals("[to alice] No permission.\n", TestServer.OUT.toString("UTF-8"));
        assertFalse(config().contains("forbidden"));
    }
}
