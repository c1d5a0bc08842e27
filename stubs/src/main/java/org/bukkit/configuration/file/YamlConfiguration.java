// Stand-in for the Bukkit API's YamlConfiguration (see README); the work is in FileConfiguration.
package org.bukkit.configuration.file;

public class YamlConfiguration extends FileConfiguration {
}
