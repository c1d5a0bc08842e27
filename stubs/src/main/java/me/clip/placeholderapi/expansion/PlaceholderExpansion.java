// Stand-in for PlaceholderAPI's PlaceholderExpansion (see README).
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {
    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    public abstract String onPlaceholderRequest(Player player, String params);

    public boolean canRegister() { return true; }

    public boolean persist() { return false; }

    public boolean register() {
        if (!canRegister()) return false;
        PlaceholderAPI.expansions.put(getIdentifier().toLowerCase(), this);
        return true;
    }
}
