// Stand-in for SX-Attribute's Config (see README): boss bar and name display on, the name display
// settings ({0} health, {1} max), an empty cause black list.
package github.saukiya.sxattribute.util;

import org.bukkit.configuration.file.YamlConfiguration;

import java.util.ArrayList;
import java.util.List;

public class Config {
    /**
     * The values are fixed in code; SX-Attribute reads them from its config file, where a server
     * can change them.
     */
    static final YamlConfiguration config = new YamlConfiguration();
    static {
        config.set("Health.BossBar.Enabled", true);
        config.set("Health.BossBar.BlackCauseList", new ArrayList<String>());
        config.set("Health.NameVisible.Enabled", true);
        config.set("Health.NameVisible.Prefix", "&8[");
        config.set("Health.NameVisible.Size", 10);
        config.set("Health.NameVisible.Current", "&a|");
        config.set("Health.NameVisible.Loss", "&7|");
        config.set("Health.NameVisible.Suffix", "&8] &f{0}/{1}");
    }

    public static YamlConfiguration getConfig() { return config; }

    public static boolean isHealthBossBar() { return (Boolean) config.get("Health.BossBar.Enabled"); }

    public static boolean isHealthNameVisible() { return (Boolean) config.get("Health.NameVisible.Enabled"); }

    @SuppressWarnings("unchecked")
    public static List<String> getBossBarBlackCauseList() { return (List<String>) config.get("Health.BossBar.BlackCauseList"); }
}
