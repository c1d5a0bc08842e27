// Stand-in for the Bukkit API's ItemMeta (see README): display name and lore.
package org.bukkit.inventory.meta;

import java.util.Collections;
import java.util.List;

public class ItemMeta {
    final String displayName;
    final List<String> lore;

    public ItemMeta(String displayName, String lore) {
        this.displayName = displayName;
        // Lore is at most one line here; Bukkit keeps a list of any length.
        this.lore = lore == null ? null : Collections.singletonList(lore);
    }

    public boolean hasDisplayName() { return displayName != null; }

    public String getDisplayName() { return displayName; }

    public boolean hasLore() { return lore != null; }

    public List<String> getLore() { return lore; }
}
