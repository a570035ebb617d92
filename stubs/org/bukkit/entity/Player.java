// Stand-in for the Bukkit API: a player as he joins.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.Set;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
    private final InetSocketAddress address;
    /**
     * Location, held item, food level and level never change in this stub, unlike a real player's.
     */
    private final Location location = new Location(new World("world"), 0.5, 64, -0.5);
    private final ItemStack itemInHand = new ItemStack(Material.AIR);
    private GameMode gameMode = GameMode.SURVIVAL;
    private int foodLevel = 20;
    private int level;

    public Player(String name, boolean op, Set<String> permissions, int port) {
        super(name, op, permissions);
        address = new InetSocketAddress("127.0.0.1", port);
    }

    public InetSocketAddress getAddress() {
        return address;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public int getLevel() {
        return level;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }
}
