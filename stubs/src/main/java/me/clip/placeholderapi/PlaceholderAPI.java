// Stand-in for the PlaceholderAPI plug-in (see README): %identifier_params% replaced through the
// registered expansions; the console verb papi prints the result.
package me.clip.placeholderapi;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlaceholderAPI extends JavaPlugin {
    public static final Map<String, PlaceholderExpansion> expansions = new HashMap<>();
    static final Pattern PLACEHOLDER = Pattern.compile("%([^%_]+)_([^%]+)%");

    public static String setPlaceholders(Player player, String text) {
        Matcher m = PLACEHOLDER.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            PlaceholderExpansion e = expansions.get(m.group(1).toLowerCase());
            String value = e == null ? null : e.onPlaceholderRequest(player, m.group(2));
            m.appendReplacement(out, Matcher.quoteReplacement(value == null ? m.group() : value));
        }
        return m.appendTail(out).toString();
    }

    @Override
    public void onEnable() {
        Bukkit.getServer().verbs.put("papi", w -> Bukkit.getServer().print("papi", setPlaceholders(Bukkit.getServer().player(w[1]), String.join(" ", Arrays.copyOfRange(w, 2, w.length)))));
    }
}
