// Stand-in for the Bukkit API's LivingEntity (see README).
package org.bukkit.entity;

public interface LivingEntity extends Entity {
    double getHealth();

    void setHealth(double health);

    double getMaxHealth();

    Player getKiller();
}
