// Stand-in for CraftBukkit's ServerShutdownThread.
package org.bukkit.craftbukkit.v1_9_R1.util;

public class ServerShutdownThread extends Thread {
}
