// Stand-in for the server internals' Entity (see README): the handle behind a CraftEntity.
package net.minecraft.server.v1_12_R1;

public class Entity {
    /** The Bukkit entity that wraps this handle. */
    public org.bukkit.entity.Entity bukkitEntity;
}
