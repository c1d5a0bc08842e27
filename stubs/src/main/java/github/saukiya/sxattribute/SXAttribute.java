// Stand-in for the SX-Attribute plug-in (see README): fires SXDamageEvent for each hit of a living
// entity on a living entity, and keeps the health display lists and the shared number format.
package github.saukiya.sxattribute;

import github.saukiya.sxattribute.data.eventdata.sub.DamageEventData;
import github.saukiya.sxattribute.event.SXDamageEvent;
import github.saukiya.sxattribute.listener.OnHealthChangeDisplayListener;
import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;

import java.text.DecimalFormat;

public class SXAttribute extends JavaPlugin implements Listener {
    static final DecimalFormat df = new DecimalFormat("#.##");
    final OnHealthChangeDisplayListener onHealthChangeDisplayListener = new OnHealthChangeDisplayListener();

    public static DecimalFormat getDf() { return df; }

    public static int[] getVersionSplit() {
        String[] v = Bukkit.getServer().getBukkitVersion().split("\\.");
        int[] out = new int[v.length];
        for (int i = 0; i < v.length; i++) out[i] = Integer.parseInt(v[i]);
        return out;
    }

    public OnHealthChangeDisplayListener getOnHealthChangeDisplayListener() { return onHealthChangeDisplayListener; }

    @Override
    public void onEnable() {
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onDamage(EntityDamageByEntityEvent event) {
        Entity damager = event.getDamager() instanceof Projectile ? ((Projectile) event.getDamager()).getShooter() : event.getDamager();
        if (damager instanceof LivingEntity && event.getEntity() instanceof LivingEntity) {
            Bukkit.getPluginManager().callEvent(new SXDamageEvent(new DamageEventData((LivingEntity) event.getEntity(), (LivingEntity) damager, event)));
        }
    }
}
