/*
 * Implements the in-game /bettershutdown command, also /bs and /bsr, which shows help and edits
 * the plugin's configuration through the shared BetterShutdown instance. The nested ParentCommand
 * registers the root command, and its @NestedCommand annotation points subcommand lookup at the
 * static @Command methods of MainCommands itself. Each subcommand first checks its own
 * bettershutdown.* permission and replies "No permission." if the check fails. It then reads its
 * arguments from the CommandContext and calls one getter or setter on the instance. The min and
 * max values in each annotation declare how many arguments the dispatcher accepts for that
 * subcommand.
 */
package xyz.solsalia.bsdreloaded.commands;

import com.sk89q.minecraft.util.commands.ChatColor;
import com.sk89q.minecraft.util.commands.Command;
import com.sk89q.minecraft.util.commands.CommandContext;
import com.sk89q.minecraft.util.commands.CommandException;
import com.sk89q.minecraft.util.commands.NestedCommand;

import org.bukkit.command.CommandSender;

import xyz.solsalia.bsdreloaded.BetterShutdown;

public class MainCommands {

    /**
     * Assigned once, when the class is initialized, and then shared by every command below.
     * BetterShutdown.getInstance() therefore has to return the live plugin before these commands
     * are first loaded; a later change to what it returns is not seen here.
     */
    private static BetterShutdown bs = BetterShutdown.getInstance();

    /**
     * Kept as a separate class so that the root command can name MainCommands as the place where
     * its nested subcommands are declared.
     */
    public static class ParentCommand {

        /**
         * Root command. Its body prints the full help listing, and max = -1 leaves the argument
         * count open.
         */
        @Command(aliases = {"bettershutdown", "bs", "bsr"},
                desc = "Manage your BetterShutdown configuration in-game",
                min = 0, max = -1)
        @NestedCommand(MainCommands.class)
        public static void parentCommand(CommandContext args,
                                         CommandSender sender) throws CommandException {
            // Without bettershutdown.help this returns silently, whereas the subcommands below
            // answer a failed check with a red refusal.
            if (!sender.hasPermission("bettershutdown.help")) return;
            // The version comes from the plugin description. Embedded \n characters split this
            // single message into several chat lines.
            sender.sendMessage(ChatColor.AQUA + "BetterShutdown Reloaded v" + ChatColor.RED + bs.getDescription().getVersion()
                    + ChatColor.AQUA + " help: \n" + ChatColor.GREEN + "- "
                    + ChatColor.YELLOW + "/bs addsv <server> " + ChatColor.GREEN + "- "
                    + ChatColor.YELLOW + "Adds a server to the list \n" + ChatColor.GREEN
                    + "- " + ChatColor.YELLOW + "/bs removesv <server> " + ChatColor.GREEN
                    + "- " + ChatColor.YELLOW + "Removes a server from the list \n"
                    + ChatColor.GREEN + "- " + ChatColor.YELLOW + "/bs list " + ChatColor.GREEN
                    + "- " + ChatColor.YELLOW + "Lists all servers on the server list\n"
                    + ChatColor.GREEN + "- " + ChatColor.YELLOW + "/bs setwait <seconds> "
                    + ChatColor.GREEN + "- " + ChatColor.YELLOW + "Sets waiting time before shutting down\n"
                    + ChatColor.GREEN + "- " + ChatColor.YELLOW + "/bs setleave <message> "
                    + ChatColor.GREEN + "- " + ChatColor.YELLOW + "Sets the leave message. Color codes supported.\n"
                    + ChatColor.GREEN + "- " + ChatColor.YELLOW + "/bs setstop <message> "
                    + ChatColor.GREEN + "- " + ChatColor.YELLOW + "Sets the stop message. Color codes supported.\n"
                    + ChatColor.GREEN + "- " + ChatColor.YELLOW + "/bs reload"
                    + ChatColor.GREEN + "- " + ChatColor.YELLOW + "Reloads the configuration file.\n"
                    + ChatColor.AQUA + "Suggestions: " + ChatColor.GRAY + "If you have a suggestion, submit it in the discussion thread.");
        }
    }

