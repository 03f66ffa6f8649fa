// Stand-in for CraftBukkit's ServerShutdownThread.
package org.bukkit.craftbukkit.v1_8_R2.util;

public class ServerShutdownThread extends Thread {
}
