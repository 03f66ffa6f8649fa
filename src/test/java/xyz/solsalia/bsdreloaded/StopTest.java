/*
 * Starts with servers [lobby, hub] and three players, types stop, and checks the round-robin
 * moves, a refused login afterwards and the end of the main thread.
 */
package xyz.solsalia.bsdreloaded;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static xyz.solsalia.bsdreloaded.TestServer.type;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class StopTest {

    @Test
    void stopMovesPlayersInTurnRefusesLoginsAndStopsAfterTheWait() throws Exception {
        TestServer.start("servers: [lobby, hub]\nsleep-time: 1000\nleave-message: '&aSee you'\nserver-restarting: '&cRestarting'\n");
        type("join alice");
        type("join bob");
        type("join carol");
        long stopTyped = System.nanoTime();
        assertEquals("[to alice] See you\nalice goes to server lobby\n[to bob] See you\nbob goes to server hub\n"
                + "[to carol] See you\ncarol goes to server lobby\n", type("stop"));
        assertEquals("dave was refused: Restarting\n", type("join dave"));
        assertTrue(TestServer.server.mainThread.awaitTermination(20, TimeUnit.SECONDS));
        // Lower bound: 100 times the stub's 50 ms tick plus the 1000 ms sleep-time, 6000 ms
        // counted from just before stop is typed.
        assertTrue(System.nanoTime() - stopTyped >= TimeUnit.MILLISECONDS.toNanos(100 * 50 + 1000));
    }
}
