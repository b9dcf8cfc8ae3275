// Server API stand-in: ServicesManager (the stand-in server is its own).
package org.bukkit.plugin;

public interface ServicesManager {
    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
