// Server API stand-in: Block (made by Location.getBlock).
package org.bukkit.block;

import org.bukkit.*;

public interface Block {
    Location getLocation();
    Material getType();
    void setType(Material type);
}
