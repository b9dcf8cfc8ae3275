// Server API stand-in: Location, in the one world.
package org.bukkit;

import java.util.Objects;
import org.bukkit.block.Block;

public class Location {
    private final double x, y, z;

    /**
     * No world, yaw or pitch, unlike Bukkit's Location, so equals compares only x, y and z.
     */
    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }

    public Block getBlock() {
        Location at = new Location(getBlockX(), getBlockY(), getBlockZ());
        return new Block() {
            public Location getLocation() { return at; }
            public Material getType() { return Bukkit.server.world.getOrDefault(at, Material.AIR); }
            public void setType(Material type) { Bukkit.server.world.put(at, type); }
        };
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Location && ((Location) o).x == x && ((Location) o).y == y && ((Location) o).z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, z);
    }
}
