// Stand-in for the Bukkit API, which no registry here serves: only the member the plugin calls.
package org.bukkit;

import org.bukkit.command.CommandSender;
import stubs.ConsoleServer;

public final class Bukkit {

    public static void broadcastMessage(String message) {
        for (CommandSender receiver : ConsoleServer.ONLINE.values()) {
            receiver.sendMessage(message);
        }
    }
}
