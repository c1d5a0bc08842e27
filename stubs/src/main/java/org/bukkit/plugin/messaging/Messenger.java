// Stand-in for the Bukkit API's Messenger (see README): incoming plug-in channels.
package org.bukkit.plugin.messaging;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Messenger {
    final Map<String, List<PluginMessageListener>> incoming = new HashMap<>();

    /**
     * No channel-name checks here; Bukkit rejects invalid names and duplicate registrations.
     */
    public void registerIncomingPluginChannel(JavaPlugin plugin, String channel, PluginMessageListener listener) {
        incoming.computeIfAbsent(channel, c -> new ArrayList<>()).add(listener);
    }

    public void dispatch(String channel, Player player, byte[] message) {
        for (PluginMessageListener l : incoming.getOrDefault(channel, new ArrayList<>())) l.onPluginMessageReceived(channel, player, message);
    }
}
