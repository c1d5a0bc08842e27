// Stand-in for the Bukkit API's World (see README): the stand-in server has one.
package org.bukkit;

import org.bukkit.entity.Player;

import java.util.ArrayList;
import java.util.List;

public class World {
    final String name;

    World(String name) { this.name = name; }

    public String getName() { return name; }

    public List<Player> getPlayers() {
        List<Player> l = new ArrayList<>();
        for (Player p : Bukkit.server.online.values()) if (p.getLocation().getWorld() == this) l.add(p);
        return l;
    }
}
