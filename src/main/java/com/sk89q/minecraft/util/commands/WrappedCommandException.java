package com.sk89q.minecraft.util.commands;

/**
 * Wraps an exception in a command exception.
 */
public class WrappedCommandException extends CommandException {

    /**
     * Create a new instance.
     * 
     * @param t cause
     */
    public WrappedCommandException(Throwable t) {
        // The original throwable becomes the cause, so its stack trace is kept.
        super(t);
    }

}
