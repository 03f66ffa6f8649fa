package com.sk89q.minecraft.util.commands;

/**
 * Thrown when a player is missing a permission.
 */
public class CommandPermissionsException extends CommandException {
}
