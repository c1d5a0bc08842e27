// Stand-in for the server internals' EntityHuman (see README): the handle behind a CraftEntity.
package net.minecraft.server.v1_12_R1;

public class EntityHuman extends EntityLiving {
}
