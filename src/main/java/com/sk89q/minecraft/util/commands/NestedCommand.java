package com.sk89q.minecraft.util.commands;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Gives a command the sub-commands held by the named classes.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NestedCommand {

    /**
     * Commands in these classes are reachable only as sub-commands of the annotated method, not at
     * top level.
     */
    Class<?>[] value();
}
