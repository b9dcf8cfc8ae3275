/*
 * Tests whether a location lies inside the one mine box stored under Mine.minx to Mine.maxz,
 * reading the config on every call.
 */
package ru.cyletor;

import org.bukkit.Location;

public class RegionMgr {
    public static String getRegion(Location loc){
        // Block coordinates are used, so a position such as x 4.7 counts as block 4.
        double x = loc.getBlockX(), y = loc.getBlockY(), z = loc.getBlockZ();
        double minx = RoseMines.getInstance().getConfig().getDouble("Mine.minx"), miny = RoseMines.getInstance().getConfig().getDouble("Mine.miny"), minz = RoseMines.getInstance().getConfig().getDouble("Mine.minz");
        double maxx = RoseMines.getInstance().getConfig().getDouble("Mine.maxx"), maxy = RoseMines.getInstance().getConfig().getDouble("Mine.maxy"), maxz = RoseMines.getInstance().getConfig().getDouble("Mine.maxz");
        // isInRegion treats any non-null result as inside, so the result depends on
        // getString("Mine") not being null.
        return Utils.isIn(minx, miny, minz, maxx, maxy, maxz, x, y, z) ? RoseMines.getInstance().getConfig().getString("Mine"):null;
    }

    public static boolean isInRegion(Location loc){
        return getRegion(loc) != null;
    }
}
