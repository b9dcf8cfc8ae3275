// Server API stand-in: PluginManager (the stand-in server is its own).
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    Plugin getPlugin(String name);
    void registerEvents(Listener listener, Plugin plugin);
    void disablePlugin(Plugin plugin);
}
