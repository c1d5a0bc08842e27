// Stand-in for the Bukkit API's CreatureSpawnEvent (see README).
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event {
    final LivingEntity entity;

    public CreatureSpawnEvent(LivingEntity entity) { this.entity = entity; }

    public LivingEntity getEntity() { return entity; }
}
