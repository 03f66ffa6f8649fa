// Stand-in for Bukkit's ChatColor: the colour that nms/ uses.
package org.bukkit;

public enum ChatColor {
    RED;

    @Override
    public String toString() {
        return "\u00A7c";
    }
}
