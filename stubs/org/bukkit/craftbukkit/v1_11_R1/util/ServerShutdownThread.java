// Stand-in for CraftBukkit's ServerShutdownThread.
package org.bukkit.craftbukkit.v1_11_R1.util;

public class ServerShutdownThread extends Thread {
}
