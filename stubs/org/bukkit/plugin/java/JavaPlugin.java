// Stand-in for the Bukkit API: the base of a plug-in, with its commands and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private URL defaults;
    private File configFile;
    private FileConfiguration config;

    public void init(URLClassLoader loader, File dataFolder) throws IOException {
        defaults = loader.findResource("config.yml");
        configFile = new File(dataFolder, "config.yml");
        config = new FileConfiguration(defaults, configFile);
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Command getCommand(String name) {
        return getServer().getPluginCommand(name);
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            try (InputStream in = defaults.openStream()) {
                configFile.getParentFile().mkdirs();
                Files.copy(in, configFile.toPath());
            } catch (IOException e) {
                // A failed copy throws here, whereas Bukkit's saveResource logs the error instead.
                throw new UncheckedIOException(e);
            }
        }
    }
}
