/*
 * Plugin entry point that holds the state shared across classes: the Vault economy, pending
 * earnings per player, mined blocks waiting to be restored and each player's action-bar task.
 * onEnable requires Vault with a registered economy provider and otherwise disables the plugin.
 * When Vault is present it registers the command, the listener and the placeholders, and sets the
 * static instance. StartTimer restores a mined block 850 ticks later, and onDisable restores any
 * block that is still pending.
 */
package ru.cyletor;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.bukkit.selections.Selection;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import me.clip.placeholderapi.PlaceholderAPI;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class RoseMines extends JavaPlugin implements Listener {
    private static RoseMines instance;
    public static final Logger _log = Logger.getLogger("Minecraft");
    public static Economy economy = null;

    public static RoseMines getInstance() {
        return instance;
    }

    /**
     * Maps each mined block location to its original material until that block is restored.
     */
    public static Map<Location, Material> bl = new HashMap<>();
    /**
     * Raw map from Player to Integer pending earnings, so readers must cast.
     */
    public static HashMap getmoney = new HashMap<>();

    /**
     * Each player's action-bar task handle.
     */
    public static HashMap<Player, BukkitTask> tasks = new HashMap<>();

    @Override
    public void onEnable() {
        if (!setupEconomy()) {
            getLogger().severe(String.format("Please install Vault! %s", getDescription().getName()));
            getServer().getPluginManager().disablePlugin(this);
        }
        else {
            _log.info("");
            _log.info(ChatColor.RED + "  __");
            _log.info(ChatColor.RED + " |__)" + ChatColor.LIGHT_PURPLE + " RoseMine " + ChatColor.DARK_GRAY + "v1.8");
            _log.info(ChatColor.RED + " |" + ChatColor.YELLOW + "    Running on Spigot - by sampledev\n");
            _log.info(ChatColor.RESET + "      §dRose§fMine §7( §dRose§fMine ver §7) §7by Northwind");
            _log.info("");
            this.getCommand("rosemines").setExecutor(new GMCmd(this));
            getServer().getPluginManager().registerEvents(new EventListener(this), this);

            getConfig().options().copyDefaults(true);
            saveDefaultConfig();
            // instance is set only on a successful enable; if Vault setup fails, getInstance stays
            // null.
            instance = this;
            new Placeholders().register();
        }
    }

    @Override
    public void onDisable(){
        // Cancelling all tasks drops pending restore timers, so every block still in bl is put
        // back directly here.
        Bukkit.getScheduler().cancelAllTasks();
        bl.forEach((l, m) -> l.getBlock().setType(m));
        bl.clear();
    }

    private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        else {
            RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
            if (rsp == null) return false;
            else {
                economy = rsp.getProvider();
                return economy != null;
            }
        }
    }

    public void StartTimer(Location lb){
        Runnable r = () -> {
            // The lookup uses the same block-location key that EventListener put into bl. At 20
            // ticks per second, 850 ticks is 42.5 seconds.
            lb.getBlock().setType(bl.get(lb.getBlock().getLocation()));
            bl.remove(lb.getBlock().getLocation());
        };
        // If the plugin is disabled first, onDisable puts the block back from bl.
        Bukkit.getScheduler().runTaskLater(this, r, 850);
    }

    public void action(Player p){
        // Runs every tick for this player, on the main thread.
        tasks.put(p, Bukkit.getScheduler().runTaskTimer(getInstance(), () -> {
            // The region check stops messages once the player is outside, even before onMove
            // cancels the task.
            if(RegionMgr.isInRegion(p.getLocation())) p.sendActionBar(PlaceholderAPI.setPlaceholders(p, getInstance().getConfig().getString("RoseMines.Mine")));
        }, 1, 1));
    }

    Selection s;
    public WorldEditPlugin getWorldEdit() {
        Plugin p = Bukkit.getServer().getPluginManager().getPlugin("WorldEdit");
        // Returns null when WorldEdit is absent or is not a WorldEditPlugin.
        return p instanceof WorldEditPlugin ? (WorldEditPlugin)p : null;
    }
}
