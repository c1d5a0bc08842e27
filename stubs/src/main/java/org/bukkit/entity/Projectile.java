// Stand-in for the Bukkit API's Projectile (see README).
package org.bukkit.entity;

public interface Projectile extends Entity {
    LivingEntity getShooter();
}
