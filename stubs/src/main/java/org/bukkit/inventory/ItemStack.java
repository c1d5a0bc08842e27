// Stand-in for the Bukkit API's ItemStack (see README).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    final Material type;
    final ItemMeta meta;

    /** A null name or lore leaves it unset; AIR has no meta. */
    public ItemStack(Material type, String name, String lore) {
        this.type = type;
        this.meta = type == Material.AIR ? null : new ItemMeta(name, lore);
    }

    public Material getType() { return type; }

    public ItemMeta getItemMeta() { return meta; }
}
