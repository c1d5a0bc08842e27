// Stand-in for the Bukkit API's AsyncPlayerPreLoginEvent (see README).
package org.bukkit.event.player;

import org.bukkit.event.Event;

import java.util.UUID;

public class AsyncPlayerPreLoginEvent extends Event {
    final UUID uniqueId;

    public AsyncPlayerPreLoginEvent(UUID uniqueId) { this.uniqueId = uniqueId; }

    public UUID getUniqueId() { return uniqueId; }
}
