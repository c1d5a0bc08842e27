/*
 * Flags players who land hits too quickly. Each contact or melee hit by a player adds a timestamp
 * to that player's list in Maps.AttackMap. judged then decides whether the last MAX_TIMES hits all
 * fall within TIME of the newest one. On a match the configured console command runs with %player%
 * filled in, the hit is cancelled when SHOULD_CANCEL is TRUE, and the player gets the message with
 * & turned into §. Every setting is read from Oconfig again on each event.
 */
package com.cyvirex.mc.tec_customer71.event;

import com.cyvirex.mc.tec_customer71.method.Ttool;
import com.cyvirex.mc.tec_customer71.var.Maps;
import com.cyvirex.mc.tec_customer71.var.Oconfig;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class AntiAttackFast implements Listener {
    @EventHandler(ignoreCancelled = true)
    public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
        // Only contact and direct melee damage count; every other damage cause passes untouched.
        if (e.getCause() == EntityDamageEvent.DamageCause.CONTACT || e.getCause() == EntityDamageEvent.DamageCause.ENTITY_ATTACK) {
            if (e.getDamager().getType() != EntityType.PLAYER)
                return;
            // The EntityType.PLAYER check above is what makes this cast hold.
            Player p = (Player) e.getDamager();
            String name = p.getName();
            // The first hit only creates the timestamp list, so checking starts from the second
            // hit. Maps.AttackMap is keyed by player name and holds hits alone.
            if (Maps.AttackMap.containsKey(name)) {
                List<Long> li = Maps.AttackMap.get(name);
                li.add(Ttool.getTime());
                if (judged(li)) {
                    // The command runs before the cancel decision, so it fires even when
                    // SHOULD_CANCEL is not TRUE.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Oconfig.getConfig("AntiAttackFast.COMMAND").replace("%player%", p.getName()));
                    if (Oconfig.getConfig("AntiAttackFast.SHOULD_CANCEL").equals("TRUE"))
                        e.setCancelled(true);
                    p.sendMessage(Oconfig.getConfig("AntiAttackFast.MESSAGE_TO_PLAYER").replace("&", "§"));
                }

            } else {
                // The double-brace form is an anonymous ArrayList subclass seeded with this first
                // timestamp.
                Maps.AttackMap.put(name, new ArrayList<Long>() {{
                    add(Ttool.getTime());
                }});
            }
        }
    }


    /**
     * Counts how many of the last max entries lie less than TIME*1000 from the newest. Example:
     * MAX_TIMES 3, TIME 2, entries 1000, 2500, 2900 give gaps 0, 400 and 1900, all under 2000, so
     * y is 3 and the player is flagged.
     */
    public boolean judged(List<Long> l) {
        int max = Integer.parseInt(Oconfig.getConfig("AntiAttackFast.MAX_TIMES"));
        int y = 0;
        if (l.size() < max)
            return false;
        for (int i = 0; i < max; i++) {
            if (l.get(l.size() - 1) - l.get(l.size() - i - 1) < Integer.parseInt(Oconfig.getConfig("AntiAttackFast.TIME")) * 1000)
                y++;
        }
        return y >= max;
    }
}
