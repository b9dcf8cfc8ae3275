// Server API stand-in: Material, the block types config.yml and the plug-in use.
package org.bukkit;

public enum Material {
    AIR, STONE, COBBLESTONE, COAL_ORE, IRON_ORE, GOLD_ORE, DIAMOND_ORE;

    public static Material getMaterial(String name) {
        for (Material m : values()) if (m.name().equals(name)) return m;
        return null;
    }
}
