// Server API stand-in: Sound.
package org.bukkit;

public enum Sound {
    ENTITY_CHICKEN_EGG
}
