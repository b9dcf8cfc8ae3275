// Server API stand-in: OfflinePlayer.
package org.bukkit;

public interface OfflinePlayer {
}
