// Server API stand-in: BlockBreakEvent; drops are not modelled.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event {
    public BlockBreakEvent(Block block, Player player) {
        super(player, block);
    }

    public void setExpToDrop(int exp) {
    }

    public void setDropItems(boolean dropItems) {
    }
}
