// Stand-in for MythicMobs' SpawnerManager (see README): spawners by name.
package io.lumine.xikage.mythicmobs.spawning.spawners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpawnerManager {
    final Map<String, MythicSpawner> spawners = new HashMap<>();

    public MythicSpawner getSpawnerByName(String name) { return spawners.get(name); }

    /** Seconds below 0 turn the timer off. */
    public MythicSpawner set(String name, long seconds) {
        MythicSpawner s = spawners.computeIfAbsent(name, MythicSpawner::new);
        s.start(seconds);
        return s;
    }

    public List<MythicSpawner> all() { return new ArrayList<>(spawners.values()); }
}
