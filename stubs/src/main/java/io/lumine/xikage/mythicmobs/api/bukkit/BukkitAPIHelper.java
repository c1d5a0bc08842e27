// Stand-in for MythicMobs' BukkitAPIHelper (see README): knows the mobs that the spawners made.
package io.lumine.xikage.mythicmobs.api.bukkit;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class BukkitAPIHelper {
    final Set<UUID> mobs = new HashSet<>();

    public void add(UUID mob) { mobs.add(mob); }

    public boolean isMythicMob(UUID id) { return mobs.contains(id); }
}
