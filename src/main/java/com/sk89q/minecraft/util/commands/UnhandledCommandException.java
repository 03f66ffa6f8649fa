package com.sk89q.minecraft.util.commands;

/**
 * This is thrown when a method does not handle a command that
 * it is registered to handle.
 */
public class UnhandledCommandException extends CommandException {
}
