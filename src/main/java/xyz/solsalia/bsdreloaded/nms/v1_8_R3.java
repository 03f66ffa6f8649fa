package xyz.solsalia.bsdreloaded.nms;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.util.ServerShutdownThread;

import xyz.solsalia.bsdreloaded.BetterShutdown;
import xyz.solsalia.bsdreloaded.Handler;

public class v1_8_R3 implements Handler {

	BetterShutdown bs;

	public v1_8_R3(BetterShutdown bs) {
		this.bs = bs;
	}

	@Override
	public void sleepShutdownThread(long time) {
		try {
			// The static Thread.sleep blocks the calling thread for time milliseconds; an
			// interrupt ends it early with a log.
			ServerShutdownThread.sleep(time);
		} catch (InterruptedException e) {
			bs.getServer().getConsoleSender().sendMessage(ChatColor.RED + "[BetterShutdown] Couldn't stop shutdown.");
			e.printStackTrace();
		}
	}
}
