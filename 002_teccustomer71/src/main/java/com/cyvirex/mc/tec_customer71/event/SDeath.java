/*
 * Reacts to players who die too often. Each player death adds a timestamp under the name in
 * Maps.DeathMap, and judged flags the player when the last DEATH_TIMES deaths fall within TIME of
 * the newest. A flagged death can clear the history, runs ISSUE_COMMAND from the console, and
 * sends a templated message. With DEATH_INVINCIBLE TRUE it also puts the name in li for
 * INVINCIBLE_TIME seconds, during which noDamage cancels all damage to that player. Join and quit
 * keep Maps.PlayerSPMap in step with the online players.
 */
package com.cyvirex.mc.tec_customer71.event;

import com.cyvirex.mc.tec_customer71.method.Ttool;
import com.cyvirex.mc.tec_customer71.var.Maps;
import com.cyvirex.mc.tec_customer71.var.Oconfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class SDeath implements Listener {
    /**
     * Names of players who are currently immune to all damage. Filled after repeated deaths, and
     * emptied by a timer thread or on quit, so it is synchronized.
     */
    final List<String > li=Collections.synchronizedList(new ArrayList<>());
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        // PlayerSPMap maps each online name to its live Player object until quit removes it.
        Maps.PlayerSPMap.put(e.getPlayer().getName(),e.getPlayer());
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        Maps.PlayerSPMap.remove(e.getPlayer().getName());
        // Removing the name on quit ends immunity at once. The timer thread's later remove then
        // finds nothing, which List.remove allows.
        li.remove(e.getPlayer().getName());
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent e) {
        if (e.getEntity().getType() == EntityType.PLAYER) {
            Player p = (Player) e.getEntity();
            // A player's first death only seeds the list, so checking starts from the second
            // death.
            if (Maps.DeathMap.containsKey(p.getName())) {
                Maps.DeathMap.get(p.getName()).add(Ttool.getTime());
                if (judged(Maps.DeathMap.get(p.getName()))) {
                    // RESET clears the history, so the next flag needs a fresh run of DEATH_TIMES
                    // deaths. Without it, every further death inside the window flags the player
                    // again.
                    if (Oconfig.getConfig("SDeath.RESET").equals("TRUE"))
                        Maps.DeathMap.get(p.getName()).clear();
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Oconfig.getConfig("SDeath.ISSUE_COMMAND").replace("%player%", p.getName()));
                    // NONE turns the message off. The placeholders take raw config values, so
                    // %time% shows TIME exactly as written.
                    if (!Oconfig.getConfig("SDeath.MESSAGE").equals("NONE"))
                        p.sendMessage(Oconfig.getConfig("SDeath.MESSAGE").replace("%issue_command%", Oconfig.getConfig("SDeath.ISSUE_COMMAND"))
                                .replace("%player%", p.getName())
                                .replace("%time%", Oconfig.getConfig("SDeath.TIME"))
                                .replace("%death_times%", Oconfig.getConfig("SDeath.DEATH_TIMES")));

                    if (Oconfig.getConfig("SDeath.DEATH_INVINCIBLE").equals("TRUE")) {
                        if (!Oconfig.getConfig("SDeath.INVINCIBLE_MESSAGE").equals("NONE"))
                            p.sendMessage(Oconfig.getConfig("SDeath.INVINCIBLE_MESSAGE").replace("%time%", Oconfig.getConfig("SDeath.INVINCIBLE_TIME")));
                        if(!Oconfig.getConfig("SDeath.DEATH_INVINCIBLE").equals("TRUE"))
                            return;
                        li.add(p.getName());
                        // The thread sleeps INVINCIBLE_TIME*1000 ms and then removes the name; for
                        // example, INVINCIBLE_TIME 5 gives 5000 ms. An interrupt only ends the
                        // sleep early, and the name is still removed.
                        new Thread(()->{
                            try {
                                Thread.sleep(Integer.parseInt(Oconfig.getConfig("SDeath.INVINCIBLE_TIME"))*1000);
                            } catch (InterruptedException e1) {

                            }
                            li.remove(p.getName());
                        }).start();
                    }

                }
            } else {
                Maps.DeathMap.put(p.getName(), new ArrayList<Long>() {{
                    add(Ttool.getTime());
                }});
            }
        }
    }

    /**
     * Example: with DEATH_TIMES 3 and TIME 60, deaths at 0, 20000 and 50000 give gaps 0, 30000 and
     * 50000, all under 60000, so y reaches 3 and the player is flagged.
     */
    public boolean judged(List<Long> l) {
        int max = Integer.parseInt(Oconfig.getConfig("SDeath.DEATH_TIMES"));
        int y = 0;
        if (l.size() < max)
            return false;
        for (int i = 0; i < max; i++) {
            if (l.get(l.size() - 1) - l.get(l.size() - i - 1) < Integer.parseInt(Oconfig.getConfig("SDeath.TIME")) * 1000)
                y++;
        }
        return y >= max;
    }

    @EventHandler
    public void noDamage(EntityDamageEvent e) {
        // Any damage cause counts, not just hits from entities. Damage is set to 0 and the event
        // is cancelled as well.
        if(e.getEntityType()==EntityType.PLAYER)
            if(li.contains(e.getEntity().getName())){
                e.setDamage(0);
                e.setCancelled(true);
            }
    }

}
