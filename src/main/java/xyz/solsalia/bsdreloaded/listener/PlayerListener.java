package xyz.solsalia.bsdreloaded.listener;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.server.ServerCommandEvent;

import xyz.solsalia.bsdreloaded.BetterShutdown;

public class PlayerListener implements Listener {

	private BetterShutdown bs;

	public PlayerListener(BetterShutdown bs) {
		this.bs = bs;
	}

	@EventHandler
	public void onPlayerLogin(AsyncPlayerPreLoginEvent event) {
		if (bs.isRestarting()) {
			event.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, bs.getSERVER_RESTARTING());
		}
	}

	@EventHandler
	public void onServerCommand(ServerCommandEvent event) {
		if (event.getCommand().equals("stop")) {
			// The delayed console "stop" below comes back through this handler; with the restart
			// flag already set, it is let through and stops the server.
			if (bs.isRestarting())
				return;
			// An empty command keeps this first "stop" from running.
			event.setCommand("");

			bs.setRestartState(true);
			bs.disconnectAllPlayers();

			// 100 ticks is about five seconds at 20 ticks per second.
			Bukkit.getScheduler().scheduleSyncDelayedTask(bs, new Runnable() {
				@Override
				public void run() {
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "stop");
				}
			}, 100L);
		}
	}

}
