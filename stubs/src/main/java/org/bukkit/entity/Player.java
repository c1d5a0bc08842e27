// Stand-in for the Bukkit API's Player (see README).
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import java.net.InetSocketAddress;

public interface Player extends LivingEntity, OfflinePlayer {
    InetSocketAddress getAddress();

    void setOp(boolean op);

    ItemStack getItemInHand();

    PlayerInventory getInventory();

    InventoryView getOpenInventory();

    void closeInventory();

    boolean isOnline();
}
