// Stand-in for SX-Attribute's BossBarData (see README): title, progress and the players who see
// it; each sight of the bar is a printed line.
package github.saukiya.sxattribute.data;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import java.util.LinkedHashSet;
import java.util.Set;

public class BossBarData {
    final LivingEntity entity;
    final String name;
    final double maxHealth;
    double progress;
    String title;
    final Set<Player> players = new LinkedHashSet<>();

    public BossBarData(LivingEntity entity, String name, double maxHealth, double progress) {
        this.entity = entity;
        this.name = name;
        this.maxHealth = maxHealth;
        this.progress = progress;
        updateTitle();
    }

    public LivingEntity getEntity() { return entity; }

    public void setProgress(double progress) { this.progress = progress; }

    /** The title shows the name and the health that the progress stands for; players see it anew. */
    public void updateTitle() {
        title = name + " " + Math.round(progress * maxHealth * 100) / 100.0 + "/" + maxHealth;
        for (Player p : players) show(p);
    }

    public void addPlayer(Player player) {
        if (players.add(player)) show(player);
    }

    void show(Player player) {
        Bukkit.getServer().print("boss bar for " + player.getName(), title + " (" + Math.round(progress * 100) + "%)");
    }
}
