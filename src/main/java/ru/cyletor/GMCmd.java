/*
 * Executes the rosemines command. create or c stores the sender's WorldEdit selection as the mine
 * box in config, and any other first argument pays out. A payout deposits the player's pending
 * getmoney total through Econom, then resets that total and bagCount to 0 and drops lastMined.
 * Payout needs a nonzero entry, which exists only while the player is inside the box.
 */
package ru.cyletor;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GMCmd implements CommandExecutor {

    private RoseMines pl;
    public GMCmd(RoseMines pl) { this.pl = pl; }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)){
            sender.sendMessage("§d§lRoseMines §8| §fOnly for players");
            return true;
        }
        Player p = (Player)sender;
        // With no arguments, false makes Bukkit show the command's usage text.
        if (args.length == 0) return false;
        else{
            switch(args[0].toLowerCase()) {
                case "getmoney":
                case "gm":
                // default shares the payout branch, so any argument other than create or c pays
                // out; Java matches the create labels below before falling back to default.
                default:
                    if(!sender.hasPermission("RoseMines.getmoney")){
                        p.sendActionBar(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("RoseMines.NoPerms")));
                        return true;
                    }
                    if(RoseMines.getmoney.containsKey(p) && !RoseMines.getmoney.get(p).equals(0)){
                        Integer money = (int)RoseMines.getmoney.get(p);
                        // Two separate calls send the title and the subtitle, each with %money
                        // replaced by the amount.
                        p.sendTitle(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("RoseMines.TitleMoney").replace("%money", money.toString())), null);
                        p.sendTitle(null, ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("RoseMines.SubtitleMoney").replace("%money", money.toString())));
                        Econom.deposit(p, money);
                        p.playSound(p.getLocation(), Sound.ENTITY_CHICKEN_EGG, 10, 2);
                        RoseMines.getmoney.put(p, 0);
                        EventListener.lastMined.remove(p);
                        // Removing the entry and then putting 0 leaves the bag count at zero.
                        EventListener.bagCount.remove(p);
                        EventListener.bagCount.put(p, 0);
                        return true;
                    }
                    else if (!RoseMines.getmoney.containsKey(p) || RoseMines.getmoney.get(p).equals(0)){
                        // The NoBreak text must contain %n so that title[1] exists.
                        String[] title = this.color(pl.getConfig().getString("RoseMines.NoBreak")).split("%n");
                        p.sendTitle(title[0], title[1]);
                        return true;
                    }
                    break;
                case "create":
                case "c":
                    if(!sender.hasPermission("RoseMines.create")){
                        p.sendActionBar(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("RoseMines.Anoperms")));
                        return true;
                    }
                    else{
                        // The selection is kept in the plugin's s field; getSelection returns null
                        // when nothing is selected.
                        pl.s = pl.getWorldEdit().getSelection(p);
                        if(pl.s == null){
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&d&lRoseMines &8| &7Выделите регион!"));
                            return true;
                        } else {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&d&lRoseMines &8| &7Шахта успешно создана!"));
                            // The maximum and minimum corners go under Mine.*, which RegionMgr
                            // reads on every check. Utils.isIn orders each pair, so the two
                            // corners may come in either order.
                            pl.getConfig().set("Mine.maxx", pl.s.getMaximumPoint().getX());
                            pl.getConfig().set("Mine.minx", pl.s.getMinimumPoint().getX());
                            pl.getConfig().set("Mine.maxy", pl.s.getMaximumPoint().getY());
                            pl.getConfig().set("Mine.miny", pl.s.getMinimumPoint().getY());
                            pl.getConfig().set("Mine.maxz", pl.s.getMaximumPoint().getZ());
                            pl.getConfig().set("Mine.minz", pl.s.getMinimumPoint().getZ());
                            // The config is saved first and then reloaded, so the new box takes
                            // effect at once.
                            pl.saveConfig();
                            pl.reloadConfig();
                            return true;
                        }
                    }
            }
        }
        return false;
    }

    public String color(String mess){
        return ChatColor.translateAlternateColorCodes('&', mess);
    }
}
