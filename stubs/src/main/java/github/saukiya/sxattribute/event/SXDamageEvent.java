// Stand-in for SX-Attribute's SXDamageEvent (see README).
package github.saukiya.sxattribute.event;

import github.saukiya.sxattribute.data.eventdata.sub.DamageEventData;
import org.bukkit.event.Event;

/**
 * No HandlerList, which Bukkit requires of each event.
 */
public class SXDamageEvent extends Event {
    final DamageEventData data;

    public SXDamageEvent(DamageEventData data) { this.data = data; }

    public DamageEventData getData() { return data; }
}
