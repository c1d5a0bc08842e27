// Stand-in for CraftBukkit's CraftEntity (see README): the stand-in server's entity, with its NMS
// handle.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.metadata.MetadataValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CraftEntity implements Entity {
    final UUID uuid;
    final EntityType type;
    final net.minecraft.server.v1_12_R1.Entity handle;
    final Location location;
    String customName;
    boolean customNameVisible;
    EntityDamageEvent lastDamageCause;
    final Map<String, List<MetadataValue>> metadata = new HashMap<>();

    public CraftEntity(EntityType type, String customName, net.minecraft.server.v1_12_R1.Entity handle, Location location, UUID uuid) {
        this.type = type;
        this.customName = customName;
        this.handle = handle;
        this.location = location;
        this.uuid = uuid;
        handle.bukkitEntity = this;
    }

    public net.minecraft.server.v1_12_R1.Entity getHandle() { return handle; }

    public UUID getUniqueId() { return uuid; }

    public EntityType getType() { return type; }

    public Location getLocation() { return location; }

    public String getName() {
        if (customName != null) return customName;
        String n = type.name().replace('_', ' ').toLowerCase();
        return Character.toUpperCase(n.charAt(0)) + n.substring(1);
    }

    public String getCustomName() { return customName; }

    public void setCustomName(String name) { customName = name; }

    public boolean isCustomNameVisible() { return customNameVisible; }

    public void setCustomNameVisible(boolean flag) { customNameVisible = flag; }

    public EntityDamageEvent getLastDamageCause() { return lastDamageCause; }

    public void setLastDamageCause(EntityDamageEvent event) { lastDamageCause = event; }

    /**
     * Replaces the whole list with one value, unlike Bukkit, which keeps one value per owning
     * plugin, so two plugins setting one key both keep theirs.
     */
    public void setMetadata(String key, MetadataValue value) {
        List<MetadataValue> l = new ArrayList<>();
        l.add(value);
        metadata.put(key, l);
    }

    public List<MetadataValue> getMetadata(String key) { return metadata.getOrDefault(key, new ArrayList<>()); }

    /** Mobs and projectiles read no chat. */
    public void sendMessage(String message) {
    }

    /**
     * Always false here, while Bukkit also grants a permission whose registered default is true.
     */
    public boolean hasPermission(String permission) { return false; }

    public boolean isOp() { return false; }
}
