/*
 * Runs the /playerinfo command, which prints a short report about one online player. Before it
 * gathers anything, the sender must hold 'playerinfo.use' or be an operator. The config switch
 * 'use-playerinfo-module' must be true, and exactly one argument must name a player who is online.
 * The switch is read from the plugin's config on every call, so after a config reload the module
 * can be turned on or off without a restart.
 */
package me.bribevo.staffmod;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PlayerInfo implements CommandExecutor
{
    /**
     * Held only to read the plugin's config on each call.
     */
    public Main plugin;
    public PlayerInfo(Main pl)
    {
        plugin=pl;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
   {
        if(cmd.getName().equalsIgnoreCase("playerinfo"))
        {
            // Operators pass this check even without the permission node.
            if(sender.hasPermission("playerinfo.use") || sender.isOp())
            {
                if(plugin.getConfig().getBoolean("use-playerinfo-module") == true)
                {
                if(args.length == 0)
                {
                    sender.sendMessage(ChatColor.RED +"Please use /playerinfo <player>");
                    return false;
                }
                if(args.length > 1)
                {
                 sender.sendMessage(ChatColor.RED + "Please specify one player, nothing more.");
                 return false;
                }    
                // The header below prints target.getName(), the name Bukkit resolved, not the
                // argument that was typed.
                Player target = Bukkit.getServer().getPlayer(args[0]);
                if(target == null)
                {
                    sender.sendMessage(ChatColor.RED + "The player '" + args[0] + "' is not online.");
                    return false;
                }else if (args.length == 1 && target != null)
                {
                    sender.sendMessage(ChatColor.GRAY + "______________[" + ChatColor.GOLD + target.getName() + ChatColor.GRAY + "]______________");
                    sender.sendMessage(ChatColor.GRAY + "IP Address: " + ChatColor.YELLOW + target.getAddress().toString().replace("/", ""));
                    // Block coordinates are whole numbers rounded down, so a player standing at x
                    // = -3.5 is reported at block -4.
                    sender.sendMessage(ChatColor.GRAY + "Location: " + ChatColor.GOLD + "[" +target.getWorld().getName()+ "] " + ChatColor.YELLOW + 
                                   target.getLocation().getBlock().getX() + ", " + target.getLocation().getBlock().getY() + ", " + target.getLocation().getBlock().getZ() + ".");
                    sender.sendMessage(ChatColor.GRAY +"Gamemode: " + ChatColor.YELLOW + target.getGameMode().name().toUpperCase());
                    // Shown out of 20, the game's maximum food level.
                    sender.sendMessage(ChatColor.GRAY + "Food Level: " + ChatColor.YELLOW + target.getFoodLevel() + "/20");
                    // Shows the material name followed by its numeric type id in parentheses.
                    sender.sendMessage(ChatColor.GRAY + "Item in hand: " + ChatColor.YELLOW + target.getItemInHand().getType() + "(" + target.getItemInHand().getTypeId() + ")");
                    sender.sendMessage(ChatColor.GRAY  + "Level: " + ChatColor.YELLOW + target.getLevel());
                    return true;
                 }
                }
                // When the switch is true every path above returns, so this point is reached only
                // when the module is disabled.
                if(plugin.getConfig().getBoolean("use-playerinfo-module") == false)
                {
                    sender.sendMessage(ChatColor.RED + "This module is disabled. If you want to use it, set 'use-playerinfo-module' to true in the config.yml.");
                    return false;
                }
                
            }
            // Reached only by senders who are neither permitted nor operators.
            if(!sender.hasPermission("playerinfo.use") && !sender.isOp())
            {
                sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
                return false;
            }
        }
        // Returned for any command name other than "playerinfo".
        return false;
    }
}
