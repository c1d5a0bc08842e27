// Stand-in for the Forge plug-in (see README): its player data cache keyed by uuid, and the console
// verb forge <player> [totalxp curlelxp curlel draws] that prints or sets a player's entry.
package me.jerez.forge;

import me.jerez.forge.bean.PlayerData;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ForgeMain extends JavaPlugin {
    public static class Cache {
        final Map<String, Object> entities = new HashMap<>();

        public Object getEntity(String key) { return entities.get(key); }

        public void putEntity(String key, Object value) { entities.put(key, value); }
    }

    public static Cache playerDataCache = new Cache();

    public static Cache getPlayerDataCache() { return playerDataCache; }

    @Override
    public void onEnable() {
        Bukkit.getServer().verbs.put("forge", w -> {
            Player p = Bukkit.getServer().player(w[1]);
            PlayerData d = (PlayerData) playerDataCache.getEntity(p.getUniqueId().toString());
            if (d == null) {
                Bukkit.getServer().print("Forge", p.getName() + " has no cached data");
                return;
            }
            if (w.length > 5) {
                d.setTotalForgeExp(Integer.parseInt(w[2]));
                d.setCurrLevelExp(Integer.parseInt(w[3]));
                d.setCurrLevel(Integer.parseInt(w[4]));
                d.setStudyForgeDraws(Arrays.asList(w[5].split("!")));
            }
            Bukkit.getServer().print("Forge", p.getName() + " totalxp " + d.getTotalForgeExp() + " curlelxp " + d.getCurrLevelExp() + " curlel " + d.getCurrLevel() + " draws " + d.getStudyForgeDraws());
        });
    }
}
