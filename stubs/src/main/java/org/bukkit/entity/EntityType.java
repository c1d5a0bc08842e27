// Stand-in for the Bukkit API's EntityType (see README): a few types for the console's spawn.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ZOMBIE, SKELETON, CREEPER, SPIDER, PIG, COW, ARROW
}
