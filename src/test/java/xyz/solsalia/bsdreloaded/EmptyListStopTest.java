/*
 * Stops a server with an empty server list and one player, expecting a kick that carries the leave
 * message with its colour code stripped, and the main thread to end within 20 seconds.
 */
package xyz.solsalia.bsdreloaded;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static xyz.solsalia.bsdreloaded.TestServer.type;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class EmptyListStopTest {

    @Test
    void stopKicksPlayersWithTheLeaveMessageWhenNoServerIsListed() throws Exception {
        TestServer.start("servers: []\nsleep-time: 0\nleave-message: '&aSee you'\nserver-restarting: '&cRestarting'\n");
        type("join dave");
        assertEquals("dave was kicked: See you\n", type("stop"));
        assertTrue(TestServer.server.mainThread.awaitTermination(20, TimeUnit.SECONDS));
    }
}
