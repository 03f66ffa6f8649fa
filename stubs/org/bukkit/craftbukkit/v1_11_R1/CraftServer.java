// Stand-in for the CraftBukkit server (its package names the version, as on a real server) and for the
// BungeeCord proxy behind it: main() loads the plug-in, reads console lines and runs the scheduler.
package org.bukkit.craftbukkit.v1_11_R1;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftServer implements Server, PluginManager, BukkitScheduler, Messenger {

    // the server's one main thread: console lines and scheduled tasks run on it
    public final ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Set<String> channels = new HashSet<>();
    private JavaPlugin plugin;
    private int taskCount;

    private final CommandSender console = new CommandSender() {
        public String getName() {
            return "CONSOLE";
        }

        public void sendMessage(String message) {
            System.out.println(strip(message));
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public static void main(String[] args) throws Exception {
        CraftServer server = start();
        Thread reader = new Thread(() -> {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            try {
                for (String line; (line = in.readLine()) != null && !server.mainThread.isShutdown(); ) {
                    try {
                        server.consoleLine(line);
                    } catch (ExecutionException e) {
                        e.getCause().printStackTrace();
                    }
                }
            } catch (Exception e) {
                // the server has stopped
            }
        });
        reader.setDaemon(true);
        reader.start();
        server.mainThread.awaitTermination(Long.MAX_VALUE, TimeUnit.DAYS);
    }

    public static CraftServer start() throws Exception {
        CraftServer server = new CraftServer();
        Bukkit.setServer(server);
        PluginDescriptionFile description = new PluginDescriptionFile(CraftServer.class.getResourceAsStream("/plugin.yml"));
        description.getCommands().forEach((name, values) -> {
            Command command = new Command(name);
            server.commands.put(name, command);
            for (Object alias : (List<?>) values.get("aliases")) {
                server.commands.put(alias.toString(), command);
            }
        });
        server.plugin = (JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance();
        server.plugin.init(server, description, new File("plugins", description.getName()));
        server.plugin.onEnable();
        System.out.println("Done: type join <name>, a command, or stop");
        return server;
    }

    public void consoleLine(String line) throws Exception {
        mainThread.submit(() -> {
            ServerCommandEvent event = new ServerCommandEvent(line);
            fire(event);
            if (!event.getCommand().isEmpty()) {
                dispatchCommand(console, event.getCommand());
            }
        }).get();
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        String label = words[0].toLowerCase();
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        // stop here only calls onDisable and then shutdownNow, which drops any still-queued tasks;
        // a real server also kicks players and saves worlds.
        if (label.equals("stop")) {
            System.out.println("Stopping the server");
            plugin.onDisable();
            mainThread.shutdownNow();
        } else if (label.equals("join") && args.length == 1) {
            join(args[0]);
        } else if (commands.containsKey(label)) {
            return plugin.onCommand(sender, commands.get(label), label, args);
        } else {
            sender.sendMessage("Unknown command");
            return false;
        }
        return true;
    }

    private void join(String name) {
        // Fired on the main thread, whereas Bukkit fires AsyncPlayerPreLoginEvent off it.
        AsyncPlayerPreLoginEvent event = new AsyncPlayerPreLoginEvent();
        fire(event);
        if (event.getLoginResult() == AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            players.put(name, new CraftPlayer(name));
            System.out.println(name + " joined the game");
        } else {
            System.out.println(name + " was refused: " + strip(event.getKickMessage()));
        }
    }

    private void fire(Object event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Matches handlers by parameter type alone, ignoring the priority and
                // ignoreCancelled that Bukkit honours.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private static String strip(String message) {
        return message.replaceAll("\u00A7.", "");
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public BukkitScheduler getScheduler() {
        return this;
    }

    public Messenger getMessenger() {
        return this;
    }

    /**
     * The plugin argument is ignored; Bukkit refuses to register events for a plug-in that is not
     * enabled.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public void registerOutgoingPluginChannel(JavaPlugin plugin, String channel) {
        channels.add(channel);
    }

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delayTicks) {
        // Each tick is a fixed 50 ms; Bukkit counts real server ticks, which take longer under
        // load.
        mainThread.schedule(task, delayTicks * 50, TimeUnit.MILLISECONDS);
        return ++taskCount;
    }

    private class CraftPlayer implements Player {

        private final String name;

        CraftPlayer(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void sendMessage(String message) {
            System.out.println("[to " + name + "] " + strip(message));
        }

        /**
         * Always false; on Bukkit the answer depends on the player's permissions and op status.
         */
        public boolean hasPermission(String permission) {
            return false;
        }

        // the BungeeCord proxy
        public void sendPluginMessage(JavaPlugin source, String channel, byte[] message) {
            if (!channels.contains(channel)) {
                throw new IllegalArgumentException("Channel " + channel + " is not registered");
            }
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
            try {
                // Plays the proxy: Connect removes the player here at once, whereas Bukkit only
                // sends the bytes to the client connection.
                if (channel.equals("BungeeCord") && in.readUTF().equals("Connect")) {
                    System.out.println(name + " goes to server " + in.readUTF());
                    players.remove(name);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        public void kickPlayer(String message) {
            System.out.println(name + " was kicked: " + strip(message));
            players.remove(name);
        }
    }
}
