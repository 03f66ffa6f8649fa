// Stand-in for Bukkit's Messenger: the plug-in message channels a plug-in may send on.
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.java.JavaPlugin;

public interface Messenger {

    void registerOutgoingPluginChannel(JavaPlugin plugin, String channel);
}
