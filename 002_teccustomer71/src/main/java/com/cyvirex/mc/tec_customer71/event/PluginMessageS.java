/*
 * Handles client plugin messages on channels that start with vexview. Such a message sets the
 * sender's Maps.PlayerMap entry to true, but only for a name already in that map. Channel names
 * are printed when SHOW_DEBUG_MESSAGE is on.
 */
package com.cyvirex.mc.tec_customer71.event;

import com.cyvirex.mc.tec_customer71.method.Ttool;
import com.cyvirex.mc.tec_customer71.var.Constants;
import com.cyvirex.mc.tec_customer71.var.Maps;
import com.cyvirex.mc.tec_customer71.var.Oconfig;

import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class PluginMessageS implements PluginMessageListener {
    @Override
    public void onPluginMessageReceived(String channel, Player player, byte[] message) {
        if (Constants.SHOW_DEBUG_MESSAGE)
            Ttool.PrintConsole("&c接收到客户端通信：" + channel);
        if (channel.startsWith("vexview"))//处理VexView逻辑
        {
            if (player != null)
            {
                //已经回复过，或已有记录且允许重复的情况下
                if (Maps.PlayerMap.getOrDefault(player.getName(), false) || (Maps.PlayerMap.containsKey(player.getName()) && Oconfig.getConfig("VexView.REPEAT_ENABLED").equals("TRUE")))
                    Maps.PlayerMap.put(player.getName(), true);
            }
        }
    }
}
