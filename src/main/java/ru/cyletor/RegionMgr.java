package ru.cyletor;

import org.bukkit.Location;

public class RegionMgr {
    public static String getRegion(Location loc){
        // Block coordinates are used, so any point within a block counts as that block.
        double x = loc.getBlockX(), y = loc.getBlockY(), z = loc.getBlockZ();
        double x2 = RoseMines.getInstance().getConfig().getDouble("Mine.minx"), y2 = RoseMines.getInstance().getConfig().getDouble("Mine.miny"), z2 = RoseMines.getInstance().getConfig().getDouble("Mine.minz");
        double x3 = RoseMines.getInstance().getConfig().getDouble("Mine.maxx"), y3 = RoseMines.getInstance().getConfig().getDouble("Mine.maxy"), z3 = RoseMines.getInstance().getConfig().getDouble("Mine.maxz");
        // The result is only non-null if the "Mine" config path has a string value.
        return Utils.isIn(x2, y2, z2, x3, y3, z3, x, y, z) ? RoseMines.getInstance().getConfig().getString("Mine"):null;
    }

    public static boolean isInRegion(Location loc){
        return getRegion(loc) != null;
    }
}
