/*
 * Toggles players in and out of creative mode for the mod command, restoring the game mode each
 * had before, and blocks chat from players without talkpower while the plugin's chatMuted flag is
 * set. onCommand vets the sender and hands the chosen player to toggle, which keeps the prior mode
 * in the modded map under the player's name.
 */
package me.bribevo.staffmod;

import java.util.HashMap;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ModMode implements CommandExecutor, Listener
{
    public Main plugin;
    // The game mode each player had before mod mode.
    private HashMap<String, GameMode> modded = new HashMap<String, GameMode>();
    public ModMode(Main pl)
    {
        plugin=pl;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
   {
        if(cmd.getName().equalsIgnoreCase("mod"))
        {
            if(args.length == 0)
            {
                if(!(sender instanceof Player))
                {
                    // Returning false also makes Bukkit send the command's usage line after this
                    // message.
                    sender.sendMessage(Main.consoleTarget);
                    return false;
                }
                if(!sender.hasPermission("mod.use"))
                {
                    sender.sendMessage(Main.noPerm);
                    return false;
                }
                toggle((Player)sender);
                return true;
            }
            // With any argument only args[0] is read, and mod.others is needed even to target
            // oneself.
            if(!sender.hasPermission("mod.others"))
            {
                sender.sendMessage(Main.noTargetPerm);
                return false;
            }
            Player target = Bukkit.getServer().getPlayer(args[0]);
            if(target == null)
            {
                sender.sendMessage(ChatColor.RED + "The player '" + args[0] + "' is not online.");
                return false;
            }
            toggle(target);
            return true;
        }
        return false;
    }
    
    public void toggle(Player player)
    {
        // Membership in the map marks mod mode; remove hands back the saved mode, so restoring and
        // forgetting happen together.
        if(modded.containsKey(player.getName()))
        {
            player.setGameMode(modded.remove(player.getName()));
            player.sendMessage(ChatColor.YELLOW + "Mod mode disabled.");
        }
        else
        {
            // For example a SURVIVAL player is stored as SURVIVAL and set to CREATIVE; the next
            // toggle sets SURVIVAL back.
            modded.put(player.getName(), player.getGameMode());
            player.setGameMode(GameMode.CREATIVE);
            player.sendMessage(ChatColor.YELLOW + "Mod mode enabled.");
        }
    }
    
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e)
    {
        // While the chat is muted only players with talkpower can talk.
        if(plugin.chatMuted == true && !e.getPlayer().hasPermission("chat.talkpower"))
        {
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.RED + "The chat is muted.");
        }
    }
}
