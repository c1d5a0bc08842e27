/*
 * Throttles rapid clicking in chest GUIs. A click counts only when the top inventory is a chest
 * and either ENABLE_ALL is TRUE or the view title contains one of the non-empty strings in
 * Constants.BACK. Each counted click adds a timestamp under the player's name in Maps.LogMap. Once
 * judged finds the last MAX_TIMES clicks within TIME of the newest, the click is cancelled, the
 * inventory is closed and a message is sent. SLogin uses the same LogMap keyed by IP address, so
 * names and addresses share one map.
 */
package com.cyvirex.mc.tec_customer71.event;

import com.cyvirex.mc.tec_customer71.method.Ttool;
import com.cyvirex.mc.tec_customer71.var.Constants;
import com.cyvirex.mc.tec_customer71.var.Maps;
import com.cyvirex.mc.tec_customer71.var.Oconfig;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class AntiClickGui implements Listener {


    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {

        Player player = (Player) e.getWhoClicked();//获取玩家
        String name = player.getName();//获取名字
        // The top inventory is the container half of the view, so clicks in the player's own slots
        // below a chest count as well.
        Inventory iv = e.getView().getTopInventory();//获取箱子
        InventoryType type = iv.getType();//获取箱子类型

        if (type != InventoryType.CHEST)//如果不是就返回
            return;

        //否则校验是否为GUI
        boolean go = false;
        if (Oconfig.getConfig("AntiClickGui.ENABLE_ALL").equals("TRUE")) {
            go = true;
        }
        if (!go) {

            for (String s : Constants.BACK) {
                // Empty entries are skipped because every title contains the empty string, which
                // would match every chest.
                if (s.equals(""))continue;
                // The loop does not break on a match; go only ever turns true here.
                if (player.getOpenInventory().getTitle().contains(s)) {
                    go = true;
                }
            }
        }
        if (go)//如果校验成功
         {
            // The first matching click only records a timestamp, in Maps.LogMap under the name.
            if (Maps.LogMap.containsKey(name)) {
                List<Long> li = Maps.LogMap.get(name);
                li.add(Ttool.getTime());
                if (judged(li)) {
                    e.setCancelled(true);
                    // Closing the inventory after cancelling ends the GUI session, so no more
                    // clicks arrive from it.
                    player.closeInventory();
                    player.sendMessage(Oconfig.getConfig("AntiClickGui.MESSAGE_TO_PLAYER").replace("&", "§"));
                    return;
                }

            } else {
                Maps.LogMap.put(name, new ArrayList<Long>() {{
                    add(Ttool.getTime());
                }});
            }
        }

    }


    /**
     * Uses the same rule as the other checks: all of the last MAX_TIMES clicks must lie less than
     * TIME*1000 from the newest. With MAX_TIMES 2 and TIME 1, clicks 0 and 800 are flagged, while
     * 0 and 1200 are not.
     */
    public boolean judged(List<Long> l) {
        int max = Integer.parseInt(Oconfig.getConfig("AntiClickGui.MAX_TIMES"));
        int y = 0;
        if (l.size() < max)
            return false;
        for (int i = 0; i < max; i++) {
            if (l.get(l.size() - 1) - l.get(l.size() - i - 1) < Integer.parseInt(Oconfig.getConfig("AntiClickGui.TIME")) * 1000)
                y++;
        }
        return y >= max;
    }
}
