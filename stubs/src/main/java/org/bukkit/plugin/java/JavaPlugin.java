// Stand-in for the Bukkit API's JavaPlugin (see README): name, data folder, commands and load
// order from plugin.yml.
package org.bukkit.plugin.java;

import org.bukkit.command.PluginCommand;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class JavaPlugin {
    String name;
    File dataFolder;
    boolean enabled;
    List<String> depend = Collections.emptyList();
    final List<String> depends = new ArrayList<>();
    final Map<String, PluginCommand> commands = new HashMap<>();

    @SuppressWarnings("unchecked")
    public void init(String name, File dataFolder, Map<String, Object> description) {
        this.name = name;
        this.dataFolder = dataFolder;
        if (description.get("depend") != null) depend = (List<String>) description.get("depend");
        depends.addAll(depend);
        if (description.get("softdepend") != null) depends.addAll((List<String>) description.get("softdepend"));
        if (description.get("commands") != null) for (Object c : ((Map<?, ?>) description.get("commands")).keySet()) commands.put(c.toString(), new PluginCommand());
    }

    public abstract void onEnable();

    /** Nothing to release by default. */
    public void onDisable() {
    }

    public String getName() { return name; }

    public File getDataFolder() { return dataFolder; }

    /**
     * Exact plugin.yml keys only; Bukkit also matches aliases.
     */
    public PluginCommand getCommand(String name) { return commands.get(name); }

    public boolean isEnabled() { return enabled; }

    /**
     * Only sets the flag; Bukkit's setEnabled also calls onEnable or onDisable when the state
     * changes.
     */
    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public List<String> hardDepends() { return depend; }

    public List<String> depends() { return depends; }
}