    /**
     * With no argument this shows general help; with one subcommand name it shows detailed help
     * for that command. max = 1 rejects any further arguments.
     */
    @Command(aliases = {"help"},
            desc = "",
            usage = "[name] - The server to add",
            max = 1)
    public static void helpCommand(CommandContext args, CommandSender sender)
            throws CommandException {
        if (!sender.hasPermission("bettershutdown.help")) {
            sender.sendMessage(ChatColor.RED + "No permission.");
            return;
        }
        // The no-argument listing sent here is shorter than the one the root command prints.
        if (args.argsLength() == 0) {
            sender.sendMessage(ChatColor.AQUA + "BetterShutdown Reloaded v" + ChatColor.RED + bs.getDescription().getVersion()
                    + ChatColor.AQUA + " help: \n" + ChatColor.GREEN +
                    "- " + ChatColor.YELLOW + "/bs addsv <server> - Adds a server to the list \n" + ChatColor.GREEN +
                    "- " + ChatColor.YELLOW + "/bs removesv <server> - Removes a server from the list \n" + ChatColor.GREEN +
                    "- " + ChatColor.YELLOW + "/bs setwait <seconds> - Sets waiting time before shutting down\n" + ChatColor.GREEN +
                    "- " + ChatColor.YELLOW + "/bs setleave <message> - Sets the leave message. Color codes supported.\n" + ChatColor.GREEN +
                    "- " + ChatColor.YELLOW + "/bs setstop <message> - Sets the stop message. Color codes supported.\n" +
                    ChatColor.AQUA + "Suggestions: " + ChatColor.GRAY + "If you have a suggestion, submit it in the discussion thread.");
            return;
        }
        // Names are compared case-insensitively. Each branch accepts the same aliases as the
        // matching @Command annotation, so ADDSV and addserver both reach the addsv text.
        String firstArg = args.getString(0);
        if (firstArg.equalsIgnoreCase("addserver") || firstArg.equalsIgnoreCase("addsv")) {
            sender.sendMessage(ChatColor.AQUA + "/bs addsv <server> - Adds a server to the list \n"
                    + ChatColor.GREEN + "Args: " + ChatColor.YELLOW + "<server> -> String. Must be in the BunggeCord sv list.\n"
                    + ChatColor.GREEN + "Description: " + ChatColor.YELLOW
                    + "It allows the player to add a server as if it were changing the config.");
            return;
        }
        if (firstArg.equalsIgnoreCase("removeserver") || firstArg.equalsIgnoreCase("removesv")) {
            sender.sendMessage(ChatColor.AQUA + "/bs removesv <server> - Removes a server from the list \n"
                    + ChatColor.GREEN + "Args: " + ChatColor.YELLOW + "<server> -> String. Must be in the server list on config.\n"
                    + ChatColor.GREEN + "Description: " + ChatColor.YELLOW
                    + "It allows the player to remove a server as if it were changing the config.");
            return;
        }
        // Three aliases reach this branch, matching the three aliases declared on setWaitTime.
        if (firstArg.equalsIgnoreCase("setwaittime") || firstArg.equalsIgnoreCase("setwait")
                || firstArg.equalsIgnoreCase("settime")) {
            sender.sendMessage(ChatColor.AQUA + "/bs settime <seconds> - Sets waiting time before shutting down\n"
                    + ChatColor.GREEN + "Args:" + ChatColor.YELLOW + "<seconds> -> Must be an integer.\n"
                    + ChatColor.GREEN + "Description: " + ChatColor.YELLOW
                    + "It allows the player to set the wait time as if it were changing the config.");
            return;
        }
        if (firstArg.equalsIgnoreCase("setleave")) {
            sender.sendMessage(ChatColor.AQUA + "/bs setleave <message> - Sets the leave message.\n"
                + ChatColor.GREEN + "Args: " + ChatColor.YELLOW + "<message> -> String. Supports color codes with " + ChatColor.AQUA + "&\n"
                + ChatColor.GREEN + "Description: " + ChatColor.YELLOW + "It allows the player to set the message sent to players when leaving the server.");
            return;
        }
        if (firstArg.equalsIgnoreCase("setstop")) {
            sender.sendMessage(ChatColor.AQUA + "/bs setstop <message> - Sets the stop message.\n"
                + ChatColor.GREEN + "Args: " + ChatColor.YELLOW + "<message> -> String. Supports color codes with " + ChatColor.AQUA + "&\n"
                + ChatColor.GREEN + "Description: " + ChatColor.YELLOW + "It allows the player top set the message sent to players when they join while it stops.");
            return;
        }

        // The help subcommand also explains itself when it is given its own name.
        if (firstArg.equalsIgnoreCase("help")) {
            sender.sendMessage(ChatColor.RED + "Really??? You're funny heh!\n" + ChatColor.AQUA +
                    "/bs help [command] - Displays general help or about a specific command.\n" + ChatColor.GREEN + "Args: "
                    + ChatColor.YELLOW + "[command] (OPTIONAL) -> String. Must be a valid command.\n" + ChatColor.GREEN + "Description: " + ChatColor.YELLOW + "If no command is provided, displays general help.\n" +
                    ChatColor.GREEN + "--- " + ChatColor.YELLOW + "If a command is provided, it displays specific info about the command provided.");
            return;
        }
        if (firstArg.equalsIgnoreCase("list")) {
            sender.sendMessage(ChatColor.AQUA + "/bs list\n" + ChatColor.GREEN + "Args: "
                    + ChatColor.YELLOW + "NONE\n" + ChatColor.GREEN + "Description: " + ChatColor.YELLOW + "It allows the player to see all the servers currently on the list.");
            return;
        }
        // Any name that matches none of the branches above ends here.
        sender.sendMessage(ChatColor.RED + "You must provide a valid command to display help of, or instead do not include anything and get general help.");
    }

