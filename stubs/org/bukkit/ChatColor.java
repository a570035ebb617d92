// Stand-in for the Bukkit API: the colours the plug-in uses, written as the section sign and a code.
package org.bukkit;

public enum ChatColor {
    /**
     * Five colours only.
     */
    GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
