// Stand-in for the Vault plug-in (see README): registers the in-memory Economy, the console verb
// money, and with PlaceholderAPI the "vault" expansion (eco_balance).
package net.milkbowl.vault;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {
    @Override
    public void onEnable() {
        Economy economy = new Economy();
        // Real Vault only bridges to an installed economy plug-in and adds no placeholder
        // expansion; here it keeps the balances itself.
        Bukkit.getServer().getServicesManager().register(Economy.class, economy, this);
        Bukkit.getServer().verbs.put("money", w -> {
            Player p = Bukkit.getServer().player(w[1]);
            economy.setBalance(p, Double.parseDouble(w[2]));
            Bukkit.getServer().print("Vault", p.getName() + " has " + economy.getBalance(p));
        });
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) new PlaceholderExpansion() {
            public String getIdentifier() { return "vault"; }

            public String getAuthor() { return "stand-in"; }

            public String getVersion() { return "1.0"; }

            public String onPlaceholderRequest(Player player, String params) {
                return params.equals("eco_balance") && player != null ? String.valueOf(economy.getBalance(player)) : null;
            }
        }.register();
    }
}
