package com.sk89q.minecraft.util.commands;

/**
 * Thrown when a command cannot be run.
 */
public class CommandException extends Exception {

    public CommandException() {
    }

    public CommandException(String message) {
        super(message);
    }

    /**
     * Keeps t as the cause; onCommand checks the cause to pick its message.
     */
    public CommandException(Throwable t) {
        super(t);
    }
}
