/*
 * Maps lower-cased aliases to static methods carrying Command and runs them by reflection. A
 * method that also carries NestedCommand gets its own alias map, built from the listed classes and
 * stored in nestedCommands under that method. Execution resolves the top-level name, then consumes
 * one argument per nesting level while sub-commands exist. It then checks min and max on the
 * arguments that remain and invokes the method with those arguments and the sender.
 */
package com.sk89q.minecraft.util.commands;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Finds the {@link Command} methods of classes and runs them by name.
 */
public class CommandsManager {

    private final Map<String, Method> commands = new TreeMap<>();
    private final Map<Method, Map<String, Method>> nestedCommands = new HashMap<>();

    public void register(Class<?> cls) {
        register(cls, commands);
    }

    private void register(Class<?> cls, Map<String, Method> map) {
        for (Method method : cls.getMethods()) {
            Command command = method.getAnnotation(Command.class);
            if (command == null) {
                continue;
            }
            for (String alias : command.aliases()) {
                // Aliases are case-insensitive; a duplicate alias replaces the method registered
                // earlier.
                map.put(alias.toLowerCase(), method);
            }
            NestedCommand nested = method.getAnnotation(NestedCommand.class);
            if (nested != null) {
                // Sorted, so the usage for an unknown sub-command lists the aliases
                // alphabetically.
                Map<String, Method> subCommands = new TreeMap<>();
                for (Class<?> nestedCls : nested.value()) {
                    register(nestedCls, subCommands);
                }
                nestedCommands.put(method, subCommands);
            }
        }
    }

    public void execute(String name, String[] args, Object sender) throws CommandException {
        execute("/" + name, commands.get(name.toLowerCase()), args, sender);
    }

    private void execute(String label, Method method, String[] args, Object sender) throws CommandException {
        if (method == null) {
            throw new UnhandledCommandException();
        }
        Map<String, Method> subCommands = nestedCommands.get(method);
        // With no arguments left, a parent command runs its own method rather than a sub-command,
        // so its own min, max and body apply.
        if (subCommands != null && args.length > 0) {
            Method subCommand = subCommands.get(args[0].toLowerCase());
            if (subCommand == null) {
                throw new MissingNestedCommandException("Unknown sub-command: " + args[0],
                        label + " <" + String.join("|", subCommands.keySet()) + ">");
            }
            // The label grows with each level, e.g. /bettershutdown addsv, so usage lines show the
            // full path.
            execute(label + " " + args[0], subCommand, Arrays.copyOfRange(args, 1, args.length), sender);
            return;
        }
        Command command = method.getAnnotation(Command.class);
        if (args.length < command.min() || command.max() != -1 && args.length > command.max()) {
            throw new CommandUsageException(args.length < command.min() ? "Too few arguments." : "Too many arguments.",
                    label + " " + command.usage());
        }
        try {
            // No instance is passed, so command methods must be static and accept (CommandContext,
            // sender).
            method.invoke(null, new CommandContext(args), sender);
        } catch (InvocationTargetException e) {
            throw new WrappedCommandException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new WrappedCommandException(e);
        }
    }
}
