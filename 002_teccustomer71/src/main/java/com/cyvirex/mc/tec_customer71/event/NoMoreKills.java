/*
 * Blocks repeat fights between players after a kill. Each player death with a killer is logged in
 * cheat under the killer's name as a logs record; MythicMobs entities are skipped when that hook
 * is enabled. On each player-versus-player hit, with projectiles traced back to their shooter, two
 * rules apply. The hit is cancelled if the attacker's record names the target as victim, or if any
 * record owned by the target names the attacker. This class never removes a record from the map.
 */
package com.cyvirex.mc.tec_customer71.event;

import com.cyvirex.mc.tec_customer71.depend.mythicmobs;
import com.cyvirex.mc.tec_customer71.method.SPMethods;
import com.cyvirex.mc.tec_customer71.var.Constants;
import com.cyvirex.mc.tec_customer71.var.Oconfig;

import java.util.HashMap;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

public class NoMoreKills implements Listener {

    /**
     * Keyed by killer name, with one logs record per killer; later kills by the same killer go to
     * the existing record.
     */
    private final HashMap<String, logs> cheat = new HashMap<>();

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
        //跳过MythicMobs的实体
        if (Constants.MYTHICMOBS_ENABLED) {
            // The dead entity's UUID is checked against MythicMobs, and a match ends handling
            // before anything is logged.
            if (mythicmobs.getInstance().isMMMobs(e.getEntity().getUniqueId())) return;
        }
        if (e.getEntity().getKiller() != null) {
            String killer = e.getEntity().getKiller().getName();
            if (cheat.containsKey(killer)) {
                // The dead player is passed to the existing record's add; that record's getVictim
                // result is what the damage checks below compare against.
                cheat.get(killer).add(e.getEntity());
            } else {
                cheat.put(killer, new logs(killer, e.getEntity()));
            }
        }
    }

    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
        //抛射物计算
        Entity damagerEntity = e.getDamager();
        // Projectiles are traced back to their shooter. A shooter that is not an entity, such as a
        // block source, ends the check.
        if (e.getDamager() instanceof Projectile) {
            if (!(((Projectile) e.getDamager()).getShooter() instanceof Entity)) {
                return;
            }
            damagerEntity = (Entity) ((Projectile) e.getDamager()).getShooter();
        }
        if ((e.getEntity() instanceof Player) && damagerEntity instanceof Player) {
            //如果记录存在，并且受害相同，那么拒绝攻击
            if (cheat.containsKey(damagerEntity.getName()) && (cheat.get(damagerEntity.getName()).getVictim().equals(e.getEntity().getName()))) {
                SPMethods.PrintPlayer((Player) damagerEntity, Oconfig.getConfig("NoMoreKills.MESSAGE_TO_PLAYER"));
                e.setCancelled(true);
            }
            // Second rule: every record is scanned for one owned by the target that names the
            // attacker, so the earlier victim cannot hit their killer either.
            for (logs l : cheat.values())
                if (l.getOwner().equals(e.getEntity().getName()) && l.getVictim().equals(damagerEntity.getName())) {
                    SPMethods.PrintPlayer((Player) damagerEntity, Oconfig.getConfig("NoMoreKills.MESSAGE_TO_VICTIM"));
                    e.setCancelled(true);
                }
        }
    }

}
