// Server API stand-in: PlayerMoveEvent, sent after the player is at the new place.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerMoveEvent extends Event {
    public PlayerMoveEvent(Player player) {
        super(player, null);
    }
}
