// Stand-in for the Bukkit API: the static entry point, backed by the stand-in Server.
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static void broadcastMessage(String message) {
        broadcast(message, null);
    }

    public static void broadcast(String message, String permission) {
        for (CommandSender receiver : server.receivers()) {
            if (permission == null || receiver.hasPermission(permission)) {
                receiver.sendMessage(message);
            }
        }
    }
}
