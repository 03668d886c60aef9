// Stand-in for the Bukkit API, not served here.
package org.bukkit;

public enum ChatColor {
    GREEN, GRAY, RESET;

    @Override
    public String toString() {
        return "\u00a7" + "a7r".charAt(ordinal());
    }
}
