/*
 * Inclusive box test; min/max per axis accept corners in either order, so minx 10 and maxx 0 still
 * contain x 5.
 */
package ru.cyletor;

public class Utils {
    public static boolean isIn(double minx, double miny, double minz, double maxx, double maxy, double maxz, double x, double y, double z) {
        return Math.min(minx, maxx) <= x &&
                Math.min(miny, maxy) <= y &&
                Math.min(minz, maxz) <= z &&
                Math.max(minx, maxx) >= x &&
                Math.max(miny, maxy) >= y &&
                Math.max(minz, maxz) >= z;
    }
}
