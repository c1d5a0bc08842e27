// Stand-in for the Bukkit API's BukkitRunnable (see README): run on the stand-in server's ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    public JavaPlugin plugin;
    public long next;
    public long period;

    public BukkitRunnable runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.plugin = plugin;
        this.next = delay;
        this.period = Math.max(1, period);
        Bukkit.getServer().schedule(this);
        return this;
    }

    /** The stand-in runs asynchronous tasks on the ticks too. */
    public BukkitRunnable runTaskTimerAsynchronously(JavaPlugin plugin, long delay, long period) {
        return runTaskTimer(plugin, delay, period);
    }
}
