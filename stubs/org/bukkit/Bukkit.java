// Server API stand-in: Bukkit.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static Server.Host server;

    public static Server getServer() {
        return server;
    }

    public static BukkitScheduler getScheduler() {
        return server;
    }
}
