// Stand-in for the Bukkit API's PlayerEvent (see README).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class PlayerEvent extends Event {
    final Player player;

    PlayerEvent(Player player) { this.player = player; }

    public Player getPlayer() { return player; }
}
