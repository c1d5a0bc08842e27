// Stand-in for Vault's Economy (see README): balances in memory, keyed by player uuid.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Vault's Economy is an interface that a provider implements; here it is a class holding the
 * balances in one map.
 */
public class Economy {
    final Map<UUID, Double> balances = new HashMap<>();

    public double getBalance(OfflinePlayer player) { return balances.getOrDefault(player.getUniqueId(), 0.0); }

    public void setBalance(OfflinePlayer player, double amount) { balances.put(player.getUniqueId(), amount); }

    public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
        if (amount < 0) return new EconomyResponse(EconomyResponse.ResponseType.FAILURE);
        setBalance(player, getBalance(player) + amount);
        return new EconomyResponse(EconomyResponse.ResponseType.SUCCESS);
    }

    /** Fails and takes nothing when the balance is short. */
    public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
        if (amount < 0 || getBalance(player) < amount) return new EconomyResponse(EconomyResponse.ResponseType.FAILURE);
        setBalance(player, getBalance(player) - amount);
        return new EconomyResponse(EconomyResponse.ResponseType.SUCCESS);
    }
}
