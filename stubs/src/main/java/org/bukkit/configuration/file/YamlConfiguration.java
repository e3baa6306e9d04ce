// A stand-in for the Paper API: a YAML file read through snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private final Map<?, ?> root;

    private YamlConfiguration(Map<?, ?> root) {
        this.root = root;
    }

    public static YamlConfiguration loadConfiguration(File file) {
        try(Reader reader = Files.newBufferedReader(file.toPath())) {
            // An empty file loads as null.
            return new YamlConfiguration(new Yaml().load(reader) instanceof Map<?, ?> map ? map : Map.of());
        } catch(IOException e) {
            // A missing file gives an empty configuration.
            return new YamlConfiguration(Map.of());
        }
    }

    /**
     * Dots in the path step into nested sections.
     */
    public String getString(String path) {
        Object value = root;
        for(String key : path.split("\\.")) value = value instanceof Map<?, ?> map ? map.get(key) : null;
        return value == null ? null : value.toString();
    }
}
