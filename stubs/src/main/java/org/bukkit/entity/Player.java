// Stand-in for the Bukkit API, not served here.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

    String getDisplayName();
}
