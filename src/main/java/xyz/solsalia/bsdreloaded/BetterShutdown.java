/*
 * Bukkit plug-in that, on disable, marks itself restarting and sends each online player to the
 * next listed server over the BungeeCord channel, or kicks them if none are listed. It then calls
 * the version-specific Handler's sleepShutdownThread with sleep-time. Commands go to
 * CommandsManager, whose errors become red chat lines. Setters save config.yml at once.
 */
package xyz.solsalia.bsdreloaded;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import com.sk89q.minecraft.util.commands.ChatColor;
import com.sk89q.minecraft.util.commands.CommandException;
import com.sk89q.minecraft.util.commands.CommandUsageException;
import com.sk89q.minecraft.util.commands.CommandsManager;

import xyz.solsalia.bsdreloaded.commands.MainCommands;
import xyz.solsalia.bsdreloaded.listener.PlayerListener;

public class BetterShutdown extends JavaPlugin {

    private static BetterShutdown instance;

    private final CommandsManager commands = new CommandsManager();
    private Handler handler;
    /**
     * volatile, so a read on any thread sees the latest value set.
     */
    private volatile boolean restarting;

    public static BetterShutdown getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
        saveDefaultConfig();
        getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
        getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
        commands.register(MainCommands.ParentCommand.class);

        String serverPackage = getServer().getClass().getPackage().getName();
        // Last package segment of the server class, e.g. org.bukkit.craftbukkit.v1_11_R1 gives
        // v1_11_R1, which selects xyz.solsalia.bsdreloaded.nms.v1_11_R1.
        String version = serverPackage.substring(serverPackage.lastIndexOf('.') + 1);
        try {
            handler = (Handler) Class.forName("xyz.solsalia.bsdreloaded.nms." + version)
                    .getConstructor(BetterShutdown.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            getServer().getConsoleSender().sendMessage(ChatColor.RED + "[BetterShutdown] Version " + version
                    + " is not supported: there will be no wait at shutdown.");
        }
    }

    @Override
    public void onDisable() {
        // Set first, so isRestarting is already true while players are moved and during the wait.
        setRestartState(true);
        disconnectAllPlayers();
        if (handler != null) {
            handler.sleepShutdownThread(getConfig().getInt("sleep-time"));
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        try {
            commands.execute(command.getName(), args, sender);
        } catch (CommandUsageException e) {
            sender.sendMessage(ChatColor.RED + e.getMessage());
            sender.sendMessage(ChatColor.RED + e.getUsage());
        } catch (CommandException e) {
            // Parse failures from getInteger arrive as the wrapped cause, e.g. setwait ten.
            sender.sendMessage(ChatColor.RED + (e.getCause() instanceof NumberFormatException
                    ? "Number expected, string received instead." : e.getMessage()));
        }
        // Always true, so Bukkit never adds the plugin.yml usage text after these messages.
        return true;
    }

    public void disconnectAllPlayers() {
        List<String> servers = getSERVERS();
        String leaveMessage = ChatColor.translateAlternateColorCodes('&', getConfig().getString("leave-message"));
        int next = 0;
        for (Player player : getServer().getOnlinePlayers()) {
            // With no servers, the leave message is the kick reason; otherwise it is only sent as
            // chat before the move.
            if (servers.isEmpty()) {
                player.kickPlayer(leaveMessage);
                continue;
            }
            player.sendMessage(leaveMessage);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            try {
                // BungeeCord's Connect request: the subchannel name, then the target server, each
                // written with writeUTF.
                out.writeUTF("Connect");
                // next counts players sent so far: with [lobby, hub], three players go to lobby,
                // hub, lobby.
                out.writeUTF(servers.get(next++ % servers.size()));
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.sendPluginMessage(this, "BungeeCord", bytes.toByteArray());
        }
    }

    public boolean isRestarting() {
        return restarting;
    }

    public void setRestartState(boolean restarting) {
        this.restarting = restarting;
    }

    /**
     * getStringList returns a new list, so changes reach the config only through save.
     */
    public List<String> getSERVERS() {
        return getConfig().getStringList("servers");
    }

    public boolean containsServer(String server) {
        return getSERVERS().contains(server);
    }

    public void addServer(String server) {
        List<String> servers = getSERVERS();
        servers.add(server);
        save("servers", servers);
    }

    public void removeServer(String server) {
        List<String> servers = getSERVERS();
        // Removes the first equal entry only; an unlisted name changes nothing, but the file is
        // still saved.
        servers.remove(server);
        save("servers", servers);
    }

    public void setSleepTime(int millis) {
        save("sleep-time", millis);
    }

    public void setLEAVE_MESSAGE(String message) {
        save("leave-message", message);
    }

    public void setSERVER_RESTARTING(String message) {
        save("server-restarting", message);
    }

    public String getSERVER_RESTARTING() {
        return ChatColor.translateAlternateColorCodes('&', getConfig().getString("server-restarting"));
    }

    public void reloadCF() {
        reloadConfig();
    }

    /**
     * Each setter writes config.yml at once, overwriting any hand edits not yet reloaded.
     */
    private void save(String path, Object value) {
        getConfig().set(path, value);
        saveConfig();
    }
}
