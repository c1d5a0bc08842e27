// Stand-in for ProtocolLib's PacketEvent (see README).
package com.comphenix.protocol.events;

import org.bukkit.entity.Player;

/**
 * Has no cancel flag, unlike ProtocolLib's PacketEvent.
 */
public class PacketEvent {
    final Player player;
    final PacketContainer packet;

    public PacketEvent(Player player, PacketContainer packet) {
        this.player = player;
        this.packet = packet;
    }

    public Player getPlayer() { return player; }

    public PacketContainer getPacket() { return packet; }
}
