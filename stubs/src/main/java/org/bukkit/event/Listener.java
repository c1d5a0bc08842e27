// Stand-in for the Bukkit API's Listener (see README).
package org.bukkit.event;

public interface Listener {
}
