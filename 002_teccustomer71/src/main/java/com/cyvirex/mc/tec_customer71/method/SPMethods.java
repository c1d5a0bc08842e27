/*
 * Sends a message to a player or to any command sender after turning each & into §, the legacy
 * color-code marker.
 */
package com.cyvirex.mc.tec_customer71.method;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SPMethods {
    public static void PrintPlayer(Player player,Object message){
        player.sendMessage(message.toString().replace("&","§"));
    }
    public static void PrintPlayer(CommandSender sender,Object message){
        sender.sendMessage(message.toString().replace("&","§"));
    }
}
