// Stand-in for Bukkit's scheduler.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public interface BukkitScheduler {

    int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delayTicks);
}
