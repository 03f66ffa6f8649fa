// Stand-in for CraftBukkit's ServerShutdownThread.
package org.bukkit.craftbukkit.v1_8_R3.util;

public class ServerShutdownThread extends Thread {
}
