package com.sk89q.minecraft.util.commands;

/**
 * Indicates a missing nested command.
 */
public class MissingNestedCommandException extends CommandUsageException {

    /**
     * Create a new instance.
     * 
     * @param message error message
     * @param usage usage instructions
     */
    public MissingNestedCommandException(String message, String usage) {
        // The usage text is kept with the message so correct syntax can be shown.
        super(message, usage);
    }

}
