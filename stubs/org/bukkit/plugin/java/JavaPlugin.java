// Server API stand-in: JavaPlugin, with its description, commands and config.yml in its data folder.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private File configFile;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;

    public void init(PluginDescriptionFile description, File dataFolder) {
        this.description = description;
        configFile = new File(dataFolder, "config.yml");
        description.getCommands().forEach((name, c) -> commands.put(name, new PluginCommand((String) c.get("usage"))));
    }

    public void onEnable() { }
    public void onDisable() { }
    public Server getServer() { return Bukkit.getServer(); }
    public Logger getLogger() { return Logger.getLogger(description.getName()); }
    public PluginDescriptionFile getDescription() { return description; }
    public PluginCommand getCommand(String name) { return commands.get(name); }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    /** Reads the saved config.yml, or the bundled one. */
    public void reloadConfig() {
        try {
            // A saved file replaces the bundled one outright; Bukkit's reloadConfig keeps the
            // bundled values as defaults for missing keys.
            config = FileConfiguration.load(configFile.exists() ? new FileInputStream(configFile) : getClass().getResourceAsStream("/config.yml"));
        } catch (FileNotFoundException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        getConfig().save(configFile);
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) FileConfiguration.load(getClass().getResourceAsStream("/config.yml")).save(configFile);
    }
}
