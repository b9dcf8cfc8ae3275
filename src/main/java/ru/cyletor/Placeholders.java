/*
 * Serves PlaceholderAPI values under the rosemine identifier: the pending total, the bag count,
 * the bag capacity and a configured format string. A player with no entry in a map makes toString
 * throw NullPointerException, which is caught and returned as "0". Unknown identifiers fall
 * through to a fixed text.
 */
package ru.cyletor;

import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;

public class Placeholders extends PlaceholderExpansion {
    public String getIdentifier() {
        return "rosemine";
    }
    public String getAuthor() {
        return "Northwind";
    }
    public String getVersion() {
        return "0.1";
    }

    public String onRequest(OfflinePlayer p, String identifier){
        try {
            switch (identifier) {
                case "expected-money":
                    return RoseMines.getmoney.get(p).toString();
                case "getsize":
                    return EventListener.bagCount.get(p).toString();
                case "getmaxsize":
                    return EventListener.bagSize.get(p).toString();
                case "format-size":
                    // The Format string may itself hold placeholders, which setPlaceholders
                    // expands for this player.
                    return PlaceholderAPI.setPlaceholders(p, RoseMines.getInstance().getConfig().getString("RoseMines.Format"));
            }
        }
        catch (NullPointerException e){
            return "0";
        }
        return "Неизвестный плэйсхолдер";
    }
}
