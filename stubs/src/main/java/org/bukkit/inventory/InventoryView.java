// Stand-in for the Bukkit API's InventoryView (see README).
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class InventoryView {
    final Player player;
    final Inventory top;
    final String title;

    public InventoryView(Player player, Inventory top, String title) {
        this.player = player;
        this.top = top;
        this.title = title;
    }

    /**
     * Returns Player here, where Bukkit declares HumanEntity.
     */
    public Player getPlayer() { return player; }

    public Inventory getTopInventory() { return top; }

    public String getTitle() { return title; }
}
