// Stand-in for the Bukkit API: a player or the console (an op); it prints what it receives.
package org.bukkit.command;

import java.util.Set;

public class CommandSender {
    private final String name;
    private final boolean op;
    private final Set<String> permissions;

    public CommandSender(String name, boolean op, Set<String> permissions) {
        this.name = name;
        this.op = op;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    public boolean hasPermission(String permission) {
        // Ops pass every check, even false-default permissions.
        return op || permissions.contains(permission);
    }

    // Colour codes are dropped, as a client shows them as colours.
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
    }
}
