// Stand-in for ProtocolLib's PacketAdapter (see README).
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import org.bukkit.plugin.java.JavaPlugin;

import java.util.Arrays;
import java.util.List;

public abstract class PacketAdapter {
    final List<PacketType> types;

    /**
     * Drops plugin; ProtocolLib's adapter keeps it (getPlugin).
     */
    public PacketAdapter(JavaPlugin plugin, PacketType... types) { this.types = Arrays.asList(types); }

    public List<PacketType> getTypes() { return types; }

    public abstract void onPacketReceiving(PacketEvent event);
}
