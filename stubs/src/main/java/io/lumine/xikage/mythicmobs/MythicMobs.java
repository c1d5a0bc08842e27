// Stand-in for the MythicMobs plug-in (see README): spawners made by the console verb spawner
// <name> <seconds|off>; a spawner whose cooldown runs out spawns its mob, a zombie named after it.
package io.lumine.xikage.mythicmobs;

import io.lumine.xikage.mythicmobs.api.bukkit.BukkitAPIHelper;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;
import io.lumine.xikage.mythicmobs.spawning.spawners.SpawnerManager;
import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class MythicMobs extends JavaPlugin {
    static MythicMobs inst;
    final SpawnerManager spawnerManager = new SpawnerManager();
    final BukkitAPIHelper apiHelper = new BukkitAPIHelper();

    public static MythicMobs inst() { return inst; }

    public SpawnerManager getSpawnerManager() { return spawnerManager; }

    public BukkitAPIHelper getAPIHelper() { return apiHelper; }

    @Override
    public void onEnable() {
        inst = this;
        Bukkit.getServer().verbs.put("spawner", w -> {
            MythicSpawner s = spawnerManager.set(w[1], w[2].equals("off") ? -1 : Long.parseLong(w[2]));
            Bukkit.getServer().print("MythicMobs", "spawner " + s.getName() + (s.getUseTimer() ? " cooldown " + s.getRemainingCooldownSeconds() + " s" : " uses no timer"));
        });
        new BukkitRunnable() {
            @Override
            public void run() {
                for (MythicSpawner s : spawnerManager.all()) {
                    if (s.isOnWarmup()) {
                        // Every mob here is a zombie with 20 health named after its spawner; a
                        // MythicMobs spawner spawns the mob type set in its configuration.
                        LivingEntity mob = Bukkit.getServer().spawn(EntityType.ZOMBIE, s.getName(), 20);
                        s.spawned(mob.getUniqueId());
                        apiHelper.add(mob.getUniqueId());
                    }
                }
            }
        }.runTaskTimer(this, 1, 1);
    }
}
