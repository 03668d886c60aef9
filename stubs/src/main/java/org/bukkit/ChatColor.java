// Stand-in for the Bukkit API, which no registry here serves: only the colours the plugin uses.
package org.bukkit;

public enum ChatColor {
    GREEN('a'), GRAY('7'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
