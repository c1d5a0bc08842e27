// Stand-in for the Bukkit API's Material (see README): a few items for the console's hold and click.
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, PAPER, DIAMOND, EMERALD, GOLD_INGOT, APPLE, BOW, ARROW, WOOD_SWORD, IRON_SWORD, DIAMOND_SWORD, CHEST
}
