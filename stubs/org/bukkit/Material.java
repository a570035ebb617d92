// Stand-in for the Bukkit API: the one item type a player holds in this stand-in, with its numeric id.
package org.bukkit;

public enum Material {
    /**
     * Only AIR here.
     */
    AIR(0);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
