// Stand-in for the server internals' EntityLiving (see README): the handle behind a CraftEntity.
package net.minecraft.server.v1_12_R1;

public class EntityLiving extends Entity {
    /** The player who last hit this entity; CraftLivingEntity.getKiller reads it. */
    public EntityHuman killer;
}
