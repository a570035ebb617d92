/*
 * Registers the plugin's listener and command executors on enable, and reports the state of two
 * config switches to the console. It also handles the /chat command itself, but only while
 * 'use-another-chat-management-plugin' is false. /chat checks permissions at two levels:
 * 'chat.use' to reach the command at all, then one node per action, with 'chat.*' granting every
 * level. The muted flag lives on this plugin object and is set and cleared only by the mute and
 * unmute subcommands. The config is read on every command, so a changed switch takes effect once
 * the config is reloaded.
 */
package me.bribevo.staffmod;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
    /**
     * Shared message texts with section-sign colour codes, reachable through the class without an
     * instance.
     */
    public static String noPerm = "§bYou are not allowed to do this.";
    public static String noConsole = "§bThis is a player only command.";
    public static String noTargetPerm = "§bNo permission to target this command.";
    public static String consoleTarget = "§bYou must target this command from console.";
    
    public static Plugin pl;
    
   @Override
   public void onEnable()
 {
    getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "Made By ExampleDev" + "-" + "Plugin has §aEnabled");
    // getBoolean yields a plain boolean, so exactly one of these two checks matches and exactly
    // one module line is logged.
    if(getConfig().getBoolean("use-playerinfo-module") == true)
    {
        getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "Module PlayerInfo: enabled.");
    }
    
    if(getConfig().getBoolean("use-playerinfo-module") == false)
    {
        getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "Module PlayerInfo: disabled.");
    }
    
    if(getConfig().getBoolean("use-another-chat-management-plugin") == true)
    {
        getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "Module ChatManagement: true.");
    }
    
    // With this switch false, the /chat handler in onCommand below is active.
    if(getConfig().getBoolean("use-another-chat-management-plugin") == false)
    {
        getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "Like Facebook Page @ExampleServerPage! <3");
    }
    loadListeners();
    loadCommands();
    this.registerConfig();
 }
   
   @Override
   public void onDisable() {
       getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "The plugin 'StaffMod' by ExampleDev_" + "-has been §cDisabled.");
       // saveDefaultConfig writes the bundled config.yml only when no file exists, so settings
       // already on disk are kept.
       this.saveDefaultConfig();
   }
   
   public void loadListeners()
   {
        // This ModMode instance receives events, while loadCommands creates a separate ModMode to
        // run /mod.
        Bukkit.getServer().getPluginManager().registerEvents(new ModMode(this), this);
   }
   
    public void loadCommands()
   {
        // Each command must be declared in plugin.yml, or getCommand returns null and this call
        // throws.
        this.getCommand("mod").setExecutor(new ModMode(this));
        this.getCommand("playerinfo").setExecutor(new PlayerInfo(this));
   }
   
   public void registerConfig()
   {
       // copyDefaults fills keys missing from the loaded config with values from the bundled
       // defaults; saveDefaultConfig then creates the file if it is absent.
       this.getConfig().options().copyDefaults(true);
       this.saveDefaultConfig();
   }
   /**
    * Starts false on each enable and is held only in memory, so the muted state is lost on
    * restart.
    */
   boolean chatMuted = false;
   @Override
   public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
   {
            // With the switch true, every command routed here falls straight to the final return
            // false.
            if(getConfig().getBoolean("use-another-chat-management-plugin") == false){
            if(cmd.getName().equalsIgnoreCase("chat"))
        {
            if(!(sender instanceof Player))
            {
                sender.sendMessage(ChatColor.RED + "You must be a player to manage the chat.");
                return false;
            }
            // Only players get past the check above, so this block runs for every remaining
            // sender.
            if(sender instanceof Player)
            {
                Player player = (Player)sender;
                if(player.hasPermission("chat.use") || player.hasPermission("chat.*"))
                {
                    // A bare /chat prints the help box, and returning false also makes Bukkit
                    // print the usage text from plugin.yml.
                    if(args.length == 0)
                    {
                        player.sendMessage(ChatColor.GOLD + "=====================================");
                        player.sendMessage("§c/chat mute §7- Mutes the chat.");
                        player.sendMessage("§c/chat unmute §7- Unmutes the chat.");
                        player.sendMessage("§c/chat clear §7- Clears the chat.");
                        player.sendMessage(ChatColor.GOLD + "=====================================");
                        return false;
                    }
                    if(args.length > 1)
                    {
                        player.sendMessage(ChatColor.RED + "Please use only one argument.");
                        return false;
                    }
                      if(args.length == 1)
                      {
                          // Any word other than the three actions shows the same help box as a
                          // bare /chat.
                          if(args[0].equalsIgnoreCase("mute") || args[0].equalsIgnoreCase("unmute") || args[0].equalsIgnoreCase("clear"))
                          {
                               if(args[0].equalsIgnoreCase("mute"))
                                {
                                    if(player.hasPermission("chat.mute") || player.hasPermission("chat.*"))
                                    {
                                        // Muting announces to everyone and sends the talkpower
                                        // note only to holders of 'chat.talkpower'; a second mute
                                        // changes nothing and just tells the player.
                                        if(chatMuted == false)
                                        {
                                            Bukkit.broadcastMessage(ChatColor.RED +"The chat has been muted by " + player.getName() + ".");
                                            Bukkit.broadcast(ChatColor.YELLOW + "You can still type as you have talkpower.","chat.talkpower");
                                            chatMuted = true;
                                            return true;
                                        }
                                        
                                        if(chatMuted == true)
                                        {
                                            player.sendMessage(ChatColor.RED + "The chat is already muted.");
                                            return true;
                                        }                                     
                                    }
                                    // Reached only without mute rights, because the permitted
                                    // branch always returns.
                                    if(!player.hasPermission("chat.mute") && !player.hasPermission("chat.*"))
                                    {
                                        player.sendMessage(ChatColor.RED + "You do not have permission to mute the chat.");
                                        return false;
                                    }
                                }
                                
                                if(args[0].equalsIgnoreCase("unmute"))
                                {
                                    if(player.hasPermission("chat.unmute") || player.hasPermission("chat.*"))
                                    {
                                        if(chatMuted == true)
                                        {
                                             Bukkit.broadcastMessage(ChatColor.GREEN + "The chat has been unmuted by " + player.getName() + ".");
                                             chatMuted = false;
                                             return true;
                                        }
                                        if(chatMuted == false)
                                        {
                                            player.sendMessage(ChatColor.RED + "The chat is not muted.");
                                            return true;
                                        }
                                    }                                
                                    else
                                    {
                                        // This branch does not return, so execution continues and
                                        // ends at the final return false.
                                        player.sendMessage(ChatColor.RED + "You do not have permission to unmute the chat.");
                                    }
                                }
                                if(args[0].equalsIgnoreCase("clear"))
                                {
                                    // The check needs both nodes to be absent: holding either
                                    // 'chat.clear' or 'chat.*' is enough.
                                    if(!player.hasPermission("chat.clear") && !player.hasPermission("chat.*"))
                                    {
                                        player.sendMessage(ChatColor.RED + "You do not have permission to clear the chat.");
                                        return false;
                                    }
                                    // Push earlier messages out of view with blank lines
                                    for(int i = 0; i < 200; i++) {
                                    // An empty string still sends one blank line to each player,
                                    // so 200 of them scroll earlier messages off a normal chat
                                    // window.
                                    Bukkit.broadcastMessage("");
                                }
                                Bukkit.broadcastMessage(ChatColor.GREEN + "The chat has been cleared by " + player.getName());
                                return true;
                                }
                          }
                          else
                          {
                              player.sendMessage(ChatColor.GOLD + "=====================================");
                              player.sendMessage("§c/chat mute §7- Mutes the chat.");
                              player.sendMessage("§c/chat unmute §7- Unmutes the chat.");
                              player.sendMessage("§c/chat clear §7- Clears the chat.");
                              player.sendMessage(ChatColor.GOLD + "=====================================");
                              return false;
                          }
                      }
                }
                // Reached only by players who hold neither node, apart from the unmute denial
                // path, which falls past this check.
                if(!player.hasPermission("chat.use") && !player.hasPermission("chat.*"))
                {
                    player.sendMessage(ChatColor.RED + "You do not have permission to manage the chat.");
                    return false;
                }
            }    
        }
    }
    // Also reached for any command name other than "chat".
    return false;
 }
}
