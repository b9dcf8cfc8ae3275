// Vault stand-in: the plug-in, also the economy, with balances in memory.
package net.milkbowl.vault;

import java.util.*;
import net.milkbowl.vault.economy.*;
import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin implements Economy {
    private final Map<OfflinePlayer, Double> balances = new HashMap<>();

    public double getBalance(OfflinePlayer player) {
        return balances.getOrDefault(player, 0.0);
    }

    public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
        balances.put(player, getBalance(player) + amount);
        return new EconomyResponse();
    }

    /**
     * A short balance stays unchanged with no failure reported, unlike Vault's EconomyResponse.
     */
    public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
        if (getBalance(player) >= amount) balances.put(player, getBalance(player) - amount);
        return new EconomyResponse();
    }
}
