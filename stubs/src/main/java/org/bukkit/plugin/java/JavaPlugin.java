// Stand-in for the Bukkit API, not served here.
package org.bukkit.plugin.java;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {

    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
