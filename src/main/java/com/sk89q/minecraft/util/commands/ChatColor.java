package com.sk89q.minecraft.util.commands;

import java.util.regex.Pattern;

/**
 * Minecraft's chat colours.
 */
public enum ChatColor {
    AQUA('b'),
    GRAY('7'),
    GREEN('a'),
    RED('c'),
    YELLOW('e');

    private static final char COLOR_CHAR = '\u00A7';

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return String.valueOf(COLOR_CHAR) + code;
    }

    // turns the codes written with another character, such as &a, into Minecraft's
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        // Only the alternate character followed by a colour or format code (0-9, a-f, k-o, r)
        // changes, so "&z" stays as typed; a null text throws.
        return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", COLOR_CHAR + "$1");
    }
}
