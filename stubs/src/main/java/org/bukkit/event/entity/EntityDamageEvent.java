// Stand-in for the Bukkit API's EntityDamageEvent (see README): damage kept per modifier, the
// final damage their sum.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;

import java.util.EnumMap;
import java.util.Map;

public class EntityDamageEvent extends Event {
    public enum DamageCause { CONTACT, ENTITY_ATTACK, PROJECTILE }

    public enum DamageModifier { BASE, ARMOR }

    final Entity entity;
    final DamageCause cause;
    final Map<DamageModifier, Double> modifiers = new EnumMap<>(DamageModifier.class);

    public EntityDamageEvent(Entity entity, DamageCause cause, double damage) {
        this.entity = entity;
        this.cause = cause;
        for (DamageModifier m : DamageModifier.values()) modifiers.put(m, 0.0);
        setDamage(damage);
    }

    public Entity getEntity() { return entity; }

    public EntityType getEntityType() { return entity.getType(); }

    public DamageCause getCause() { return cause; }

    public double getDamage() { return getDamage(DamageModifier.BASE); }

    public double getDamage(DamageModifier modifier) { return modifiers.get(modifier); }

    /**
     * Only BASE is set here; Bukkit also recalculates the other modifiers, such as ARMOR, for the
     * new raw damage.
     */
    public void setDamage(double damage) { setDamage(DamageModifier.BASE, damage); }

    public void setDamage(DamageModifier modifier, double damage) { modifiers.put(modifier, damage); }

    public double getFinalDamage() {
        double sum = 0;
        for (double d : modifiers.values()) sum += d;
        return sum;
    }
}
