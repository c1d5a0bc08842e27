// Stand-in for ProtocolLib's ProtocolManager (see README): packet listeners by packet type.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import org.bukkit.entity.Player;

import java.util.ArrayList;
import java.util.List;

public class ProtocolManager {
    final List<PacketAdapter> listeners = new ArrayList<>();

    public void addPacketListener(PacketAdapter listener) { listeners.add(listener); }

    /** A custom payload from the player's client, its first string the channel. */
    public void receive(Player player, String channel) {
        PacketEvent event = new PacketEvent(player, new PacketContainer(channel));
        for (PacketAdapter l : listeners) if (l.getTypes().contains(PacketType.Play.Client.CUSTOM_PAYLOAD)) l.onPacketReceiving(event);
    }
}
