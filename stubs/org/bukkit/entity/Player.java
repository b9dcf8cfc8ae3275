// Server API stand-in: Player (made as Server.OnlinePlayer).
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender, OfflinePlayer {
    Location getLocation();
    boolean isOp();
    void sendActionBar(String message);
    void sendTitle(String title, String subtitle);
    void playSound(Location location, Sound sound, float volume, float pitch);
}
