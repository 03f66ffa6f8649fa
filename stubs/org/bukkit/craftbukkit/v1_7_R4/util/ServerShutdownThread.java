// Stand-in for CraftBukkit's ServerShutdownThread.
package org.bukkit.craftbukkit.v1_7_R4.util;

public class ServerShutdownThread extends Thread {
}
