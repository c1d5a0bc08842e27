/*
 * Blocks commands that offer a protected item at a value outside its allowed range. load reads the
 * command prefixes from StopCommand.COMMAND_START, split on @@, and reads the item rules from
 * StopCommand.txt into ItemSet. For a player command that starts with a prefix and has exactly
 * four words, the fourth word is parsed as a number. interruptItem then tests that number against
 * the item held in the main hand, and a failed test cancels the command with a message.
 * commandStarts is empty until load runs, so no command is checked before then.
 */
package com.cyvirex.mc.tec_customer71.event;

import com.cyvirex.mc.tec_customer71.method.Ttool;
import com.cyvirex.mc.tec_customer71.var.ConfigLoader;
import com.cyvirex.mc.tec_customer71.var.Constants;
import com.cyvirex.mc.tec_customer71.var.ITEM;
import com.cyvirex.mc.tec_customer71.var.Oconfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;

public class StopCommand implements Listener {
    /**
     * Holder class: the JVM creates INSTANCE only when getInstance first touches Lazy.
     */
    private static class Lazy {
        private static final StopCommand INSTANCE = new StopCommand();
    }


    public static StopCommand getInstance() {
        return StopCommand.Lazy.INSTANCE;
    }
    /**
     * Empty until load replaces it with a fixed-size list from Arrays.asList.
     */
    List<String> commandStarts = new ArrayList<>();

    /**
     * LOWEST priority runs this before other listeners of the event, so the cancel is decided
     * first.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent e) {
        boolean go = false;
        for (String s : commandStarts) {
            // Command labels run whatever their case, so the prefix matches in any case too.
            if (e.getMessage().toLowerCase().startsWith(s.toLowerCase())) {
                go = true;
            }
        }
        if (go) {
            // Splitting on runs of whitespace gives "/cmd a b 50" four words, with words[3] equal
            // to 50. A message with any other word count skips the check.
            String[] words = e.getMessage().split("\\s+");
            if (words.length == 4) {
                try {
                    int value = Integer.parseInt(words[3]);
                    if (interruptItem(value, e.getPlayer().getInventory().getItemInMainHand())) {
                        e.setCancelled(true);
                        e.getPlayer().sendMessage(Oconfig.getConfig("StopCommand.MESSAGE_TO_PLAYER").replace("&", "§"));
                    }

                } catch (NumberFormatException ignored) {

                }
            }
        }
    }

    //寻找商品是否符合规定
    public boolean interruptItem(int value, ItemStack is) {
        // An empty hand or an item without lore can never match a rule.
        if (is == null || is.getType() == Material.AIR)
            return false;
        if (is.getItemMeta() == null || !is.getItemMeta().hasLore()) {
            return false;
        }
        // Every rule is tried. The first rule whose exact display name and lore line match, and
        // whose range excludes value, blocks the command. The range is inclusive: with min 0 and
        // max 10, a value of 10 passes and 11 is blocked.
        for (ITEM item : ItemSet) {
            if (item.getName().equals(is.getItemMeta().getDisplayName())) {//如果物品名存在
                // contains needs a whole lore line equal to the rule's text, not just a substring
                // of one.
                if (is.getItemMeta().getLore().contains(item.getNecessary())) {//如果Lore存在
                    if (item.getMin() > value || item.getMax() < value)
                        return true;//不给出售

                }
            }
        }
        return false;
    }

    /**
     * Static, so every StopCommand instance reads and fills the same set.
     */
    public static Set<ITEM> ItemSet = new HashSet<>();

    public void load() {
        // Each @@-separated piece becomes one prefix, compared without regard to case in the event
        // handler.
        commandStarts = Arrays.asList(Oconfig.getConfig("StopCommand.COMMAND_START").split("@@"));
        //每个物品由 物品名、判断的Lore、最低价、最高价 组成，以 -=-- 分隔
        String path = Constants.MAIN_PATH + "/TEC-ALL" + File.separator + "StopCommand.txt";
        Ttool.fileExist(path,true);
        ConfigLoader cl = new ConfigLoader();
        // Written as the file's default content; it holds two sample rules in the block format
        // described above.
        cl.setDefault_text(
                "物品名=§a物品\n" +
                        "判断的Lore=§eAZ\n" +
                        "最低价=0\n" +
                        "最高价=10\n" +
                        "-=--\n" +
                        "物品名=§a物品2\n" +
                        "判断的Lore=§eAZ2\n" +
                        "最低价=0\n" +
                        "最高价=100\n" +
                        "-=--");

        cl.loadFile(path, true, true);
        for (HashMap<String, String> h : cl.getComplicated_type()) {
            // Missing keys default to "" and 0, and a non-numeric price throws out of load. load
            // adds to ItemSet without clearing it, so repeated loads add to the set.
            ItemSet.add(new ITEM(h.getOrDefault("物品名", ""), h.getOrDefault("判断的Lore", ""), Integer.parseInt(h.getOrDefault("最低价", "0")), Integer.parseInt(h.getOrDefault("最高价", "0"))));
        }

    }

}
