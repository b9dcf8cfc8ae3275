// Server API stand-in: what the events share.
package org.bukkit.event;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public abstract class Event {
    private final Player player;
    private final Block block;
    private boolean cancelled;

    protected Event(Player player, Block block) {
        this.player = player;
        this.block = block;
    }

    public Player getPlayer() { return player; }
    public Block getBlock() { return block; }
    public boolean isCancelled() { return cancelled; }
    /**
     * Here any event can be cancelled, unlike Bukkit.
     */
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
