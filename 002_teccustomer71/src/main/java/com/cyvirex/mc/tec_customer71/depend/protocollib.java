/*
 * Sets a player to true in Maps.PlayerMap when a packet's first string contains "vexview" in any
 * case. A player already present is set again only when config VexView.REPEAT_ENABLED equals
 * "TRUE".
 */
package com.cyvirex.mc.tec_customer71.depend;

import com.comphenix.protocol.events.PacketEvent;
import com.cyvirex.mc.tec_customer71.var.Maps;
import com.cyvirex.mc.tec_customer71.var.Oconfig;

import org.bukkit.entity.Player;

public class protocollib {
	public static void checkPacket(PacketEvent event) {
		Player player = event.getPlayer();
		String name = event.getPacket().getStrings().readSafely(0);
		if (name.toLowerCase().contains("vexview")) {
			if (player != null) {
				if (!Maps.PlayerMap.containsKey(player.getName()) || (Maps.PlayerMap.containsKey(player.getName()) && Oconfig.getConfig("VexView.REPEAT_ENABLED").equals("TRUE")))
					Maps.PlayerMap.put(player.getName(), true);
			}
		}
	}
}
