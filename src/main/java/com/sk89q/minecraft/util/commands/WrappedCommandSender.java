/*
 * Defines a command sender that can be named, messaged and permission-checked, with its kind and
 * underlying sender object.
 */
package com.sk89q.minecraft.util.commands;

public interface WrappedCommandSender {
    String getName();

    void sendMessage(String message);

    void sendMessage(String[] messages);

    boolean hasPermission(String permission);

    Type getType();

    Object getCommandSender();

    enum Type {
        CONSOLE,
        PLAYER,
        BLOCK,
        UNKNOWN
    }
}
