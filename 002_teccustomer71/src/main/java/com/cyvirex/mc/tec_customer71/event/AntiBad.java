/*
 * Checks melee reach. When a player deals contact or melee damage, the straight-line distance
 * between the attacker and target locations is compared with Constants.MAX_ATTACK_DISTANCE. A
 * longer reach triggers the configured console command, an optional cancel, and a message to the
 * attacker that shows the distance.
 */
package com.cyvirex.mc.tec_customer71.event;

import com.cyvirex.mc.tec_customer71.var.Constants;
import com.cyvirex.mc.tec_customer71.var.Oconfig;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class AntiBad implements Listener {

    @EventHandler(ignoreCancelled = true)
    public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
        if (e.getCause() == EntityDamageEvent.DamageCause.CONTACT || e.getCause() == EntityDamageEvent.DamageCause.ENTITY_ATTACK) {
            if (e.getDamager().getType() != EntityType.PLAYER)
                return;
            // Location.distance throws if the two locations are in different worlds.
            double l1 = e.getDamager().getLocation().distance(e.getEntity().getLocation());
            if (l1 > Constants.MAX_ATTACK_DISTANCE) {
                // The cancel flag comes from Constants here, not from an Oconfig key as in the
                // other checks.
                if (Constants.SHOULD_CANCEL)
                    e.setCancelled(true);
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                        Oconfig.getConfig("AntiBad.Attack.COMMAND").replace("&", "§").replace("%player%", e.getDamager().getName()));
                e.getDamager().sendMessage(Oconfig.getConfig("AntiBad.Attack.MESSAGE_TO_PLAYER").replace("%distance%", String.valueOf(l1)).replace("&", "§"));
            }
        }
    }


}
