// A stand-in for the Paper API: the base of a plugin's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
    private File dataFolder;
    private ClassLoader jar;
    private YamlConfiguration config;

    /**
     * Called by the server before onEnable; jar reads the plugin's own jar alone.
     */
    public final void init(File dataFolder, ClassLoader jar) {
        this.dataFolder = dataFolder;
        this.jar = jar;
    }

    public void onEnable() {
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public YamlConfiguration getConfig() {
        if(config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        return config;
    }

    public void saveDefaultConfig() {
        saveResource("config.yml", false);
    }

    /**
     * Copies path from the plugin's jar into its data folder, keeping a file already there unless
     * replace.
     */
    public void saveResource(String path, boolean replace) {
        File file = new File(dataFolder, path);
        try(InputStream in = jar.getResourceAsStream(path)) {
            if(in == null) throw new IllegalArgumentException("The jar holds no " + path);
            if(replace || !file.exists()) {
                file.getParentFile().mkdirs();
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
