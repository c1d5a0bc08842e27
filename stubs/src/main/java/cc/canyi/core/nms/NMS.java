// Stand-in for CanyiCore's NMS (see README): the message with the item shown in place of the
// placeholder, by its display name or else its type's name.
package cc.canyi.core.nms;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import java.util.List;

public class NMS {
    public static void sendShowItemMessage(List<Player> players, String message, String placeholder, ItemStack item) {
        String shown = item.getItemMeta().hasDisplayName() ? item.getItemMeta().getDisplayName() : item.getType().name();
        for (Player p : players) p.sendMessage(message.replace(placeholder, shown));
    }
}
