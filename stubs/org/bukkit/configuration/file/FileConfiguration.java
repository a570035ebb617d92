// Stand-in for the Bukkit API: the plug-in's config.yml read over its bundled defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values = new HashMap<>();

    public FileConfiguration(URL defaults, File file) throws IOException {
        load(defaults.openStream());
        if (file.exists()) {
            load(new FileInputStream(file));
        }
    }

    private void load(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            // An empty file throws here; Bukkit reads it as empty.
            values.putAll(new Yaml().<Map<String, Object>>load(in));
        }
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.get(path));
    }

    public FileConfiguration options() {
        return this;
    }

    // Defaults are always read under the file's values here.
    public FileConfiguration copyDefaults(boolean value) {
        return this;
    }
}
