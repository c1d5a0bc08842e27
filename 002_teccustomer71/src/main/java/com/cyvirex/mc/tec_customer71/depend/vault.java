/*
 * Lazily built singleton over Vault's Economy service, with each method acting on the offline
 * player for a UUID. When no provider was registered at construction, every method returns false
 * or 0 and moves no money.
 */
package com.cyvirex.mc.tec_customer71.depend;

import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

public class vault {
    private Economy econ;

    private static class Lazy {
        private static final vault INSTANCE = new vault();
    }

    /**
     * The provider is looked up only here, so an economy registered after the first getInstance
     * call is never seen.
     */
    private vault() {
        econ = null;
        RegisteredServiceProvider<Economy> rsp = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp != null) econ = rsp.getProvider();

    }

    public static vault getInstance() {
        return Lazy.INSTANCE;
    }

    /**
     * The result is true only when the response type is SUCCESS.
     */
    public boolean giveMoney(UUID serUUID, double money) {
        if (econ == null) return false;
        EconomyResponse e = econ.depositPlayer(Bukkit.getOfflinePlayer(serUUID), money);
        return (e.type == EconomyResponse.ResponseType.SUCCESS);
    }

    public boolean haveMoney(UUID serUUID, double money) {
        if (econ == null) return false;
        // A balance equal to the amount counts as enough: 100 against a balance of 100 gives true.
        return money <= econ.getBalance(Bukkit.getOfflinePlayer(serUUID));
    }

    public boolean takeMoney(UUID serUUID, double money) {
        if (econ == null) return false;
        EconomyResponse e = econ.withdrawPlayer(Bukkit.getOfflinePlayer(serUUID), money);
        return (e.type == EconomyResponse.ResponseType.SUCCESS);
    }

    public double getMoney(UUID serUUID) {
        if (econ == null) return 0;
        return econ.getBalance(Bukkit.getOfflinePlayer(serUUID));
    }


}
