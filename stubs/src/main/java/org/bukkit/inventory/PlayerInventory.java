// Stand-in for the Bukkit API's PlayerInventory (see README): the item in the main hand.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
    ItemStack mainHand = new ItemStack(Material.AIR, null, null);

    public PlayerInventory() { super(InventoryType.CRAFTING); }

    public ItemStack getItemInMainHand() { return mainHand; }

    public void setItemInMainHand(ItemStack item) { mainHand = item; }
}
