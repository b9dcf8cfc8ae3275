// WorldEdit stand-in: the plug-in, keeping each player's selection.
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.bukkit.selections.Selection;
import java.util.*;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldEditPlugin extends JavaPlugin {
    private final Map<Player, Selection> selections = new HashMap<>();

    public Selection getSelection(Player player) {
        return selections.get(player);
    }

    public void select(Player player, Location a, Location b) {
        Location min = new Location(Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()), Math.min(a.getZ(), b.getZ()));
        Location max = new Location(Math.max(a.getX(), b.getX()), Math.max(a.getY(), b.getY()), Math.max(a.getZ(), b.getZ()));
        selections.put(player, new Selection() {
            public Location getMinimumPoint() { return min; }
            public Location getMaximumPoint() { return max; }
        });
    }
}
