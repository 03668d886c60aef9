// Stand-in for the Bukkit API, not served here.
package org.bukkit;

import stubs.ConsoleServer;

public final class Bukkit {

    public static void broadcastMessage(String message) {
        ConsoleServer.ONLINE.values().forEach(receiver -> receiver.sendMessage(message));
    }
}