    /**
     * Takes no arguments. The confirmation is sent only if reloadCF returns without throwing.
     */
    @Command(aliases = {"reload"},
            desc = "Reloads the config file",
            max = 0)
    public static void reloadFile(CommandContext args, CommandSender sender)
            throws CommandException {
        if (!sender.hasPermission("bettershutdown.reload")) {
            sender.sendMessage(ChatColor.RED + "No permission.");
            return;
        }
        bs.reloadCF();
        sender.sendMessage(ChatColor.GREEN + "Config reloaded successfully.");
    }

    /**
     * Takes no arguments and is gated by the bettershutdown.listservers permission.
     */
    @Command(aliases = {"list"},
            desc = "Adds a server to the list",
            max = 0)
    public static void listServers(CommandContext args, CommandSender sender)
            throws CommandException {
        if (!sender.hasPermission("bettershutdown.listservers")) {
            sender.sendMessage(ChatColor.RED + "No permission.");
            return;
        }
        sender.sendMessage(ChatColor.GREEN + "Servers in the list:");
        // Sends one message per server, in the order getSERVERS iterates them. An empty list
        // produces only the header line above.
        for (String s : bs.getSERVERS()) {
            sender.sendMessage(ChatColor.GREEN + "- " + ChatColor.YELLOW + s);
        }
    }

    /**
     * Requires exactly one argument, the server name, because min and max are both 1.
     */
    @Command(aliases = {"addserver", "addsv"},
            desc = "Adds a server to the list",
            usage = "[name] - The server to add",
            min = 1, max = 1)
    public static void addServer(CommandContext args, CommandSender sender)
            throws CommandException {
        if (!sender.hasPermission("bettershutdown.addserver")) {
            sender.sendMessage(ChatColor.RED + "No permission.");
            return;
        }
        String server = args.getString(0);
        // A null argument ends the command with no reply to the sender.
        if (args.getString(0) == null) {
            return;
        }
        // Duplicates are skipped. If the name is already present, nothing is added and no message
        // is sent, so the sender gets no feedback.
        if (!bs.containsServer(server)) {
            bs.addServer(server);
            sender.sendMessage(ChatColor.GREEN + "You've successfully added " + ChatColor.AQUA + server + ChatColor.GREEN + " to the list.");
        }
    }

