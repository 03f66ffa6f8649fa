// Stand-in for Bukkit's ServerCommandEvent: a line typed at the console, before it is dispatched.
package org.bukkit.event.server;

/**
 * Unlike Bukkit's, this takes no sender and cannot be cancelled.
 */
public class ServerCommandEvent {

    private String command;

    public ServerCommandEvent(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
