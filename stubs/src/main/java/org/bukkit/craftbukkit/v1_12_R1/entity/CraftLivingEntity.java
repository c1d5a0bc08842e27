// Stand-in for CraftBukkit's CraftLivingEntity (see README): health, and the killer read from the
// NMS handle's killer field.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.EntityLiving;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import java.util.UUID;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {
    final double maxHealth;
    double health;
    boolean dead;
    public int deaths;

    public CraftLivingEntity(EntityType type, String customName, EntityLiving handle, Location location, double maxHealth, UUID uuid) {
        super(type, customName, handle, location, uuid);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public double getHealth() { return health; }

    public double getMaxHealth() { return maxHealth; }

    /** Health 0 kills at once. */
    public void setHealth(double health) {
        // Any value is taken, including negative or above maximum, where Bukkit's setHealth throws
        // IllegalArgumentException outside 0 to the maximum.
        this.health = health;
        if (health <= 0 && !dead) {
            dead = true;
            deaths++;
            Bukkit.getServer().die(this);
        }
    }

    public boolean isDead() { return dead; }

    public void respawn() {
        dead = false;
        health = maxHealth;
    }

    public Player getKiller() {
        EntityLiving h = (EntityLiving) handle;
        return h.killer == null ? null : (Player) h.killer.bukkitEntity;
    }
}
