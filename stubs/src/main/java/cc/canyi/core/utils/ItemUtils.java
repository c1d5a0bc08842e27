// Stand-in for CanyiCore's ItemUtils (see README).
package cc.canyi.core.utils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ItemUtils {
    public static boolean isItem(ItemStack item) {
        return item != null && item.getType() != Material.AIR;
    }
}
