// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public interface Player extends CommandSender {

    void sendPluginMessage(JavaPlugin source, String channel, byte[] message);

    void kickPlayer(String message);
}
