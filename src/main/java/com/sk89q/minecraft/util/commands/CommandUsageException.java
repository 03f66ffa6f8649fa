package com.sk89q.minecraft.util.commands;

/**
 * Thrown when a command is used wrongly.
 */
public class CommandUsageException extends CommandException {

    private final String usage;

    /**
     * Create a new instance.
     * 
     * @param message error message
     * @param usage usage instructions
     */
    public CommandUsageException(String message, String usage) {
        super(message);
        this.usage = usage;
    }

    /**
     * The label followed by the command's usage text, e.g. "/bettershutdown addsv [name] - The
     * server to add".
     */
    public String getUsage() {
        return usage;
    }
}
