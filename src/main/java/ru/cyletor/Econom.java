/*
 * Static helpers that pass withdraw, deposit and balance requests for a player to the Vault
 * economy held in RoseMines.economy.
 */
package ru.cyletor;

import org.bukkit.entity.Player;

public class Econom {

    static void withdraw(Player p, int money){
        RoseMines.economy.withdrawPlayer(p, money);
    }
    static void deposit(Player p, int money){
        RoseMines.economy.depositPlayer(p, money);
    }
    static double getBalance(Player p){
        return RoseMines.economy.getBalance(p);
    }

}
