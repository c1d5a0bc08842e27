// Stand-in for the Bukkit API's FixedMetadataValue (see README).
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public class FixedMetadataValue implements MetadataValue {
    final Object value;

    public FixedMetadataValue(JavaPlugin owner, Object value) { this.value = value; }

    public String asString() { return String.valueOf(value); }
}
