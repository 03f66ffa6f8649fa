/*
 * Holds the arguments that follow a command's name and reads them by position; a bad index or
 * non-integer text throws straight to the caller.
 */
package com.sk89q.minecraft.util.commands;

/**
 * The arguments that follow a command's name.
 */
public class CommandContext {

    private final String[] args;

    public CommandContext(String[] args) {
        this.args = args;
    }

    public int argsLength() {
        return args.length;
    }

    public String getString(int index) {
        return args[index];
    }

    public int getInteger(int index) throws NumberFormatException {
        return Integer.parseInt(args[index]);
    }
}
