/*
 * Debug listener for SX-Attribute damage caused by one player with a hard-coded name; every other
 * damager is ignored. The LOWEST-priority handler reports the target's health and the raw damage.
 * It raises any damage below Constants.DAMAGE_LIMIT to 2E39 and reports the result. The
 * MONITOR-priority handler reports the target's health again after all other handlers have run.
 */
package com.cyvirex.mc.mtd.event;

import com.cyvirex.mc.api.SPMethods;
import com.cyvirex.mc.mtd.var.Constants;

import github.saukiya.sxattribute.event.SXDamageEvent;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class STest implements Listener {

    @EventHandler(priority = EventPriority.LOWEST)
    public void onTesterDamage(SXDamageEvent e) {
        // Checks the damager's type so that the cast to Player below cannot fail.
        if(e.getData().getDamager().getType() == EntityType.PLAYER){
            Player p = (Player) e.getData().getDamager();
            if(p.getName().equals("Example_Tester")) {
                SPMethods.PrintPlayer(p, "生物生命为：" + e.getData().getEntity().getHealth());
                SPMethods.PrintPlayer(p, "原始伤害为：" + e.getData().getDamage());
                if(e.getData().getDamage() < Constants.DAMAGE_LIMIT){
                    // Sets both the SX data and the BASE modifier of the wrapped Bukkit event, so
                    // the two damage values agree.
                    e.getData().setDamage(Double.parseDouble("2E39"));
                    e.getData().getEvent().setDamage(EntityDamageEvent.DamageModifier.BASE, Double.parseDouble("2E39"));
                }
                SPMethods.PrintPlayer(p, "调整为：" + e.getData().getDamage());
                SPMethods.PrintPlayer(p, "生物生命为：" + e.getData().getEntity().getHealth());
            }
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void afterTesterDamage(SXDamageEvent e) {
        if(e.getData().getDamager().getType() == EntityType.PLAYER){
            Player p = (Player) e.getData().getDamager();
            if(p.getName().equals("Example_Tester")) {
                SPMethods.PrintPlayer(p, "生物生命为：" + e.getData().getEntity().getHealth());
            }
        }
    }
}
