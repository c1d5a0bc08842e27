// Stand-in for the ProtocolLib plug-in (see README): its protocol manager; the real one only works
// inside a real server's network layer.
package com.comphenix.protocol;

import org.bukkit.plugin.java.JavaPlugin;

public class ProtocolLibrary extends JavaPlugin {
    static final ProtocolManager manager = new ProtocolManager();

    public static ProtocolManager getProtocolManager() { return manager; }

    @Override
    public void onEnable() {
        System.out.println("[ProtocolLib] stand-in packet listeners ready");
    }
}
