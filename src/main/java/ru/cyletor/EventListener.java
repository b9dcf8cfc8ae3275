/*
 * Handles block breaks, block placements, movement and quits around the single mine box that
 * RegionMgr reads from config. A break inside the box by a player who is also inside it is checked
 * against the configured Blocks types. A match adds that type's earn to the player's pending total
 * in RoseMines.getmoney and counts the block against the type's size. The block then becomes
 * cobblestone, and its original type goes into RoseMines.bl so StartTimer can restore it. Entering
 * the box creates the getmoney entry and starts the action-bar task; leaving or quitting removes
 * both, and GMCmd pays out getmoney and resets bagCount.
 */
package ru.cyletor;

import java.util.HashMap;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class EventListener implements Listener {
    private RoseMines pl;
    public EventListener(RoseMines plugin) { this.pl = plugin; }

    // last mined block type, mined block count and capacity per player
    public static HashMap<Player, String> lastMined = new HashMap<>();
    public static HashMap<Player, Integer> bagCount = new HashMap<>();
    public static HashMap<Player, Integer> bagSize = new HashMap<>();

    @EventHandler
    public void onBreak(BlockBreakEvent e){
        Player p = e.getPlayer();
        Block b = e.getBlock();
        Location lb = b.getLocation();
        Location lp = p.getLocation();
        // Keys are material names, matched to the broken block through Material.getMaterial(key).
        Set<String> list = pl.getConfig().getConfigurationSection("Blocks").getKeys(false);
        for (String key : list) {
            int earn = pl.getConfig().getInt("Blocks." + key + ".earn");
            // The region test does not depend on the key, so a block outside the box ends the
            // whole handler on the first pass.
            if(!RegionMgr.isInRegion(lb)) return;
            if(!RegionMgr.isInRegion(lp) && RegionMgr.isInRegion(lb)){
                p.sendActionBar(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("RoseMines.CantBreak")));
                e.setCancelled(true);
            }
            else if (RegionMgr.isInRegion(lb)) {
                // Any break inside the box ends cancelled: a non-matching type is cancelled here,
                // and a matching type is cancelled below, where the handler replaces the block
                // itself.
                if(lb.getBlock().getType() != Material.getMaterial(key)) e.setCancelled(true);
                else if (lb.getBlock().getType() == Material.getMaterial(key)) {
                    int size = pl.getConfig().getInt("Blocks." + key + ".size");
                    // Capacity is overwritten with the size of the type just mined, so the limit
                    // follows the last type broken.
                    bagSize.put(p, size);
                    lastMined.put(p, key);
                    // The count is raised before the capacity check and lowered again when full.
                    // With size 64 and count 64, a break makes 65 > 64, so the Full title shows
                    // and the count returns to 64.
                    if (bagCount.get(p) != null) bagCount.put(p, bagCount.get(p) + 1);
                    else bagCount.put(p, 1);
                    if(bagCount.get(p) <= size){
                        // The entry normally exists because onMove adds it on entering; otherwise
                        // the else branch creates it with this earn.
                        if(RoseMines.getmoney.containsKey(p)){
                            // The cast is needed because getmoney is a raw HashMap.
                            RoseMines.getmoney.put(p, (int)RoseMines.getmoney.get(p) + earn);
                            e.setCancelled(true);
                            // The original type is stored before the block becomes cobblestone so
                            // that StartTimer or onDisable can put it back.
                            RoseMines.bl.put(lb.getBlock().getLocation(), lb.getBlock().getType());
                            e.setExpToDrop(0);
                            e.setDropItems(false);
                            lb.getBlock().setType(Material.COBBLESTONE);
                            Runnable r = () -> {
                                lb.getBlock().setType(Material.COBBLESTONE);
                                e.setDropItems(false);
                                e.setCancelled(true);
                                pl.StartTimer(lb);
                            };
                            // The delay of 0 runs this on the next tick, after the cancelled event
                            // has finished, and then starts the 850-tick restore.
                            Bukkit.getScheduler().runTaskLater(pl, r, 0);
                        }
                        else{
                            RoseMines.getmoney.put(p, earn);
                            e.setCancelled(true);
                            RoseMines.bl.put(lb.getBlock().getLocation(), lb.getBlock().getType());
                            e.setExpToDrop(0);
                            e.setDropItems(false);
                            lb.getBlock().setType(Material.COBBLESTONE);
                            Runnable r = () -> {
                                lb.getBlock().setType(Material.COBBLESTONE);
                                e.setDropItems(false);
                                e.setCancelled(true);
                                pl.StartTimer(lb);
                            };
                            Bukkit.getScheduler().runTaskLater(pl, r, 0);
                        }
                    }
                    else {
                        // The Full text must contain %n, because both title[0] and title[1] are
                        // read.
                        String[] title = this.color(pl.getConfig().getString("RoseMines.Full")).split("%n");
                        p.sendTitle(title[0], title[1]);
                        bagCount.put(p, bagCount.get(p) - 1);
                    }
                }
            }
        }
    }

    public String color(String mess){
        return ChatColor.translateAlternateColorCodes('&', mess);
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent e){
        Player p = e.getPlayer();
        Block b = e.getBlock();
        Location lb = b.getLocation();
        // Inside the box only operators may place blocks.
        if(RegionMgr.isInRegion(lb) && !p.isOp()) e.setCancelled(true);
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e){
        Player p = e.getPlayer();
        if(RegionMgr.isInRegion(p.getLocation())){
            // The containsKey guard makes entering happen once per visit: a zero total, one
            // repeating action-bar task and one Enter message.
            if(!RoseMines.getmoney.containsKey(p)){
                RoseMines.getmoney.put(p, 0);
                RoseMines.getInstance().action(p);
                p.sendActionBar(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("RoseMines.Enter")));
            }
        }
        else{
            // Nothing happens for players who were not marked as inside. This check guarantees
            // that tasks holds the task started on entering.
            if(!RoseMines.getmoney.containsKey(p)) return;
            RoseMines.getmoney.remove(p);
            // The pending total is dropped on leaving, so unclaimed earnings are lost. bagCount
            // and lastMined stay as they are.
            RoseMines.tasks.remove(p).cancel();
            p.sendActionBar(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("RoseMines.Leave")));
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        Player p = e.getPlayer();
        if(!RoseMines.getmoney.containsKey(p)) return;
        RoseMines.getmoney.remove(p);
        RoseMines.tasks.remove(p).cancel();
    }

}
