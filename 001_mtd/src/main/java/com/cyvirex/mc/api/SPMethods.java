/*
 * Sends any object's text to a command sender, turning each & into the § colour-code sign.
 */
package com.cyvirex.mc.api;

import org.bukkit.command.CommandSender;

public class SPMethods {
    public static void PrintPlayer(CommandSender sender, Object message) {
        sender.sendMessage(message.toString().replace("&", "§"));
    }

    public static void PrintCommandSender(CommandSender sender, Object message) {
        PrintPlayer(sender, message);
    }
}
