package com.cyvirex.mc.tec_customer71.event;

import com.cyvirex.mc.tec_customer71.var.Maps;
import com.cyvirex.mc.tec_customer71.var.Oconfig;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class SJQ implements  Listener {
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {//延迟后检查是否收到客户端通信
                new Thread(() -> {
                    try {
                        // MAX_TIME goes straight to Thread.sleep, so it is in milliseconds, unlike
                        // the TIME keys that are scaled by 1000. A player still missing from
                        // PlayerMap afterwards, and still online, is marked in SAFEPlayerMap.
                        Thread.sleep(Long.parseLong(Oconfig.getConfig("VexView.MAX_TIME")));
                    } catch (InterruptedException ignored) {
                    }
                    if (e.getPlayer().isOnline() && !Maps.PlayerMap.containsKey(e.getPlayer().getName())) {
                        Maps.SAFEPlayerMap.put(e.getPlayer().getName(), true);
                    }
                }).start();
    }
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
                    Maps.PlayerMap.remove(e.getPlayer().getName());
                    Maps.SAFEPlayerMap.remove(e.getPlayer().getName());
    }

}
