/*
 * Wraps the MythicMobs API as a lazily built singleton. ini fetches the spawner manager,
 * getTimeString reads a named spawner's timer state, and getTimeFormat splits the remaining
 * cooldown seconds into parts. isMMMobs asks MythicMobs whether an entity UUID is one of its mobs.
 */
package com.cyvirex.mc.tec_customer71.depend;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;
import io.lumine.xikage.mythicmobs.spawning.spawners.SpawnerManager;

import java.util.UUID;

public class mythicmobs {
    SpawnerManager spawnerManager;

    /**
     * The holder builds the instance on the first getInstance call; if the constructor throws, the
     * trace is printed and getInstance returns null.
     */
    private static class Lazy {
        private static mythicmobs INSTANCE;

        static {
            try {
                INSTANCE = new mythicmobs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static mythicmobs getInstance() {
        return Lazy.INSTANCE;
    }

    /**
     * This must run before getTimeString, which returns a compatibility message while
     * spawnerManager is null.
     */
    public void ini() {
        spawnerManager = MythicMobs.inst().getSpawnerManager();
    }

    public boolean isMMMobs(UUID u) {
        return MythicMobs.inst().getAPIHelper().isMythicMob(u);
    }

    public String getTimeString(String mob, String type) {
        if (spawnerManager == null) return "请检查插件兼容";
        MythicSpawner ms = spawnerManager.getSpawnerByName(mob);
        if (ms == null) return "怪物未找到，请检查变量";
        if (!ms.getUseTimer()) return "该怪物不使用倒计时";

        // "status" checks cooldown first, then warmup, and otherwise reports the spawner as
        // spawned; any other type goes to getTimeFormat.
        if (type.equals("status")) {
            if (ms.isOnCooldown())
                return ms.getName() + "生成冷却中";
            else if (ms.isOnWarmup())
                return ms.getName() + "处于准备状态";
            else
                return ms.getName() + "已生成";
        }
        return getTimeFormat(ms.getRemainingCooldownSeconds(), type);

    }

    /**
     * For example, sec=90061 gives 1 day, 1 hour, 1 minute and 1 second. "d", "h", "m" and "s"
     * each pick one part, and any other type returns the total seconds.
     */
    public String getTimeFormat(long sec, String type) {
        long days = sec / (24 * 3600);
        long hours = sec % (24 * 3600) / 3600;
        long minutes = sec % 3600 / 60;
        long seconds = sec % 60;
        // Zero seconds returns the refreshed text whatever the type.
        if (sec == 0) {
            return "已刷新";
        }
        switch (type) {
            case "d":
                return String.valueOf(days);
            case "h":
                return String.valueOf(hours);
            case "m":
                return String.valueOf(minutes);
            case "s":
                return String.valueOf(seconds);
            default:
                return String.valueOf(sec);
        }
    }

}
