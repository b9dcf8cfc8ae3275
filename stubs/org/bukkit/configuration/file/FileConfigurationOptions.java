// Server API stand-in: FileConfigurationOptions. JavaPlugin reads the bundled config.yml until one is saved,
// so there are no defaults to copy.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    public FileConfigurationOptions copyDefaults(boolean value) {
        return this;
    }
}
