// Stand-in for a Bukkit server: loads one plug-in jar as a server loads plugins/, enables it, then takes
// lines from standard input as players and the console (see the README) until "stop" or the end of input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final CommandSender console = new CommandSender("console", true, new HashSet<String>());
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    // The exact name in any case first, else the first whose name starts with it.
    public Player getPlayer(String name) {
        Player found = players.get(name.toLowerCase());
        // Among several prefix matches this keeps the earliest joined, while CraftBukkit picks the
        // one whose name is closest in length.
        for (Player player : players.values()) {
            if (found == null && player.getName().toLowerCase().startsWith(name.toLowerCase())) {
                found = player;
            }
        }
        return found;
    }

    List<CommandSender> receivers() {
        List<CommandSender> receivers = new ArrayList<CommandSender>(players.values());
        receivers.add(console);
        return receivers;
    }

    private void handle(String name, String text) throws Exception {
        CommandSender sender = name.equals("console") ? console : players.get(name.toLowerCase());
        if (sender == null) {
            System.out.println("No player " + name + " is online.");
        } else if (text.startsWith("/") || !(sender instanceof Player)) {
            String[] words = text.replaceFirst("^/", "").split(" ");
            Command command = getPluginCommand(words[0].toLowerCase());
            if (command == null) {
                sender.sendMessage("Unknown command. Type \"/help\" for help.");
            } else {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        } else {
            // The chat event is fired synchronously here, in input order, whereas a real server
            // usually fires AsyncPlayerChatEvent off the main thread.
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender);
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                Bukkit.broadcastMessage("<" + sender.getName() + "> " + text);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        Server server = Bukkit.server = new Server();
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        for (Map.Entry<String, Map<String, String>> command : ((Map<String, Map<String, String>>) description.get("commands")).entrySet()) {
            server.commands.put(command.getKey(), new Command(command.getKey(), command.getValue().get("usage"), plugin));
        }
        plugin.init(loader, new File("plugins", (String) description.get("name")));
        plugin.onEnable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            String[] words = line.split(" ", 2);
            if (words[0].equals("join")) {
                List<String> join = Arrays.asList(words[1].split(" "));
                Set<String> permissions = new HashSet<>(join.subList(1, join.size()));
                server.players.put(join.get(0).toLowerCase(), new Player(join.get(0), permissions.remove("op"), permissions, 50000 + server.players.size()));
            } else {
                server.handle(words[0], words.length > 1 ? words[1] : "");
            }
        }
        plugin.onDisable();
    }
}
