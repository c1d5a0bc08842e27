// Stand-in for the Bukkit API's MetadataValue (see README).
package org.bukkit.metadata;

public interface MetadataValue {
    String asString();
}
