/*
 * Detects repeated joins from one IP address. The host part of the player's socket address keys a
 * timestamp list in Maps.LogMap, and judgeI flags the address when the last LOGIN_TIMES joins fall
 * within TIME of the newest. A flagged address is stored in Maps.BadIP with the time, and
 * ISSUE_COMMAND runs from the console for the joining player. The next join from that address uses
 * up its BadIP entry, and if it comes within TIME the command runs again without the join being
 * logged.
 */
package com.cyvirex.mc.tec_customer71.event;

import com.cyvirex.mc.tec_customer71.method.Ttool;
import com.cyvirex.mc.tec_customer71.var.Maps;
import com.cyvirex.mc.tec_customer71.var.Oconfig;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class SLogin implements Listener {
    @EventHandler
    public void onPlayerLogin(PlayerJoinEvent e){
        InetSocketAddress isa=e.getPlayer().getAddress();
        String ip;
        try {
            // The string has the form /host:port, so the leading slash and everything from the
            // last colon are dropped. Without a colon, lastIndexOf returns -1, substring throws,
            // and the fallback keeps everything after the slash.
            ip = isa.toString().substring(1, isa.toString().lastIndexOf(":"));
        } catch (Exception exception) {
            ip = isa.toString().substring(1);
        }
        if(Maps.LogMap.containsKey(ip)) {
            if(Maps.BadIP.containsKey(ip)){
                long time=Maps.BadIP.get(ip);
                // The BadIP entry is removed before the time check, so it affects one later join
                // only.
                Maps.BadIP.remove(ip);
                if(Ttool.getTime()-time<Integer.parseInt(Oconfig.getConfig("SLogin.TIME"))*1000){
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Oconfig.getConfig("SLogin.ISSUE_COMMAND").replace("%player%", e.getPlayer().getName()));
                    return;
                }
            }
            Maps.LogMap.get(ip).add(Ttool.getTime());
            if(judgeI(Maps.LogMap.get(ip))){
                // RESET empties this address's history, so flagging again needs LOGIN_TIMES fresh
                // joins.
                if (Oconfig.getConfig("SLogin.RESET").equals("TRUE"))
                    Maps.LogMap.get(ip).clear();
                Maps.BadIP.put(ip,Ttool.getTime());
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Oconfig.getConfig("SLogin.ISSUE_COMMAND").replace("%player%", e.getPlayer().getName()));
            }
        }
        else {
            Maps.LogMap.put(ip, new ArrayList<Long>() {{
                add(Ttool.getTime());
            }});
        }
    }
    /**
     * Example: LOGIN_TIMES 3 and TIME 10 with joins at 0, 4000 and 9000 give gaps of 9000, 5000
     * and 0, all under 10000, so the address is flagged. With joins at 0, 4000 and 12000 the 12000
     * gap fails, so y is 2 and nothing is flagged.
     */
    public boolean judgeI(List<Long> logs) {
        //从配置文件中读取多次登录的判定条件
        int max= Integer.parseInt(Oconfig.getConfig("SLogin.LOGIN_TIMES"));
        int y=0;//y为可疑值
        //当且仅当登录记录达到判定次数时才开始检测
        if(logs.size()<max)//说明没达到
            return false;
        for(int i=0;i<max;i++){
            if(logs.get(logs.size()-1)-logs.get(logs.size()-i-1)<Integer.parseInt(Oconfig.getConfig("SLogin.TIME"))*1000)
                y++;

        }
        return y>=max;
    }
}
