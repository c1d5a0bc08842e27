// Stand-in for the Bukkit API's static entry point (see README); hands on to the stand-in Server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

import java.util.Collection;
import java.util.UUID;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }
    public static PluginManager getPluginManager() { return server.getPluginManager(); }
    public static Entity getEntity(UUID id) { return server.getEntity(id); }
    public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
    public static World getWorld(String name) { return server.getWorld(name); }
    public static OfflinePlayer getOfflinePlayer(UUID id) { return server.getOfflinePlayer(id); }
    public static CommandSender getConsoleSender() { return server.console; }

    public static int broadcastMessage(String message) {
        // This stub counts every online player; Bukkit counts only senders holding the broadcast
        // permission.
        server.broadcast(message);
        return server.online.size();
    }

    public static boolean dispatchCommand(CommandSender sender, String line) {
        return server.dispatch(sender, line);
    }
}
