// Stand-in for the Bukkit API's InventoryClickEvent (see README).
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    final InventoryView view;
    final ItemStack current;

    public InventoryClickEvent(InventoryView view, ItemStack current) {
        this.view = view;
        this.current = current;
    }

    /**
     * Returns Player here, where Bukkit declares HumanEntity.
     */
    public Player getWhoClicked() { return view.getPlayer(); }

    public InventoryView getView() { return view; }

    public ItemStack getCurrentItem() { return current; }
}
