// Stand-in for MythicMobs' MythicSpawner (see README): a cooldown that counts down in real time,
// then a warmup until its mob is spawned.
package io.lumine.xikage.mythicmobs.spawning.spawners;

import java.util.UUID;

public class MythicSpawner {
    final String name;
    boolean useTimer;
    long cooldownEnd;
    UUID mob;

    MythicSpawner(String name) { this.name = name; }

    void start(long seconds) {
        useTimer = seconds >= 0;
        cooldownEnd = System.currentTimeMillis() + Math.max(0, seconds) * 1000;
        mob = null;
    }

    public void spawned(UUID mob) { this.mob = mob; }

    public String getName() { return name; }

    public boolean getUseTimer() { return useTimer; }

    public long getRemainingCooldownSeconds() {
        return Math.max(0, (cooldownEnd - System.currentTimeMillis() + 999) / 1000);
    }

    public boolean isOnCooldown() { return useTimer && getRemainingCooldownSeconds() > 0; }

    public boolean isOnWarmup() { return useTimer && !isOnCooldown() && mob == null; }
}
