// Stand-in for SX-Attribute's DamageEventData (see README): the hit, starting from the Bukkit
// event's damage.
package github.saukiya.sxattribute.data.eventdata.sub;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageEventData {
    final LivingEntity entity;
    final LivingEntity damager;
    final EntityDamageByEntityEvent event;
    double damage;

    public DamageEventData(LivingEntity entity, LivingEntity damager, EntityDamageByEntityEvent event) {
        this.entity = entity;
        this.damager = damager;
        this.event = event;
        this.damage = event.getDamage();
    }

    public LivingEntity getEntity() { return entity; }

    public LivingEntity getDamager() { return damager; }

    public EntityDamageByEntityEvent getEvent() { return event; }

    public double getDamage() { return damage; }

    public void setDamage(double damage) { this.damage = damage; }
}