    /**
     * Works like addServer in reverse: it removes one named server, and only if that server is
     * present.
     */
    @Command(aliases = {"removeserver", "removesv"},
            desc = "Removes a server from the list",
            usage = "[name] - The server to add",
            min = 1, max = 1)
    public static void removeServer(CommandContext args, CommandSender sender)
            throws CommandException {
        if (!sender.hasPermission("bettershutdown.removeserver")) {
            sender.sendMessage(ChatColor.RED + "No permission.");
            return;
        }
        // A null argument ends the command quietly, before any lookup is made.
        if (args.getString(0) == null) {
            return;
        }
        String server = args.getString(0);
        // Only a name already on the list is removed and confirmed. An absent name ends the
        // command without a reply.
        if (bs.containsServer(server)) {
            bs.removeServer(server);
            sender.sendMessage(ChatColor.GREEN + "You've successfully removed " + ChatColor.AQUA + server + ChatColor.GREEN + " from the list.");
        }
    }

    /**
     * Sets the shutdown wait time from exactly one whole-number argument, given in seconds.
     */
    @Command(aliases = {"setwaittime", "setwait", "settime"},
                desc = "Sets the wait time", usage = "[seconds] - The time to set the wait time to",
                min = 1, max = 1)
    public static void setWaitTime(CommandContext args, CommandSender sender) throws CommandException {
        if (!sender.hasPermission("bettershutdown.settime")) {
            sender.sendMessage(ChatColor.RED + "No permission.");
            return;
        }
        int time = args.getInteger(0);
        // Values below 5, including zero and negatives, are refused. Accepted values are
        // multiplied by 1000 to turn seconds into milliseconds: 4 gets the red error, while 30 is
        // passed to setSleepTime as 30000.
        if (time >= 5) {
            bs.setSleepTime(time * 1000);
            // The confirmation echoes the value in seconds, not the scaled millisecond figure.
            sender.sendMessage(ChatColor.GREEN + "Waiting time was set to " + ChatColor.AQUA + time + ChatColor.GREEN + ".");
        } else {
            sender.sendMessage(ChatColor.RED + "Time should be higher than or equal to 5 seconds.");
        }
    }

    /**
     * Joins every argument into one message. min = 1 and no max means any number of words is
     * accepted.
     */
    @Command(aliases = {"setleave"},
            desc = "Sets the leave message", usage = "[message] - The message to set", min = 1)
    public static void setLeaveMessage(CommandContext args, CommandSender sender) throws CommandException {
        if (!sender.hasPermission("bettershutdown.setleave")) {
            sender.sendMessage(ChatColor.RED + "No permission.");
            return;
        }

        // Each word is preceded by a space, so the result starts with one. For example, the
        // arguments &aBye and now become " &aBye now".
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < args.argsLength(); i++) {
            buffer.append(' ').append(args.getString(i));
        }

        // The message is stored with its raw & codes. Only the copy echoed back below is
        // translated into colors.
        bs.setLEAVE_MESSAGE(buffer.toString());
        sender.sendMessage(ChatColor.GREEN + "You've successfully set the leave message to: \n" + ChatColor.translateAlternateColorCodes('&', buffer.toString()));
    }

    /**
     * Builds the message the same way as setLeaveMessage but stores it through
     * setSERVER_RESTARTING, under the bettershutdown.setstop permission.
     */
    @Command(aliases = {"setstop"},
            desc = "Sets the stop message", usage = "[message] - The message to set", min = 1)
    public static void setStopMessage(CommandContext args, CommandSender sender) throws CommandException {
        if (!sender.hasPermission("bettershutdown.setstop")) {
            sender.sendMessage(ChatColor.RED + "No permission.");
            return;
        }
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < args.argsLength(); i++) {
            buffer.append(' ').append(args.getString(i));
        }
        // As with the leave message, the stored text keeps its leading space and its untranslated
        // & codes.
        bs.setSERVER_RESTARTING(buffer.toString());
        sender.sendMessage(ChatColor.GREEN + "You've successfully set the stop message to: \n" + ChatColor.translateAlternateColorCodes('&', buffer.toString()));
    }
}
