// Stand-in for SX-Attribute's NameData (see README): an entity's own name while its health shows.
package github.saukiya.sxattribute.data;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;

public class NameData {
    final LivingEntity entity;
    final String name;
    final boolean visible;
    long tick;

    public NameData(LivingEntity entity, String name, boolean visible) {
        this.entity = entity;
        this.name = name;
        this.visible = visible;
    }

    public LivingEntity getEntity() { return entity; }

    public String getName() { return name; }

    public boolean isVisible() { return visible; }

    /** Marks when the health display was last refreshed. */
    public void updateTick() { tick = Bukkit.getServer().getTick(); }
}
