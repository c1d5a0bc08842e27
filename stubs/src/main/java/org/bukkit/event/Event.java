// Stand-in for the Bukkit API's Event (see README); the cancelled flag is kept here for the
// events that the stand-in lets handlers cancel.
package org.bukkit.event;

public abstract class Event {
    boolean cancelled;

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
