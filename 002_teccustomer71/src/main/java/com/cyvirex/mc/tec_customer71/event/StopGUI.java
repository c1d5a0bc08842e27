/*
 * Blocks clicks in chest-type inventories whose open title contains StopGUI.TITLE_NAME when the
 * clicked item's lore carries a number above a per-player comparison value. onInventoryClick
 * filters by inventory type and title, resolves StopGUI.COMPARE_VALUE through PAPI for the
 * clicking player, and hands the item to judgeItem, which reads the number after
 * StopGUI.LORE_BEFORE.
 */
package com.cyvirex.mc.tec_customer71.event;

import com.cyvirex.mc.tec_customer71.depend.PAPI;
import com.cyvirex.mc.tec_customer71.var.Oconfig;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StopGUI implements Listener {
    @EventHandler
    public void onInventoryClick(InventoryClickEvent e){
        Player player = (Player) e.getWhoClicked();
        // 判断是不是箱子界面
        Inventory iv = e.getView().getTopInventory();
        InventoryType type = iv.getType();
        // 如果不是箱子界面，直接退出
        if(type != InventoryType.CHEST) return;


        // The title only needs to contain the configured text, so a title with extra text around
        // it still matches.
        if (!player.getOpenInventory().getTitle().contains(Oconfig.getConfig("StopGUI.TITLE_NAME"))) {
            return;
        }

        // 从图标上取得标准，判断是否要禁止
        try {
            // 比较值为整数
            int compareValue= Integer.parseInt(PAPI.transformMessage(player, Oconfig.getConfig("StopGUI.COMPARE_VALUE")));
            // Example: compare value 5 and the lore line "Level: 8", with marker "Level: ", give
            // 8; 5 < 8 blocks the click, and an equal value lets it through.
            if(judgeItem(e.getCurrentItem(),compareValue)){
                e.setCancelled(true);
                player.closeInventory();
                player.sendMessage(Oconfig.getConfig("StopGUI.MESSAGE_TO_PLAYER").replace("&","§"));
            }
        } catch (NumberFormatException ignored) {
            // 比较值不是整数时按小数解析
            double compareValue= Double.parseDouble(PAPI.transformMessage(player, Oconfig.getConfig("StopGUI.COMPARE_VALUE")));
            if(judgeItem(e.getCurrentItem(),compareValue)){
                e.setCancelled(true);
                player.closeInventory();
                player.sendMessage(Oconfig.getConfig("StopGUI.MESSAGE_TO_PLAYER").replace("&","§"));
            }
        }
    }
    /**
     * Decides at the first lore line that contains the marker and whose remainder parses as an
     * int. A remainder that fails to parse is reported and the scan moves on; with no match the
     * result is false.
     */
    public boolean judgeItem(ItemStack is,double origin){
        if(is==null)return false;
        if(is.getType()==Material.AIR)return false;
        if(is.getItemMeta()==null||!is.getItemMeta().hasLore())return false;
        List<String> lore=is.getItemMeta().getLore();
        for(String s:lore){
            if(s.contains(Oconfig.getConfig("StopGUI.LORE_BEFORE"))){
                try{
                    // Takes everything after the first occurrence of the marker; Integer.parseInt
                    // does not trim, so trailing spaces or text make the line fail.
                    String got_s = s.substring(s.indexOf(Oconfig.getConfig("StopGUI.LORE_BEFORE"))+Oconfig.getConfig("StopGUI.LORE_BEFORE").length());
                    int got = Integer.parseInt(got_s);
                    return origin<got;
                }catch (Exception ignored){
                    ignored.printStackTrace();
                }
            }
        }
        return false;
    }
}
