// Stand-in for the Bukkit API's Location (see README).
package org.bukkit;

public class Location {
    final World world;
    double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        set(x, y, z);
    }

    public void set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }

    public double distance(Location o) {
        // Two null worlds still give a distance here; Bukkit throws for a null world.
        if (o.world != world) throw new IllegalArgumentException("Cannot measure distance between worlds");
        return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
    }
}
