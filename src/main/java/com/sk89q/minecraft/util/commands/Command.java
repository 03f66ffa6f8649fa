package com.sk89q.minecraft.util.commands;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a static method as a command, called with a {@link CommandContext} and the sender.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Command {

    String[] aliases();

    String desc();

    String usage() default "";

    /**
     * min and max count the arguments left after the command name and any sub-command word.
     */
    int min() default 0;

    int max() default -1; // -1: no limit
}
