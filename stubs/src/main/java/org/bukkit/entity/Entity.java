// Stand-in for the Bukkit API's Entity (see README).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.metadata.MetadataValue;

import java.util.List;
import java.util.UUID;

public interface Entity extends CommandSender {
    UUID getUniqueId();

    EntityType getType();

    Location getLocation();

    String getCustomName();

    void setCustomName(String name);

    boolean isCustomNameVisible();

    void setCustomNameVisible(boolean flag);

    EntityDamageEvent getLastDamageCause();

    void setLastDamageCause(EntityDamageEvent event);

    void setMetadata(String key, MetadataValue value);

    List<MetadataValue> getMetadata(String key);
}
