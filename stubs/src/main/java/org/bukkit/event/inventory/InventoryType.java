// Stand-in for the Bukkit API's InventoryType (see README).
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, CRAFTING
}
